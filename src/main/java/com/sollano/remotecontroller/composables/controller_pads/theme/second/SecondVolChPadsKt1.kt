/*
 * Lays out a remote-control pad inside a ConstraintLayout scope. A vertical Vol button pair sits
 * on the left, a column of four simple buttons is centered in the parent, and a vertical Ch button
 * pair sits on the right. Every button click is forwarded to onTap through a handler object that
 * is remembered per onTap value. The composable body first writes the tracker state and records
 * where the composition came from. It then resets the scope and declares all constraints, and last
 * it schedules a side effect that passes the scope, the start and end states and the channel
 * onward once the composition is applied.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds everything invoke needs as constructor state, so one instance can be called as a
 * composable. cornerRadius is a plain Float that becomes dp at each button, so 16f gives 16.dp on
 * all six buttons alike.
 */
internal class SecondVolChPadsKt1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val dirty: Int,
    private val cornerRadius: Float,
    private val onTap: (Any?) -> Unit,
) {
    /**
     * Must run inside a composition. Each call rebuilds the whole constraint set from scratch
     * rather than patching the previous one.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker on every pass gives anything reading contentTracker a signal tied to
        // this body running.
        contentTracker.value = Unit
        // Only an Unknown source is upgraded to Content. Any other value already set is left
        // untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears what the scope recorded on the previous pass, so the refs and constraints
            // declared next start fresh instead of adding to old ones.
            reset()
            // Destructured in order, so the first ref goes to the Vol pad, the second to the Ch
            // pad and the third to the center column.
            val (volRef, chRef, columnRef) = createRefs()
            PadVerticalButton(
                Modifier
                        .constrainAs(volRef) {
                            // Vol has no start link, so its horizontal place comes only from its
                            // end sitting against the column's left edge. The 12 dp end padding is
                            // the gap between them.
                            end.linkTo(columnRef.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(end = 12.dp),
                onTopClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$2$1`(onTap) },
                onBottomClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$3$1`(onTap) },
                title = "Vol",
                topIcon = R.drawable.volum_up_icon,
                bottomIcon = R.drawable.volum_down_icon,
                cornerRadius = cornerRadius.dp,
                innerColor = whiteSecondInnerShadow,
                shadowColor = blackSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 4.dp,
                blur = 7.dp
            )
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                        .constrainAs(columnRef) {
                            // centerTo centers on both axes, which makes the column the anchor
                            // that both side pads are placed against.
                            centerTo(parent)
                        }
                        .wrapContentHeight()
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                ) {
                    // The top row has a single button with 24 dp horizontal padding, the same as
                    // the bottom button.
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$5$1$1$1`(onTap) },
                        cornerRadius = cornerRadius.dp,
                        shadowColor = whiteSecondInnerShadow,
                        blur = 2.dp,
                        offsetX = 4.dp,
                        offsetY = 7.dp,
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                        content = `ComposableSingletons$SecondVolChPadsKt`.INSTANCE.`getLambda_1$app_proRelease`()
                                as @Composable () -> Unit
                    )
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(top = 8.dp)
                ) {
                    // The middle row holds two buttons side by side, each with only 3 dp
                    // horizontal padding, against 24 dp for the single buttons above and below.
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$5$2$1$1`(onTap) },
                        cornerRadius = cornerRadius.dp,
                        shadowColor = whiteSecondInnerShadow,
                        blur = 2.dp,
                        offsetX = 4.dp,
                        offsetY = 7.dp,
                        contentPadding = PaddingValues(horizontal = 3.dp, vertical = 8.dp),
                        content = `ComposableSingletons$SecondVolChPadsKt`.INSTANCE.`getLambda_2$app_proRelease`()
                                as @Composable () -> Unit
                    )
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$5$2$2$1`(onTap) },
                        cornerRadius = cornerRadius.dp,
                        shadowColor = whiteSecondInnerShadow,
                        blur = 2.dp,
                        offsetX = 4.dp,
                        offsetY = 7.dp,
                        contentPadding = PaddingValues(horizontal = 3.dp, vertical = 8.dp),
                        content = `ComposableSingletons$SecondVolChPadsKt`.INSTANCE.`getLambda_3$app_proRelease`()
                                as @Composable () -> Unit
                    )
                }
                // This button is a direct child of the column rather than in a Row. Its 8 dp top
                // padding keeps the same spacing as the middle row.
                PadSimpleButton(
                    modifier = Modifier
                            .wrapContentWidth()
                            .padding(top = 8.dp),
                    onClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$5$3$1`(onTap) },
                    cornerRadius = cornerRadius.dp,
                    shadowColor = whiteSecondInnerShadow,
                    blur = 2.dp,
                    offsetX = 4.dp,
                    offsetY = 7.dp,
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                    content = `ComposableSingletons$SecondVolChPadsKt`.INSTANCE.`getLambda_4$app_proRelease`()
                            as @Composable () -> Unit
                )
            }
            val ref5 = Modifier
                    .constrainAs(chRef) {
                        // Mirrors the Vol constraints: the start is pinned to the column's right
                        // edge and the pad is centered vertically in the parent, with 12 dp start
                        // padding as the gap.
                        start.linkTo(columnRef.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(start = 12.dp)
            // Unlike the Vol pad, no shadowColor is passed here, so this pad takes
            // PadVerticalButton's own value for it.
            PadVerticalButton(
                ref5,
                onTopClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$7$1`(onTap) },
                onBottomClick = remember(onTap) { `SecondVolChPadsKt$SecondVolChPads$1$8$1`(onTap) },
                title = "Ch",
                topIcon = R.drawable.chevron_gray_up,
                bottomIcon = R.drawable.chevron_gray_down,
                cornerRadius = cornerRadius.dp,
                innerColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 4.dp,
                blur = 7.dp
            )
            // Hands the measured layout state back to the constraint layout after composition
            val sideEffectAction = remember(scope, channel) {
                // Keyed only on scope and channel, so the same action object is kept while those
                // two stay equal, even if different start or end state objects are passed in.
                `SecondVolChPadsKt$1$1`(scope, start, end, channel)
            }

            // SideEffect runs only after a composition is applied, not when one is discarded, so
            // the action never sees constraints from an abandoned pass.
            SideEffect(sideEffectAction)
        }
    }
}
