/*
 * Renders a screen as a callable composable that hosts a constraint-solved MultiMeasureLayout
 * driven by a Measurer2 and a ConstraintSetForInlineDsl. The constructor takes state and callbacks
 * either directly or unpacked from a SeventhThemeScreenCallbackParams bundle. It passes them on
 * unchanged to SeventhThemeScreenConstraintContent, which fills the layout. The measure policy
 * reads two states, so changing either one makes measurement run again. The remeasureTrigger state
 * goes to the content, while onHelpersChanged flips the other state and marks the constraint set
 * dirty.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The secondary constructor wraps each nullable callback in a lambda, so a null callback becomes a
 * no-op. It maps rectWidth to padBtnWidth, rectLeft to centerW and rectTop to centerH. These three
 * MutableState objects are handed on as the same instances, so a change made below reaches whoever
 * holds them.
 */
internal class SeventhThemeScreenContent(
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val padBtnWidth: MutableState<Dp>,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val bottomBar: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * The screen hands its callbacks over in one SeventhThemeScreenCallbackParams: onOpenThemes opens
     * the themes, onOpenPremium premium and onOpenConnection the connection screen.
     */
    constructor(params: SeventhThemeScreenCallbackParams) : this(
        params.density,
        params.model,
        { params.onOpenConnection?.invoke() },
        { params.onOpenThemes?.invoke() },
        params.pagerState,
        { params.onOpenPremium?.invoke() },
        params.scope,
        params.rectWidth,
        params.rectLeft,
        params.rectTop,
        params.bottomBar,
    )

    @Composable
    override fun invoke() {

        // Every object remembered inside this Box survives recomposition, so the measurer, scope
        // and tracker stay paired across frames.
        Box(modifier = Modifier.fillMaxSize()) {
            val localDensity = LocalDensity.current
            // The same measurer does the measuring and the placing in the policy, and it is also
            // exposed as the design info provider.
            val measurer = remember { Measurer2(localDensity) }
            val scope = remember { ConstraintLayoutScope() }
            // Its value is never used; only reads of it inside measure matter, and
            // onHelpersChanged flips it to invalidate that measure.
            val remeasureRequesterStateLocal = remember { mutableStateOf(false) }
            // Wraps the inline DSL scope as the constraint set that performMeasure solves against.
            val contentTracker = remember { ConstraintSetForInlineDsl(scope) }
            // With neverEqualPolicy, assigning Unit still counts as a change, so any write to this
            // state forces a remeasure.
            val remeasureTrigger = remember { mutableStateOf(Unit, neverEqualPolicy()) }

            // The policy is keyed on the measurer and the same constant that is passed as
            // optimizationLevel, so it is rebuilt only when the measurer instance changes.
            val localPolicy =
                remember(measurer, 257) {
                    object : MeasurePolicy {
                        override fun MeasureScope.measure(
                            measurables: List<Measurable>,
                            constraints: Constraints,
                        ): MeasureResult {
                            // performMeasure fills this map with one placeable per measurable, and
                            // performLayout reads it back in the same pass, so it must not outlive
                            // one measure call.
                            val map =
                                linkedMapOf<Measurable, androidx.compose.ui.layout.Placeable>()
                            // Reading the state here subscribes this measure to it, so any write
                            // re-runs measurement.
                            remeasureTrigger.value //to trigger remeasurement
                            val size =
                                measurer.performMeasure(
                                    constraints = constraints,
                                    layoutDirection = layoutDirection,
                                    constraintSet = contentTracker,
                                    measurables = measurables,
                                    placeableMap = map,
                                    optimizationLevel = 257,
                                )
                            // The read alone registers the dependency, even though it comes after
                            // measuring.
                            remeasureRequesterStateLocal.value
                            // The layout takes the width and height the measurer solved for, not
                            // the incoming constraints directly.
                            return layout(size.width, size.height) {
                                with(measurer) {
                                    performLayout(
                                        measurables,
                                        map,
                                    )
                                }
                            }
                        }
                    }
                }

            val onHelpersChanged =
                remember {
                    {
                        // This toggles instead of setting true because, under the default
                        // structural equality, writing true twice would not count as a change, and
                        // a second helper update would then be missed.
                        remeasureRequesterStateLocal.value =
                            !remeasureRequesterStateLocal.value
                        // The dirty flag tells the tracker that its constraints no longer match
                        // the helpers and must be applied again.
                        contentTracker.knownDirty = true
                    }
                }

            // MultiMeasureLayout allows a child to be measured more than once in a pass, which the
            // constraint solver may need. The semantics entry exposes the measurer to layout
            // tooling.
            MultiMeasureLayout(
                content = { //remember composable lambda
                    SeventhThemeScreenConstraintContent(
                        remeasureTrigger,
                        scope,
                        onHelpersChanged,
                        density,
                        connectionViewModel,
                        onTapConnect,
                        openThemes,
                        pagerState,
                        navigateToPremium,
                        coroutineScope,
                        padBtnWidth,
                        centerW,
                        centerH,
                        bottomBar,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(bgMain)
                        .semantics { designInfoProvider = measurer },
                measurePolicy = localPolicy,
            )
        }
    }
}

/**
 * What SeventhThemeScreen passes to SeventhThemeScreenContent. The three rect states hold the
 * button width and the measured pager width and height.
 */
internal class SeventhThemeScreenCallbackParams(
    val scope: CoroutineScope,
    val density: Density,
    val screenWidth: Dp,
    val pagerState: PagerState,
    val model: ConnectionViewModel,
    val onOpenThemes: (() -> Unit)?,
    val onOpenPremium: (() -> Unit)?,
    val onOpenConnection: (() -> Unit)?,
    val bottomBar: @Composable () -> Unit,
    val rectLeft: MutableState<Dp>,
    val rectTop: MutableState<Dp>,
    val rectWidth: MutableState<Dp>,
)
