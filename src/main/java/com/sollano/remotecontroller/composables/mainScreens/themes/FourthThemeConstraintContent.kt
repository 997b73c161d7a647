/*
 * Lays out a square center pad with two matching press-styled buttons, a keyboard button above it
 * and a home button below it, inside an existing constraint layout. Both side buttons draw the
 * same path-based shape and derive their colors, shadow offsets and blur from their own pressed
 * state. All input goes to connectionViewModel. The center pad forwards whatever button type it
 * reports to onPadButtonClick. The top button calls openKeyboard when it is set, and the bottom
 * button sends DPadBtnType.Home.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthCenterPad
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

/**
 * As an extension on ConstraintLayoutScope, this must be called from a ConstraintLayout content
 * block, which supplies createRefs, constrainAs and parent.
 */
@Composable
fun ConstraintLayoutScope.FourthThemeConstraintContent(
    connectionViewModel: ConnectionViewModel,
    themePadColor: ColorPresets
) {
    // Each of the three references is bound by exactly one constrainAs below; the side buttons
    // also link to centerPad's edges.
    val (centerPad, topBtn, bottomBtn) = createRefs()
    // One shape instance is reused for clip, both inner shadows and the background of both
    // buttons, so outline and shading always line up. It is not remembered, so it is rebuilt on
    // every recomposition.
    val shape = ShapeByPathData(
        pathData = "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
        originalWidth = 80f,
        originalHeight = 70f
    )

    // The size modifiers cap the pad at 240dp per side, and aspectRatio(1f) keeps it square. For
    // example, 200dp of available width yields a 200x200 pad, while 400dp still stops at 240x240.
    FourthCenterPad(modifier = Modifier
        .constrainAs(centerPad) { centerTo(parent) }
        .wrapContentSize()
        .widthIn(max = 240.dp)
        .heightIn(max = 240.dp)
        .aspectRatio(1f)) {
        // The lambda passes the reported button type through unchanged.
        connectionViewModel.onPadButtonClick(it)
    }

    Column(
        modifier = Modifier
            .constrainAs(topBtn) {
                // The button is pinned between the parent's top and the pad's top and spans the
                // pad's start and end, so it sits centered over the pad in the gap above it.
                bottom.linkTo(centerPad.top)
                start.linkTo(centerPad.start)
                end.linkTo(centerPad.end)
                top.linkTo(parent.top)
            }
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // remember keeps one interaction source across recompositions. clickable emits press
        // events into it, and collectIsPressedAsState turns them into state that recomposes this
        // block on press and release.
        val keyboardPadInteractionSource = remember { MutableInteractionSource() }
        val keyboardPadIsPressed by keyboardPadInteractionSource.collectIsPressedAsState()
        // While pressed, the fill becomes black and both shadow colors switch to the theme's
        // bgColor. The second shadow also moves from offset (3, 3) with 6dp blur to (-6, 0) with
        // 12dp blur.
        val bgColor = if (!keyboardPadIsPressed) fourthBtnBg else Color.Black

        val bottomShadowColor = if (!keyboardPadIsPressed) crossBottomShadow else themePadColor.bgColor

        val topShadowColor = if (!keyboardPadIsPressed) crossTopShadow else themePadColor.bgColor

        val shadowOffsetY = if (!keyboardPadIsPressed) 3.dp else 0.dp

        val shadowOffsetX = if (!keyboardPadIsPressed) 3.dp else (-6).dp

        val padVal = if (!keyboardPadIsPressed) 6.dp else 12.dp
        // The 80x71 size is clipped to the shape first. The padding comes after the clip, so the
        // shadows and background are laid into the area below the 12dp top inset, while the clip
        // still covers the full box.
        Column(
            modifier = Modifier
                .size(80.dp, 71.dp)
                .clip(shape)
                .padding(top = 12.dp)
                .innerShadow(
                    shape = shape,
                    color = topShadowColor,
                    blur = 6.dp,
                    offsetX = (-2).dp,
                    offsetY = (-1).dp
                )
                .innerShadow(
                    shape = shape,
                    color = bottomShadowColor,
                    blur = padVal,
                    offsetX = shadowOffsetX,
                    offsetY = shadowOffsetY
                )
                .background(bgColor, shape)
                .clickable(interactionSource = keyboardPadInteractionSource,
                    indication = null,
                    onClick = { connectionViewModel.openKeyboard?.invoke() }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.padding(top = 12.dp, end = 8.dp),
                painter = painterResource(R.drawable.keyboard_icon),
                contentDescription = ""
            )
        }



    }

    Column(
        modifier = Modifier
            .constrainAs(bottomBtn) {
                // These constraints mirror the top button's: the button is pinned between the
                // pad's bottom and the parent's bottom and centered across the pad's width.
                top.linkTo(centerPad.bottom)
                start.linkTo(centerPad.start)
                end.linkTo(centerPad.end)
                bottom.linkTo(parent.bottom)
            }
            .wrapContentSize()
            // Mirrored horizontally so the same shape serves as the bottom button
            .scale(-1f, 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This button has its own interaction source, so pressing it never restyles the keyboard
        // button; the styling rules are identical.
        val homePadInteractionSource = remember { MutableInteractionSource() }
        val homePadIsPressed by homePadInteractionSource.collectIsPressedAsState()
        val bgColor = if (!homePadIsPressed) fourthBtnBg else Color.Black
        val bottomShadowColor = if (!homePadIsPressed) crossBottomShadow else themePadColor.bgColor

        val topShadowColor = if (!homePadIsPressed) crossTopShadow else themePadColor.bgColor

        val shadowOffsetY = if (!homePadIsPressed) 3.dp else 0.dp

        val shadowOffsetX = if (!homePadIsPressed) 3.dp else (-6).dp

        val padVal = if (!homePadIsPressed) 6.dp else 12.dp

        Column(
            modifier = Modifier
                .size(80.dp, 71.dp)
                .clip(shape)
                .padding(top = 12.dp)
                .innerShadow(
                    shape = shape,
                    color = topShadowColor,
                    blur = 6.dp,
                    offsetX = (-2).dp,
                    offsetY = (-1).dp
                )
                .innerShadow(
                    shape = shape,
                    color = bottomShadowColor,
                    blur = padVal,
                    offsetX = shadowOffsetX,
                    offsetY = shadowOffsetY
                )
                .background(bgColor, shape)
                .clickable(interactionSource = homePadInteractionSource,
                    indication = null,
                    onClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Home) }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because the enclosing column is scaled by -1 on x, this icon is drawn flipped too,
            // and its end padding appears on the visual left.
            Image(
                modifier = Modifier
                    .padding(top = 12.dp, end = 8.dp),
                painter = painterResource(R.drawable.home_icon),
                contentDescription = ""
            )
        }

    }
}
