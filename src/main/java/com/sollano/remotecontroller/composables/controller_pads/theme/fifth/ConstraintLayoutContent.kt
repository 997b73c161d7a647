/*
 * Lays out a circular directional pad inside a constraint layout: an "OK" centre circle sits over
 * a square box holding four direction buttons turned 0, 90, 180 and 270 degrees. Every tap handler
 * is built from the one onTap callback. After each composition a SideEffect copies the scope's
 * constraints into a RawConstraintSet. The first copy seeds both the start and end holders, and
 * later copies are sent on the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.utils.innerShadow

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
internal fun FifthCenterPadConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startConstraintSet: MutableState<RawConstraintSet?>,
    endConstraintSet: MutableState<RawConstraintSet?>,
    centerShadowOffset: DpOffset,
    centerShadowColor: Color,
    centerBgColor: Brush,
    interactionSource: MutableInteractionSource,
    onTap: (Any?) -> Unit,
    indicationColor: Color
) {
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content, so a source that is already set is left as it
    // is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    with(scope) {
        // Clears what the scope recorded on the last pass before new refs and constraints are
        // added, so the snapshot below holds only this pass's layout.
        reset()
        val (bg, centerPart) = createRefs()
        // zIndex 9 keeps the circle above the Box declared after it, which would otherwise draw on
        // top. Width 0.43 with aspectRatio 1 gives a square, for example 154.8dp on a 360dp
        // parent, and the 250dp corner radius is clamped to half the side, so the square shows as
        // a circle. With indication set to null, no ripple is drawn.
        Column(
            modifier = Modifier
                .zIndex(9f)
                .fillMaxWidth(0.43f)
                .aspectRatio(1f)
                .innerShadow(
                    shape = RoundedCornerShape(250.dp),
                    color = centerShadowColor,
                    blur = 7.dp,
                    offsetY = centerShadowOffset.y,
                    offsetX = centerShadowOffset.x
                ).background(centerBgColor, RoundedCornerShape(250.dp))
                .constrainAs(centerPart) { centerTo(parent) }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = centerTap(onTap),
                ), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Text(
                    text = "OK",
                    modifier = Modifier,
                    color = indicationColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center,
                )
            }
        )

        // This full-width square is centred on the same parent as the circle, so both share one
        // centre. Each button fills 90% of the square and is pushed to one edge by its alignment.
        Box(
            modifier = Modifier
                .constrainAs(bg) { centerTo(parent) }
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            // The angle goes up by 90 for each edge in turn: top 0, end 90, bottom 180, start 270.
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.TopCenter),
                angle = 0F,
                arrowAlignment = Alignment.TopCenter,
                onTap = topTap(onTap)
            )
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.CenterEnd),
                angle = 90F,
                arrowAlignment = Alignment.CenterEnd,
                onTap = endTap(onTap)
            )
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.BottomCenter),
                angle = 180F,
                arrowAlignment = Alignment.BottomCenter,
                onTap = bottomTap(onTap)
            )
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.CenterStart),
                angle = 270F,
                onTap = startTap(onTap)
            )
        }

        // The first composition seeds both sets; later ones are sent through the channel.
        SideEffect {
            // A new RawConstraintSet is built from containerObject.clone() after every composition
            // that is applied.
            val newSet = RawConstraintSet(containerObject.clone())
            // While either holder is null, both get the same snapshot, so start and end begin
            // equal.
            if (startConstraintSet.value == null || endConstraintSet.value == null) {
                startConstraintSet.value = newSet
                endConstraintSet.value = startConstraintSet.value
            } else {
                // trySend does not suspend, which matters inside a SideEffect. Its result is
                // ignored, so any snapshot the channel refuses is dropped.
                channel.trySend(newSet)
            }
        }
    }
}
