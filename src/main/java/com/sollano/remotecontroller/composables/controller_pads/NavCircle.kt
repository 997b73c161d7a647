/*
 * Draws a circular remote-control direction pad with four chevron buttons around a central OK
 * button, and reports each tap to an optional callback as a DPadBtnType. Every button has its own
 * MutableInteractionSource, and the pressed state collected from it is the only visual feedback,
 * because ripples are turned off. Whether a button is held, and which one, sets the offset, color
 * and blur of an inner shadow drawn over the circle's background. Colors start as a default
 * ColorPresets and are swapped once, after the first composition, for the shared themeColors value
 * from utils. A preview shows the pad inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The width and height only bound the circle's diameter. With a null onDPadBtnClick the pad still
 * draws and reacts to presses, but taps call nothing.
 */
@Composable
fun NavCircle(
    width: Dp = 300.dp,
    height: Dp = 300.dp,
    onDPadBtnClick: ((DPadBtnType) -> Unit)? = null
) {
    // One source per button, so each press state can be read apart from the others. Sharing a
    // source would make any press look like every press.
    val interactionSourceTop = remember { MutableInteractionSource() }
    val interactionSourceRight = remember { MutableInteractionSource() }
    val interactionSourceBottom = remember { MutableInteractionSource() }
    val interactionSourceLeft = remember { MutableInteractionSource() }
    val interactionSourceCenter = remember { MutableInteractionSource() }
    val isUpPressed = interactionSourceTop.collectIsPressedAsState().value
    val isRightPressed = interactionSourceRight.collectIsPressedAsState().value
    val isDownPressed = interactionSourceBottom.collectIsPressedAsState().value
    val isLeftPressed = interactionSourceLeft.collectIsPressedAsState().value
    val isOkPressed = interactionSourceCenter.collectIsPressedAsState().value

    // Holds the default ColorPresets until the LaunchedEffect below runs, so the first frame is
    // drawn with those defaults.
    val themeColors = remember { mutableStateOf(ColorPresets()) }

    // Keyed on Unit, this runs once when the composable enters composition and does not rerun on
    // recomposition.
    LaunchedEffect(Unit) { themeColors.value = com.sollano.remotecontroller.utils.themeColors }

    // Each click lambda is remembered with the callback as its key. It keeps the same identity
    // across recompositions and is rebuilt only when a different callback is passed in.
    val onTopClick: () -> Unit = remember(onDPadBtnClick) { { onDPadBtnClick?.invoke(DPadBtnType.Up) } }

    val onLeftClick: () -> Unit =
        remember(onDPadBtnClick) { { onDPadBtnClick?.invoke(DPadBtnType.Left) } }

    val onCenterClick: () -> Unit =
        remember(onDPadBtnClick) { { onDPadBtnClick?.invoke(DPadBtnType.Ok) } }

    val onRightClick: () -> Unit =
        remember(onDPadBtnClick) { { onDPadBtnClick?.invoke(DPadBtnType.Right) } }

    val onDownClick: () -> Unit =
        remember(onDPadBtnClick) { { onDPadBtnClick?.invoke(DPadBtnType.Down) } }

    // True while any of the five buttons is held. It switches the shadow's color and blur as well
    // as its offset.
    val anyClicked =
        isLeftPressed || isUpPressed || isRightPressed || isDownPressed || isOkPressed

    // The diameter is the smaller of width and height, capped at 250dp. The 300dp defaults give
    // 250dp; width 180dp with height 400dp gives 180dp.
    val circleWidth = min(width, height).coerceIn(0.dp, 250.dp)

    // Shift the inner shadow toward the pressed button
    var offsetY = 0.dp
    var offsetX = 0.dp
    // The else-if chain means only one press counts. If two are held at once, the earlier branch
    // wins, so Left beats Up. A held OK keeps a zero offset but still changes the color and blur
    // through anyClicked.
    if (anyClicked) {
        if (isLeftPressed) {
            offsetY = 40.dp
            offsetX = 10.dp
        } else if (isUpPressed) {
            offsetY = 10.dp
            offsetX = 40.dp
        } else if (isRightPressed) {
            offsetY = -40.dp
            offsetX = 10.dp
        } else if (isDownPressed) {
            offsetY = 10.dp
            offsetX = -40.dp
        } else if (isOkPressed) {
            offsetY = 0.dp
            offsetX = 0.dp
        }
    }

    // Compose caps a corner radius at half the shape's size. With a diameter of at most 250dp, the
    // 200dp radius always yields a full circle.
    val shape = RoundedCornerShape(200.dp)
    // While a button is held, the shadow uses whiteTransparent with a 50dp blur. At rest it uses
    // the theme's shadow color with 30dp.
    val shadowColor =
        if (anyClicked) whiteTransparent else themeColors.value.shadowColor
    val blurRadius = if (anyClicked) 50.dp else 30.dp
    val spread = (-0.5).dp

    // Fills the space it is given and centers the fixed-size circle in both directions.
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Order matters here. The clip comes first so the background and the inner shadow stay
        // inside the circle, and the shadow is drawn after the background so it sits on top of it.
        Column(
            modifier = Modifier
                .width(circleWidth)
                .height(circleWidth)
                .clip(shape)
                .background(color = themeColors.value.bgColor)
                .innerShadow(
                    shape = shape,
                    color = shadowColor,
                    blur = blurRadius,
                    offsetX = offsetX,
                    offsetY = offsetY,
                    spread = spread
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top chevron, the middle row and the bottom chevron each have weight 1f, so each
            // takes a third of the circle's height. The same drawable is used for all four
            // directions, rotated for the other three.
            Icon(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .width(28.dp)
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSourceTop,
                        indication = null,
                        onClick = onTopClick
                    ),
                tint = themeColors.value.indicationColor
            )
            // Inside this row, the left chevron, the OK cell and the right chevron each take a
            // third of the width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Rotated 270 degrees from the upward drawable. Its height is fixed at 28dp while
                // the weight sets its width.
                Icon(
                    painter = painterResource(id = R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1f)
                        .height(28.dp)
                        .rotate(270f)
                        .clickable(
                            interactionSource = interactionSourceLeft,
                            indication = null,
                            onClick = onLeftClick
                        ),
                    tint = themeColors.value.indicationColor,
                )

                // aspectRatio 1f makes the OK cell square, so the 200dp-radius border draws as a
                // circle. Because clickable comes after the border, the whole square cell responds
                // to taps.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .border(
                            width = 1.dp,
                            color = Color.White,
                            shape = RoundedCornerShape(200.dp)
                        )
                        .clickable(
                            interactionSource = interactionSourceCenter,
                            indication = null,
                            onClick = onCenterClick
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // wrapContentSize keeps the text at its own size, so the column's centering
                    // places it in the middle of the ring.
                    Text(
                        text = "OK",
                        modifier = Modifier.wrapContentSize(),
                        color = themeColors.value.indicationColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        style = TextStyle.Default.copy(textAlign = TextAlign.Center),
                    )
                }
                // Rotated 90 degrees so the upward drawable points right. It mirrors the left
                // chevron's sizing.
                Icon(
                    painter = painterResource(id = R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1f)
                        .height(28.dp)
                        .rotate(90f)
                        .clickable(
                            interactionSource = interactionSourceRight,
                            indication = null,
                            onClick = onRightClick
                        ),
                    tint = themeColors.value.indicationColor,
                )
            }
            // Rotated 180 degrees to point down. Like the top chevron, its width is fixed and the
            // weight sets its height.
            Icon(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .width(28.dp)
                    .weight(1f)
                    .rotate(180f)
                    .clickable(
                        interactionSource = interactionSourceBottom,
                        indication = null,
                        onClick = onDownClick
                    ),
                tint = themeColors.value.indicationColor
            )
        }
    }
}

/**
 * Uses the default 300dp size, which gives a 250dp circle. There is no callback, so taps only
 * change the shadow.
 */
@DevicePreviews
@Composable
fun NavCirclePreview() {
    RemoteControllerTheme {
        NavCircle()
    }
}
