/*
 * Composes two constrained children inside an outer ConstraintLayoutScope: a full-width square
 * MultiMeasureLayout and a smaller square OK button drawn above it. The inner layout runs on a
 * remembered Measurer2, its own ConstraintLayoutScope and a ConstraintSetForInlineDsl. The measure
 * policy, remeasure block, semantics block and layout content reach these through shared state
 * objects. Each composition resets the outer scope, recreates its refs and constrains both
 * children. A SideEffect then snapshots the outer scope's constraints into the start and end
 * states or the channel. Taps go to onTap, and the pressed state swaps the colors taken from
 * themeColors.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.utils.innerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

/**
 * The dirty field is forwarded unchanged to the layout content, while the measure policy below is
 * given its own fixed value instead.
 */
internal class SixthCenterPadContent(

    private val contentTracker: MutableState<kotlin.Unit>,
    private val compositionSource: Ref<androidx.constraintlayout.compose.CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val dirty: Int,
    private val themeColors: MutableState<ColorPresets>,
    private val onTap: (Any?) -> kotlin.Unit,

    ) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Touches the shared tracker state at the start of every composition of this content.
        contentTracker.value = Unit

        // Only a composition that finds the source still Unknown marks it as Content; later runs
        // leave the existing value alone.
        @Suppress("DEPRECATION")
        if (compositionSource.value == androidx.constraintlayout.compose.CompositionSource.Unknown) {


            @Suppress("DEPRECATION")
            compositionSource.value = CompositionSource.Content
        }


        // Reset has to come before createRefs, so every recomposition hands out the same two
        // references instead of fresh ones.
        @Suppress("DEPRECATION")
        scope.reset()
        @Suppress("DEPRECATION")
        val (
            contentRef,
            tapButtonRef,
        ) = scope.createRefs()



        // Positioned by contentRef in the outer scope, then stretched to the full incoming width
        // and made square, so a 400 px wide slot gives a 400 by 400 px area.
        val contentModifier = with(scope) {
            Modifier
                .constrainAs(

                    ref = contentRef,

                    constrainBlock = SixthCenterPadConstraint1
                )

        }
            .fillMaxWidth()
            .aspectRatio(1f)

        val density = LocalDensity.current

        // One measurer is kept across recompositions, and the policy and semantics blocks below
        // are keyed on it.
        @Suppress("DEPRECATION")
        val measurer = remember {

            Measurer2(
                density = density
            )
        }
        // A scope for the inner layout's children, separate from the outer scope field; the
        // inline-DSL constraint set below is built over it.
        @Suppress("DEPRECATION")
        val layoutScope = remember {

            ConstraintLayoutScope()
        }
        // Handed to both the measure policy and the remeasure block, so the two see the same flag.
        @Suppress("DEPRECATION")
        val propagateMinConstraints = remember {

            mutableStateOf(
                value = false
            )
        }
        @Suppress("DEPRECATION")
        val constraintSet = remember {

            ConstraintSetForInlineDsl(
                constrainTheseRefs = layoutScope
            )
        }
        // neverEqualPolicy makes every write count as a change, even writing Unit over Unit, so
        // this state acts as a signal shared by the measure policy and the layout content.
        @Suppress("DEPRECATION")
        val dirtyMinimumContraintsValue = remember {

            mutableStateOf(
                value = Unit,
                policy = neverEqualPolicy()
            )
        }
        // 257 is the constraint optimization level
        @Suppress("DEPRECATION")
        val measurePolicy = remember (
            key1 = measurer,
            key2 = 257
        ) {

            // Rebuilt only when the measurer changes, because the other key is constant; the dirty
            // value passed here is that same constant, not the class field.
            SixthCenterPadMeasurePolicy(
                dirtyMinimumContraintsValue = dirtyMinimumContraintsValue,
                measurer = measurer,
                constraintSet = constraintSet,
                dirty = 257,
                propagateMinConstraints = propagateMinConstraints,
            )
        }
        @Suppress("DEPRECATION")
        val remeasureBlock = remember {

            // Shares the flag and the constraint set with the measure policy, so remeasuring and
            // measuring work on the same objects.
            SixthCenterPadRemeasureBlock(
                propagateMinConstraints = propagateMinConstraints,
                constraintSet = constraintSet
            )
        }
        // Semantics properties come from the measurer and are rebuilt with it; mergeDescendants is
        // false, so the inner children keep their own semantics nodes.
        @Suppress("DEPRECATION")
        val stuff = remember (
            key1 = measurer
        ) {

            SixthCenterPadSemanticsBlock(
                measurer = measurer
            )
        }
        // Content, modifier and policy all draw on the remembered state above, which ties the
        // inner children, measuring and remeasuring to one measurer and one constraint set.
        @Suppress("DEPRECATION")
        MultiMeasureLayout(

            content = SixthCenterPadLayoutContent(
                dirtyMinimumContraintsValue = dirtyMinimumContraintsValue,
                scope = layoutScope,
                remeasureBlock = remeasureBlock,
                dirty = dirty,
                themeColors = themeColors,
                onTap = onTap,
            ),

            modifier = contentModifier.semantics(
                mergeDescendants = false,
                properties = stuff
            ),

            measurePolicy = measurePolicy
        )


        // One interaction source feeds both the clickable and the pressed-state read, so pressing
        // the button recomposes this content with isPressedValue true.
        @Suppress("DEPRECATION")
        val interactionSource = remember {

            MutableInteractionSource()
        }

        @Suppress("DEPRECATION")
        val isPressedValue by interactionSource
            .collectIsPressedAsState()

        // Keyed on onTap, so a new tap block is made only when the callback changes.
        val onClick = remember(onTap) {
            SixthCenterPadTapBlock(
                onTap = onTap
            )
        }

        // zIndex 9 draws the button above the inner layout. It takes 34% of the incoming max width
        // and stays square, so 400 px gives 136 by 136 px. When pressed it shows a bgColor inner
        // shadow, a black background and white text. When released it shows a transparent shadow,
        // a bgColor background and indicationColor text. The indication is null, so these color
        // swaps are the only press feedback.
        @Suppress("DEPRECATION")
        Column(
            modifier = Modifier
                .zIndex(zIndex = 9f)
                .fillMaxWidth(
                    fraction = 0.34f
                )
                .aspectRatio(
                    ratio = 1f
                )
                .innerShadow(
                    RoundedCornerShape(27.dp),
                    if (!isPressedValue)
                        Color.Transparent
                    else
                        themeColors.value.bgColor,
                    10.dp,
                    0.dp,
                    0.dp,
                ).background(
                    if (!isPressedValue)
                        themeColors
                            .value
                            .bgColor
                    else
                        Color.Black,

                    shape = RoundedCornerShape(27.dp)
                )
                .then(

                    other = with(scope) {
                        Modifier
                            .constrainAs(

                                ref = tapButtonRef,

                                constrainBlock = SixthCenterPadConstraint3,
                            )
                    }

                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),

            verticalArrangement = Arrangement.Center,

            horizontalAlignment = Alignment.CenterHorizontally,

            ) {

            Text(

                text = "OK",

                color = if (
                !isPressedValue
            ) themeColors.value.indicationColor
            else Color.White,

                fontSize = 24.sp,

                fontWeight = FontWeight.W700,

                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                ),

                textAlign = TextAlign.Center
            )
        }


        // Keyed on scope and channel, so the same snapshot object is reused across recompositions
        // while both stay the same.
        @Suppress("DEPRECATION")
        val effect = remember(
            scope, channel
        ) {


            @Suppress("DEPRECATION")
            ConstraintSetSnapshot(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        }
        // SideEffect runs after each successful composition is applied, so the snapshot clones the
        // outer scope only after the constrainAs calls above have registered both children.
        @Suppress("DEPRECATION")
        androidx.compose.runtime.SideEffect(
            effect
        )
    }
}
