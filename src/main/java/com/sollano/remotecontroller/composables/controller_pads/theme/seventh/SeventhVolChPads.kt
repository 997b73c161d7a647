/*
 * Lays out a remote-control strip with a volume rocker on the left, a channel rocker on the right
 * and a middle column that holds Keyboard and Input buttons above a full-width Mute button. Most
 * taps are turned into a DPadBtnType and passed to the optional onTap callback, while Keyboard
 * calls onKeyboardTap instead, so with both callbacks null every tap does nothing.
 * ConstraintLayout centers the middle column and hangs both rockers off its edges, so the side
 * buttons take their position and vertical span from that column. The Mute button builds its own
 * pressed look from an interaction source rather than using the shared pad button composables.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The inactiveInnerShadowColor value is used as the shadow color of every button and as the Mute
 * button's inner light while it is not pressed, and cornerRadius is shared by all shapes, so the
 * 200.dp default makes every button pill-shaped.
 */
@Composable
fun SeventhVolChPads(model : ConnectionViewModel = hiltViewModel(), modifier: Modifier = Modifier,
            inactiveInnerShadowColor: Color = whiteSecondInnerShadow
            , cornerRadius: Dp = 200.dp, onTap: ((DPadBtnType) -> Unit)? = null,
            onKeyboardTap:(() -> Unit)? = null) {
    // The gradient runs from the origin to (590, 90) in pixels, and Clamp keeps fifthRightGradient
    // beyond that end point. One brush is shared by all buttons so they match, and the Mute button
    // swaps it for black only while it is pressed.
    val btnBrush = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    )
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 8.dp)
    ) {
        // Both rockers are constrained only against middle, so middle is the one element placed
        // directly against the parent.
        val (vol, ch, middle) = createRefs()
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(vol) {
                    // Linking top and bottom to middle centers the rocker vertically against the
                    // column, whatever their heights.
                    top.linkTo(middle.top)
                    bottom.linkTo(middle.bottom)
                    // The end edge touches the column, and the 12.dp end padding below makes the
                    // visible gap.
                    end.linkTo(middle.start)
                }
                .wrapContentHeight()
                .padding(end = 12.dp), onTopClick = { onTap?.invoke(DPadBtnType.VolumeUp) }, onBottomClick = {
                onTap?.invoke(DPadBtnType.VolumeDown)
            }
            , title = "Vol", topIcon = R.drawable.volum_up_icon, bottomIcon = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius, background = btnBrush, elevation = 0.dp,
            innerColor = whiteTransparent, shadowColor = inactiveInnerShadowColor,
            shadowTint = blackSecondInnerShadow, offsetY = 0.dp,
            offsetX = 0.dp, blur = 5.dp, iconPadding = 10.dp
        )
        Column(
            modifier = Modifier
                .constrainAs(middle) {
                    // The column is constrained only horizontally, and with fillMaxWidth(0.4f) it
                    // takes 40% of the width: on a 400dp screen it is 160dp wide, leaving 120dp on
                    // each side for a rocker.
                    centerHorizontallyTo(parent)
                }
                .fillMaxWidth(0.4f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The Keyboard and Input buttons are centered as a pair, and each is sized by its text
            // plus 22dp of horizontal content padding.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = { onKeyboardTap?.invoke() }, cornerRadius = cornerRadius,
                    shadowColor = inactiveInnerShadowColor, padding = PaddingValues(0.dp), elevation = 0.dp,
                    blur = 5.dp, offsetY = 0.dp,
                    background = btnBrush,
                    innerColor = whiteTransparent, contentPadding = PaddingValues(horizontal = 22.dp, vertical = 14.dp),
                    content = {
                        Text(text = "Keyboard", color = strokeGray)
                    }
                )
                // The Input label sends DPadBtnType.Home through onTap.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = { onTap?.invoke(DPadBtnType.Home) }, cornerRadius = cornerRadius,
                    shadowColor = inactiveInnerShadowColor, padding = PaddingValues(0.dp), elevation = 0.dp,
                    blur = 5.dp, offsetY = 0.dp,
                    background = btnBrush,
                    innerColor = whiteTransparent, contentPadding = PaddingValues(horizontal = 22.dp, vertical = 14.dp),
                    content = {
                        Text(text = "Input", color = strokeGray)
                    }
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The remembered ColorPresets supplies the bgColor used for the pressed glow and
                // border.
                var bgColor by remember {
                    mutableStateOf(ColorPresets())
                }
                // With a Unit key, this runs once after the first composition and assigns a new
                // ColorPresets instance, which recomposes anything that reads bgColor.
                LaunchedEffect(Unit) {
                    bgColor = ColorPresets()
                }
                // The source is remembered so the pressed state survives recomposition, and the
                // same instance is passed to clickable below so collectIsPressedAsState sees its
                // presses.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                val isPressed by interactionSource.collectIsPressedAsState()
                // A vertical gradient of two blacks paints solid black while pressed, and it keeps
                // the value a Brush so background(brush) accepts either branch.
                val  background = if (isPressed) Brush.verticalGradient(
                    listOf(Color.Black, Color.Black)) else btnBrush
                // The unpressed shadow has zero elevation, so its black color draws nothing, while
                // a press raises an 8dp glow in the preset color.
                val shadowElevation = if (isPressed) 8.dp else 0.dp
                val shadowColor = if (isPressed) bgColor.bgColor else Color.Black
                // A press hides the inner light and turns the border shadow to the preset color,
                // with its blur going from 2dp to 10dp.
                val innerLightColor =
                    if(isPressed)  Color.Transparent else inactiveInnerShadowColor
                val border = if(isPressed)  bgColor.bgColor else whiteTransparent
                val shape = RoundedCornerShape(cornerRadius)
                // Modifier order matters here: the shadow and both inner shadows come before clip
                // so they are not cut off, the background comes after clip so it gets the rounded
                // shape, and the final vertical padding sits inside the clickable area so it
                // enlarges the tap target. Because indication is null, these swapped values are
                // the only visual feedback for a press.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .shadow(
                            elevation = shadowElevation, shape = shape,
                            ambientColor = shadowColor,
                            spotColor = shadowColor
                        )
                        .innerShadow(
                            shape = shape,
                            color = innerLightColor,
                            blur = 5.dp,
                            offsetX = 0.dp,
                            offsetY = 0.dp
                        )
                        .innerShadow(
                            shape = shape,
                            color = border,
                            blur = if (isPressed) 10.dp else 2.dp,
                            offsetX = 0.dp,
                            offsetY = 0.dp
                        )
                        .clip(shape)
                        .background(brush = background)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onTap?.invoke(DPadBtnType.Mute) }
                        )
                        .padding(vertical = 14.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The empty contentDescription gives the icon no spoken label.
                    Icon(
                        painter = painterResource(R.drawable.volume_off_icon),
                        contentDescription = "",
                        tint = strokeGray
                    )
                }
            }
        }
        // The channel rocker mirrors the volume rocker from middle's end edge. It passes no
        // elevation or shadowTint, so those come from PadVerticalButton's defaults rather than the
        // 0.dp and blackSecondInnerShadow used for volume.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(ch) {
                    start.linkTo(middle.end)
                    top.linkTo(middle.top)
                    bottom.linkTo(middle.bottom)
                }
                .wrapContentHeight()
                .padding(start = 12.dp), onTopClick = { onTap?.invoke(DPadBtnType.ChUp) }, onBottomClick = {
                onTap?.invoke(DPadBtnType.ChDown)
            }, title = "Ch", topIcon = R.drawable.chevron_gray_up, bottomIcon = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius, background = btnBrush,
            innerColor = whiteTransparent, shadowColor = inactiveInnerShadowColor,
            offsetY = 0.dp,
            offsetX = 0.dp, blur = 5.dp, iconPadding = 10.dp
        )
    }
}

/**
 * The preview uses every default, so the model comes from hiltViewModel and both callbacks are
 * null.
 */
@DevicePreviews
@Composable
fun SeventhVolChPadsPreview() {
    // The composable is wrapped in the app theme so the preview draws it with the app's theme.
    RemoteControllerTheme {
        SeventhVolChPads()
    }
}
