/*
 * Draws a square directional pad with four press-sensitive arrow zones around a central OK button,
 * all on the bgMain background. Each tap sends a DPadBtnType to the optional onTap callback, and
 * taps do nothing when onTap is null. Theme colors start as a default ColorPresets and are
 * replaced once by getThemeColors after the first composition, which recomposes every zone that
 * reads themeColors. Each zone has its own remembered MutableInteractionSource, and its pressed
 * state picks the zone's inner shadow color through getCenterInnerColor. Ripple indication is
 * turned off, so these color changes are the only visual press feedback.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The caller's modifier sizes the outer layout, and both the square and the OK button take their
 * widths from it.
 */
@Composable
fun SixthCenterPad(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit)? = null
) {

    // Holds the default ColorPresets until the effect below replaces it, and remember keeps that
    // value across recompositions.
    val themeColors = remember { mutableStateOf(ColorPresets()) }
    // Keyed on Unit, so the block runs only once while the pad stays in composition, and later
    // theme changes are not read again here.
    LaunchedEffect(Unit) {
        themeColors.value = getThemeColors()
    }

    // Holds two siblings: the square with the four arrow zones, and the OK button stacked over its
    // middle.
    ConstraintLayout(
        modifier = modifier
            .background(bgMain)
    ){
            // These refs are used only by constrainAs inside this layout and tie each child to its
            // constraints.
            val (centerBg, universalBtn) = createRefs()

            // MAIN CENTER BACKGROUND
            ConstraintLayout (
                modifier = Modifier
                    .constrainAs(centerBg) {
                        // Linking all four sides centers the square, so in the 250x300 preview the
                        // 250x250 square leaves 25dp above and below.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .aspectRatio(1f)
            ){
                    // These refs belong to the inner layout, so "parent" in their constraints is
                    // the square, not the outer box.
                    val (upBtn, downBtn, leftBtn, rightBtn) = createRefs()

                    // A separate source per zone keeps a press on one arrow from lighting up the
                    // others.
                    val upInteractionSource = remember { MutableInteractionSource() }
                    val upPressState = upInteractionSource.collectIsPressedAsState()
                    // The Up zone is 33% of the square's width and square itself, so 82.5dp in the
                    // preview, pinned to the top and centered horizontally.
                    Box(
                        modifier = Modifier
                            .constrainAs(upBtn) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .fillMaxWidth(0.33f)
                            .aspectRatio(1f)
                            .innerShadow(
                                shape = RoundedCornerShape(27.dp),
                                color = getCenterInnerColor(upPressState.value, themeColors.value.bgColor),
                                blur = 10.dp,
                                offsetY = 0.dp,
                                offsetX = 0.dp
                            )
                            .clickable (
                                interactionSource = upInteractionSource,
                                indication = null,
                                onClick = { onTap?.invoke(DPadBtnType.Up) }
                            )
                    )

                    // The Down zone mirrors Up but is pinned to the bottom edge.
                    val downInteractionSource = remember { MutableInteractionSource() }
                    val downPressState = downInteractionSource.collectIsPressedAsState()
                    Box(
                        modifier = Modifier
                            .constrainAs(downBtn) {
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .fillMaxWidth(0.33f)
                            .aspectRatio(1f)
                            .innerShadow(
                                shape = RoundedCornerShape(27.dp),
                                color = getCenterInnerColor(downPressState.value, themeColors.value.bgColor),
                                blur = 10.dp,
                                offsetY = 0.dp,
                                offsetX = 0.dp
                            )
                            .clickable (
                                interactionSource = downInteractionSource,
                                indication = null,
                                onClick = { onTap?.invoke(DPadBtnType.Down) }
                            )
                    )

                    // The Left zone is pinned to the start edge and centered vertically.
                    val leftInteractionSource = remember { MutableInteractionSource() }
                    val leftPressState = leftInteractionSource.collectIsPressedAsState()
                    Box(
                        modifier = Modifier
                            .constrainAs(leftBtn) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .fillMaxWidth(0.33f)
                            .aspectRatio(1f)
                            .innerShadow(
                                shape = RoundedCornerShape(27.dp),
                                color = getCenterInnerColor(leftPressState.value, themeColors.value.bgColor),
                                blur = 10.dp,
                                offsetY = 0.dp,
                                offsetX = 0.dp
                            )
                            .clickable (
                                interactionSource = leftInteractionSource,
                                indication = null,
                                onClick = { onTap?.invoke(DPadBtnType.Left) }
                            )
                    )

                    // The Right zone is pinned to the end edge and centered vertically, with the
                    // same size, shape and shadow as the other three.
                    val rightInteractionSource = remember { MutableInteractionSource() }
                    val rightPressState = rightInteractionSource.collectIsPressedAsState()
                    Box(
                        modifier = Modifier
                            .constrainAs(rightBtn) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .fillMaxWidth(0.33f)
                            .aspectRatio(1f)
                            .innerShadow(
                                shape = RoundedCornerShape(27.dp),
                                color = getCenterInnerColor(rightPressState.value, themeColors.value.bgColor),
                                blur = 10.dp,
                                offsetY = 0.dp,
                                offsetX = 0.dp
                            )
                            .clickable (
                                interactionSource = rightInteractionSource,
                                indication = null,
                                onClick = { onTap?.invoke(DPadBtnType.Right) }
                            )
                    )
            }

            // UNIVERSAL BUTTON
            val interactionSource = remember { MutableInteractionSource() }
            // This one pressed state drives three colors on the OK button: background, inner
            // shadow and text.
            val pressState = interactionSource.collectIsPressedAsState()
            // The background uses the theme's bgColor at rest and turns black while pressed.
            val bgColor1 = if (!pressState.value) themeColors.value.bgColor else Color.Black
            // The shadow is transparent at rest and shows in the theme's bgColor only while
            // pressed.
            val innerShadowColor1 = if (!pressState.value) Color.Transparent else themeColors.value.bgColor
            // The text uses the theme's indicationColor at rest and turns white while pressed.
            val textColor = if (!pressState.value) themeColors.value.indicationColor else Color.White
            val shape = RoundedCornerShape(27.dp)
            // zIndex(9f) draws the button above the square so it owns the center. Its 34% width is
            // measured against the same width as the square, so in the preview the button spans
            // 85dp from 82.5dp to 167.5dp. That meets the 82.5dp arrow zones edge to edge.
            Column(
                modifier = Modifier
                    .zIndex(9f)
                    .fillMaxWidth(0.34f)
                    .aspectRatio(1f)
                    .innerShadow(
                        shape = shape,
                        color = innerShadowColor1,
                        blur = 10.dp,
                        offsetY = 0.dp,
                        offsetX = 0.dp
                    )
                    .background(
                        color = bgColor1,
                        shape = RoundedCornerShape(27.dp)
                    )
                    .constrainAs(universalBtn) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable (
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTap?.invoke(DPadBtnType.Ok) }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Shows a fixed "OK" label, centered in the column, in a font family built inline
                // from the sf_pro resource.
                Text(
                    text = "OK",
                    modifier = Modifier,
                    color = textColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Center
                )
            }

    }

}

/**
 * Gives the inner shadow color for an arrow zone: transparent when not pressed, so no shadow
 * shows, otherwise the given color. For example, (false, Red) gives Transparent and (true, Red)
 * gives Red.
 */
fun getCenterInnerColor(isPressed: Boolean, color: Color) : Color{
   return if(!isPressed) Color.Transparent else color
}

/**
 * The preview canvas matches the 250x300 size set on the modifier below.
 */
@Preview(widthDp = 250, heightDp = 300, showBackground = true)
@Composable
fun PreviewSixthCenterPad(){
    // No onTap is passed here, so taps in the preview only change colors and send nothing.
    SixthCenterPad(
        modifier = Modifier
            .size(250.dp, 300.dp)
    )
}
