/*
 * Lays out the second controller theme inside a ConstraintLayout scope: four PadSimpleButton pads
 * pinned to the corners, with a SecondDialPads dial centred between them. Each time the content is
 * invoked, it writes the content tracker, marks the composition source, resets the scope and then
 * creates fresh references. It attaches remembered constraint lambdas and wires each control to an
 * action built from the ConnectionViewModel or the keyboard callback. The dial's size and scale
 * live in remembered state that a keyed LaunchedEffect watches. After every composition, a
 * SideEffect hands the scope, start, end and channel to SyncConstraintState.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondDialPads
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.channels.Channel

/**
 * Implements a composable () -> Unit, so an instance can be passed wherever layout content is
 * expected. All of its state comes in through the constructor.
 */
internal class SecondThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val openKeyboard: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val centerWDelegate: MutableState<Float>,
    private val centerHDelegate: MutableState<Float>,
) : @Composable () -> Unit{
    /**
     * These four content lambdas are created once per instance, so every recomposition passes the
     * same objects to the buttons.
     */
    private val secondThemeLambda5 : @Composable (Float) -> Unit = SecondThemeLambda5()
    private val secondThemeLambda6 : @Composable (Float) -> Unit = SecondThemeLambda6()
    private val secondThemeLambda7 : @Composable (Float) -> Unit = SecondThemeLambda7()
    private val secondThemeLambda8 : @Composable (Float) -> Unit = SecondThemeLambda8()
    @Composable
    override fun invoke()
    {
        contentTracker.value = Unit // Reassign so readers of the tracker recompose with this content
        // The source is only moved from Unknown to Content; any value that was already set is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's state from the previous pass before createRefs runs. Each composition
        // then starts from a fresh set of references instead of adding to the old ones.
        scope.reset()
        with(scope) {
            // Only the first five references are used: reference00 to reference30 for the four
            // corner buttons and reference40 for the dial.
            createRefs().let {
                val reference00 = it.component1()
                val reference10 = it.component2()
                val reference20 = it.component3()
                val reference30 = it.component4()
                val reference40 = it.component5()
                // These values are shared by all four buttons: a corner radius of 16dp, a blur of
                // 2dp, an elevation of 4dp, an offsetY of 7dp, and 0dp for both the content
                // padding and the padding.
                val constrainWith30 = 16f
                val earlyPad = 2f
                val pad = 4f
                val androidx8 = 7f
                val offset1 = 0f
                // The constraint lambda is remembered without keys, so constrainAs receives the
                // same instance on every recomposition. This pads to the top-left corner.
                val sliderConstraints = remember<ConstrainScope.() -> Unit> {
                    {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                }
                // zIndex(2f) draws the button above the dial. The dial is composed later with the
                // default zIndex of 0, and without this it would draw over any button it overlaps.
                val thirdButton50 = Modifier
                    .constrainAs(reference00,sliderConstraints)
                    .wrapContentSize()
                    .zIndex(2f)
                // Insets the pad 8dp from the top and start edges. This padding is added at the
                // call site, while the other three buttons put theirs in the modifier chain.
                PadSimpleButton(
                    thirdButton50.padding(start = Dp(8f), top = Dp(8f), end = Dp(0f), bottom = Dp(0f)),
                    onClick = remember(openKeyboard) {
                        OpenKeyboardAction(openKeyboard = openKeyboard)
                    },
                    cornerRadius = Dp(constrainWith30),
                    shadowColor = whiteSecondInnerShadow,
                    blur = Dp(earlyPad),
                    elevation = Dp(pad),
                    offsetY = Dp(androidx8),
                    contentPadding = PaddingValues(Dp(offset1)),
                    padding = PaddingValues(Dp(offset1)),
                    content = secondThemeLambda5
                )
                // This constraint pins the top-right pad, which is inset 8dp from the top and end
                // edges.
                val volumeRockerLocalConstrain = remember<ConstrainScope.() -> Unit> {
                    {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                }
                val volumeRockerForThirdTheme = Modifier
                    .constrainAs(reference10,volumeRockerLocalConstrain)
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(start = Dp(offset1), top = Dp(8f), end = Dp(8f), bottom = Dp(0f))
                PadSimpleButton(
                    volumeRockerForThirdTheme,
                    onClick = remember(connectionViewModel) {
                        PadPressAction(connectionViewModel = connectionViewModel)
                    },
                    cornerRadius = Dp(constrainWith30),
                    shadowColor = whiteSecondInnerShadow,
                    blur = Dp(earlyPad),
                    elevation = Dp(pad),
                    offsetY = Dp(androidx8),
                    contentPadding = PaddingValues(Dp(offset1)),
                    padding = PaddingValues(Dp(offset1)),
                    content = secondThemeLambda6
                )
                // This constraint pins the bottom-left pad, which is inset 8dp from the start and
                // bottom edges.
                val channelRockerLocalConstrainDerived = remember<ConstrainScope.() -> Unit> {
                    {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                }
                val channelRockerSecondSectionThemeThirdTheme = Modifier
                    .constrainAs(reference20, channelRockerLocalConstrainDerived)
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(start = Dp(8f), top = Dp(offset1), end = Dp(offset1), bottom = Dp(8f))
                PadSimpleButton(
                    channelRockerSecondSectionThemeThirdTheme,
                    onClick = remember(connectionViewModel) {
                        PadReleaseAction(connectionViewModel = connectionViewModel)
                    },
                    cornerRadius = Dp(constrainWith30),
                    shadowColor = whiteSecondInnerShadow,
                    blur = Dp(earlyPad),
                    elevation = Dp(pad),
                    offsetY = Dp(androidx8),
                    contentPadding = PaddingValues(Dp(offset1)),
                    padding = PaddingValues(Dp(offset1)),
                    content = secondThemeLambda7
                )
                // This constraint pins the bottom-right pad, which is inset 8dp from the end and
                // bottom edges.
                val thirdButtonConstraint = remember<ConstrainScope.() -> Unit> {
                    {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                }
                val androidx9 = Modifier
                    .constrainAs(reference30,thirdButtonConstraint)
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(start = Dp(offset1), top = Dp(offset1), end = Dp(8f), bottom = Dp(8f))
                PadSimpleButton(
                    androidx9,
                    onClick = remember(connectionViewModel) {
                        PadTapAction(connectionViewModel = connectionViewModel)
                    },
                    cornerRadius = Dp(constrainWith30),
                    shadowColor = whiteSecondInnerShadow,
                    blur = Dp(earlyPad),
                    elevation = Dp(pad),
                    offsetY = Dp(androidx8),
                    contentPadding = PaddingValues(Dp(offset1)),
                    padding = PaddingValues(Dp(offset1)),
                    content = secondThemeLambda8
                )
                // The dial starts at a scale of 1 with a size of 200dp by 200dp. Both states are
                // remembered, so the same objects survive recomposition.
                val centerDialScaleDelegate = remember { mutableFloatStateOf(1f) }
                val centerDialSizeDelegate = remember { mutableStateOf(DpSize(Dp(200f), Dp(200f))) }
                // Keyed on the size value, so each new DpSize cancels the running block and starts
                // it again. The block is remembered without keys, so it always holds the state
                // objects created on the first pass.
                LaunchedEffect(
                    key1 = centerDialSizeDelegate.value,
                    block = remember {
                        CenterDialEffect(
                            centerWDelegate = centerWDelegate,
                            centerHDelegate = centerHDelegate,
                            centerDialSizeDelegate = centerDialSizeDelegate,
                            centerDialScaleDelegate = centerDialScaleDelegate
                        )
                    }
                )

                val sliderConstraints30 = remember<ConstrainScope.() -> Unit> {
                    {
                        // Centres the dial on both axes of the parent, and the four corner pads
                        // overlap its area.
                        centerTo(parent)
                    }
                }
                val dialPadIntranil = Modifier.constrainAs(reference40, sliderConstraints30)
                // The scale is read here, so any change to centerDialScaleDelegate recomposes the
                // dial at the new scale.
                SecondDialPads(
                    dialPadIntranil,
                    scale = centerDialScaleDelegate.floatValue,
                    onResize = remember {
                        // The dial's resize callback receives the size state, which is the same
                        // state that keys the LaunchedEffect above.
                        DialWidthUpdate(centerDialSizeDelegate = centerDialSizeDelegate)
                    },
                    onDialCommand = remember(connectionViewModel) {
                        DialCommand(connectionViewModel = connectionViewModel)
                    },
                )
                // Rebuilt only when scope or channel changes. The start and end states are not
                // keys, so the instance captured first is reused while those two keys stay the
                // same.
                val FirstSideEffectContent = remember(scope,channel) {
                    SyncConstraintState(scope, start, end, channel)
                }
                // SideEffect runs the sync after every successful composition, once this pass's
                // constraints have been declared.
                SideEffect(FirstSideEffectContent)
            }
        }
    }
}
