/*
 * Draws a circular directional pad with up, left, OK, right and down controls, and reports each
 * tap through the optional onClick callback as a DPadBtnType. Each control has its own interaction
 * source, and that source's pressed state drives an inner shadow. Pressing any arrow changes the
 * outer circle's shadow, while pressing OK changes only the center's shadow. Colors start as a
 * default ColorPresets and are replaced by getThemeColors once the pad enters composition. The pad
 * is square, its side taken from the smaller of the given width and height and capped at 300 dp.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Arrows and OK share one chevron drawable and one color set, so the four arrows differ only by
 * rotation, position and the DPadBtnType they send.
 */
@Composable
fun SeventhNavCircle(
    modifier: Modifier = Modifier,
    width: Dp = 300.dp,
    height: Dp = 300.dp,
    onClick: ((DPadBtnType) -> Unit)? = null
) {

    // Each button gets its own remembered source so presses are tracked separately and survive
    // recomposition; with one shared source, every button would look pressed together.
    val upInteractionSource = remember { MutableInteractionSource() }
    val rightInteractionSource = remember { MutableInteractionSource() }
    val downInteractionSource = remember { MutableInteractionSource() }
    val leftInteractionSource = remember { MutableInteractionSource() }
    val okInteractionSource = remember { MutableInteractionSource() }

    // Each press state is read as Compose State, so starting or releasing a press recomposes the
    // pad and swaps the shadow values below.
    val upPressed by upInteractionSource.collectIsPressedAsState()
    val rightPressed by rightInteractionSource.collectIsPressedAsState()
    val downPressed by downInteractionSource.collectIsPressedAsState()
    val leftPressed by leftInteractionSource.collectIsPressedAsState()
    val okPressed by okInteractionSource.collectIsPressedAsState()

    // Defaults are shown until getThemeColors returns; LaunchedEffect(Unit) runs once per entry
    // into composition, not on every recomposition.
    var colors by remember { mutableStateOf(ColorPresets()) }
    LaunchedEffect(Unit) {
        colors = getThemeColors()
    }

    // okPressed is left out here, so pressing OK leaves the outer shadow unchanged and only the
    // center reacts.
    val isAnyPressed = leftPressed || upPressed || rightPressed || downPressed

    // For example, width 360 dp and height 250 dp give 250 dp, 400 by 400 gives 300 dp, and a
    // negative size becomes 0 dp.
    val size = minOf(width, height)
        .coerceIn(0.dp, 300.dp)

    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // A 200 dp corner radius is more than half of any allowed side, so the clipped square
        // draws as a full circle.
        Column(modifier = Modifier
            .width(size)
            .height(size)
            .clip(RoundedCornerShape(200.dp))
            .background(colors.bgColor)
            .innerShadow(
                shape = RoundedCornerShape(200.dp),
                color = if (isAnyPressed) whiteTransparent else colors.shadowColor,
                blur = if (isAnyPressed) 20.dp else 10.dp,
                offsetX = 6.dp,
                offsetY = 6.dp,
                spread = (-0.5).dp
            ), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            //Top btn
            Icon(painter = painterResource(R.drawable.chevron_gray_icon),
                contentDescription = "", tint = colors.indicationColor, modifier = Modifier.width(28.dp).weight(1f)
                    .clickable(interactionSource = upInteractionSource, null) {
                        // With indication null there is no ripple, so the shadow change is the
                        // only press feedback; without a callback, taps do nothing.
                        onClick?.invoke(DPadBtnType.Up)
                    })

            // The top icon, this row and the bottom icon each have weight 1, so each takes a third
            // of the height, and the row splits its width into thirds the same way.
            Row(modifier = Modifier.fillMaxWidth().weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                //Left btn
                Icon(painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "", tint = colors.indicationColor, modifier = Modifier.weight(1f).height(28.dp)
                        .rotate(270f).clickable(interactionSource = leftInteractionSource, null) {
                            // The left arrow is the up chevron rotated 270 degrees.
                            onClick?.invoke(DPadBtnType.Left)
                        })

                //Center btn
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .clickable(
                            interactionSource = okInteractionSource,
                            indication = null,
                            onClick = {
                                onClick?.invoke(DPadBtnType.Ok)
                            }
                        )
                        .innerShadow(
                            shape = RoundedCornerShape(200.dp),
                            color = if (!okPressed) colors.shadowColor else whiteTransparent,
                            blur = if (!okPressed) 6.dp else 10.dp,
                            offsetX = 3.dp,
                            offsetY = 2.dp,
                            spread = (-0.5).dp
                        )
                        .clip(RoundedCornerShape(200.dp))
                        .background(colors.bgColor),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Font padding is turned off so the label sits at the true vertical center of
                    // the inner circle.
                    Text(
                        text = "OK",
                        modifier = Modifier.wrapContentSize(),
                        color = colors.indicationColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        style = TextStyle.Default.copy(
                            textAlign = TextAlign.Center,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    )
                }

                //Right btn
                Icon(painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "", tint = colors.indicationColor, modifier = Modifier.weight(1f).height(28.dp)
                        .rotate(90f).clickable(interactionSource = rightInteractionSource, null) {
                            // The right arrow is the up chevron rotated 90 degrees.
                            onClick?.invoke(DPadBtnType.Right)
                        })
            }

            //Bottom btn
            Icon(painter = painterResource(R.drawable.chevron_gray_icon),
                contentDescription = "", tint = colors.indicationColor, modifier = Modifier.width(28.dp)
                    .weight(1f).rotate(180f).clickable(interactionSource = downInteractionSource, null) {
                        // The down arrow is the up chevron rotated 180 degrees; the rotation
                        // applies before clickable in the chain.
                        onClick?.invoke(DPadBtnType.Down)
                    })
        }
    }
}

/**
 * The preview uses the default 300 dp size and no callback, so taps in it only show the press
 * shadows.
 */
@DevicePreviews
@Composable
fun SeventhNavCirclePreview() {
    RemoteControllerTheme {
        SeventhNavCircle()
    }
}
