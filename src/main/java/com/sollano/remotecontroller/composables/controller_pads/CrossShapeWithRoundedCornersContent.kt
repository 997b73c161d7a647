/*
 * Draws four tinted chevron images, one per direction, inside a ConstraintLayout scope and
 * forwards taps on each to one shared callback. The class itself is the composable content block.
 * Each call marks the tracker state, saves the scope's helper hash, resets and rebuilds the scope,
 * then compares hashes to decide whether to notify the caller.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Implements the composable function type, so an instance can be passed directly as content. All
 * collaborators come through the constructor.
 */
class CrossShapeWithRoundedCornersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val dirty: Int,
    private val onTap: (Any?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigned on every invocation, before the scope is touched.
        contentTracker.value = Unit
        // Taken before reset so the check at the end compares this pass's helpers against the
        // previous ones.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's state so createRefs hands out references for this pass only.
        scope.reset()
        with(scope) {
            // The references are destructured in creation order, but r3 is used by the second
            // image and r2 by the third.
            val (r1, r2, r3, r4) = createRefs()
            // One chevron asset serves every direction, changed by rotation: 270° here with start
            // padding. Every image shares the interaction source and shows no press indication.
            Image(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(r1, ConstrainFirst)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(onTap) { FirstTapAction(onTap) }
                    )
                    .padding(start = 18.dp)
                    .rotate(270f),
                colorFilter = ColorFilter.tint(color = Color.White)
            )

            // Rotated 90° with end padding. Like each image, its click wrapper is remembered
            // against onTap, so passing a different callback rebuilds it.
            Image(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(r3, ConstrainSecond)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(onTap) { SecondTapAction(onTap) }
                    )
                    .padding(end = 18.dp)
                    .rotate(90f),
                colorFilter = ColorFilter.tint(color = Color.White)
            )

            // Left unrotated, with top padding.
            Image(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(r2, ConstrainThird)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(onTap) { ThirdTapAction(onTap) }
                    )
                    .padding(top = 18.dp),
                colorFilter = ColorFilter.tint(color = Color.White)
            )

            // Rotated 180°, with bottom padding.
            Image(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(r4, ConstrainFourth)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(onTap) { FourthTapAction(onTap) }
                    )
                    .padding(bottom = 18.dp)
                    .rotate(180f),
                colorFilter = ColorFilter.tint(color = Color.White)
            )
        }
        // Notify the layout when the helper set changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, not partway
            // through it. A hash of 5 before and 7 after triggers it once.
            SideEffect(onHelpersChanged)
        }
    }

}
