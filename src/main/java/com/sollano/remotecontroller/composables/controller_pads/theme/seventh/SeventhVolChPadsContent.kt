/*
 * Lays out the volume pad, the channel pad and a centre block of key buttons for one remote-pad
 * theme inside a ConstraintLayout. Most taps go out through onSimpleTap and the caller's onTap,
 * but the first small centre button calls onKeyboardTap instead. The two pads sit on either side
 * of the centre column, and that column is pinned to the volume pad's top and bottom, so the
 * volume pad sets the row's height. The centre column holds two small buttons above one wide
 * button, and the wide button's look depends on its own press state and on a colour preset loaded
 * once after it first appears.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * cornerRadius, btnBrush and inactiveInnerShadowColor are passed to every button so the pads
 * match. onTap receives the commands from onSimpleTap, and onKeyboardTap is used only by the first
 * small button.
 */
@Composable
internal fun ConstraintLayoutScope.SeventhVolChPadsContent(
    cornerRadius: Dp,
    btnBrush: Brush,
    inactiveInnerShadowColor: Color,
    onTap: (String) -> Unit,
    onKeyboardTap: () -> Unit
) {
    // Each side pad links to the centre column, and the centre column links back to the volume
    // pad, so all three references must exist before any constrainAs block runs.
    val (volume_sec,
        channel_sec,
        key_board_ref) = createRefs()

    PadVerticalButton(
        modifier = Modifier
            .constrainAs(volume_sec) {
                top.linkTo(parent.top)
                // Because the pad ends at the centre column's start, its 12.dp end padding becomes
                // the gap between the two.
                end.linkTo(key_board_ref.start)
            }
            .wrapContentHeight()
            .padding(end = 12.dp),
        onTopClick = {
            onSimpleTap(onTap, Volume.VOLUME_UP)
        },
        onBottomClick = {
            onSimpleTap(onTap, Volume.VOLUME_DOWN)
        },
        title = "Vol",
        topIcon = R.drawable.volum_up_icon,
        bottomIcon = R.drawable.volum_down_icon,
        cornerRadius = cornerRadius,
        background = btnBrush,
        elevation = 0.dp,
        innerColor = whiteTransparent,
        shadowTint = blackSecondInnerShadow,
        shadowColor = inactiveInnerShadowColor,
        offsetX = 0.dp,
        offsetY = 0.dp,
        blur = 5.dp,
        iconPadding = 10.dp
    )
    Column(
        modifier = Modifier
            .constrainAs(key_board_ref) {
                centerHorizontallyTo(parent)
                top.linkTo(volume_sec.top)
                // The column is centred on the parent and stretched between the volume pad's top
                // and bottom, so Arrangement.Center places both rows in the middle of the volume
                // pad's height. fillMaxWidth(0.4f) takes 40% of the width offered to it.
                bottom.linkTo(volume_sec.bottom)
            }
            .fillMaxWidth(0.4f),
        verticalArrangement = Arrangement.Center
    ) {
        // Each small button has 4.dp padding on its inner side, which leaves an 8.dp gap between
        // them and 6.dp of space above the wide button.
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center) {
            // This button's content block is empty. It differs from the next button only in its
            // callback and in which side carries the 4.dp gap.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = {
                    onKeyboardTap()
                },
                cornerRadius = cornerRadius,
                shadowColor = inactiveInnerShadowColor,
                offsetX = 0.dp,
                offsetY = 0.dp,
                blur = 5.dp,
                elevation = 0.dp,
                background = btnBrush,
                innerColor = whiteTransparent,
                contentPadding = PaddingValues(horizontal = 22.dp, vertical = 14.dp),
                padding = PaddingValues(end = 4.dp, bottom = 6.dp)
            ) {

            }
            // Sends Keyboard.KEYBOARD through the three-argument onSimpleTap, with an empty lambda
            // as the last argument.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = {
                    onSimpleTap(onTap, Keyboard.KEYBOARD, {})
                },
                cornerRadius = cornerRadius,
                shadowColor = inactiveInnerShadowColor,
                offsetX = 0.dp,
                offsetY = 0.dp,
                blur = 5.dp,
                elevation = 0.dp,
                background = btnBrush,
                innerColor = whiteTransparent,
                contentPadding = PaddingValues(horizontal = 22.dp, vertical = 14.dp),
                padding = PaddingValues(start = 4.dp, bottom = 6.dp)
            ) {

            }
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            // The preset starts as a default ColorPresets() and is replaced once by
            // bgColorPicker(). remember keeps the chosen preset across recompositions, so the glow
            // colour stays the same on every press.
            var bgColor = remember {
                mutableStateOf(ColorPresets())
            }
            // Because the effect is keyed on Unit, it runs only when this Row enters composition.
            // Until it finishes, the default preset supplies the glow colour.
            LaunchedEffect(Unit) {
                bgColor.value = bgColorPicker()
            }
            // The same source is passed to clickable below. That shared source is what lets
            // isPressed become true on touch.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // While pressed the button turns black and glows in the preset colour
            val bgGradientBrushs = if (!isPressed) btnBrush else Brush.verticalGradient(
                listOf(Color.Black, Color.Black)
            )
            val bgColors = if (!isPressed) Color.Black else bgColor.value.bgColor
            val innerShadowCol = if (!isPressed) inactiveInnerShadowColor else Color.Transparent
            val colors = if (!isPressed) whiteTransparent else bgColor.value.bgColor
            // Worked case: when released, the elevation is 0.dp, so the black shadow colour never
            // shows, and a 2.dp whiteTransparent inner blur is drawn. When pressed, there is an
            // 8.dp shadow in the preset colour and a 10.dp inner blur in that colour, while the
            // outer inner shadow turns transparent.
            val shd = if (!isPressed) 0.dp else 8.dp
            val pd = if (!isPressed) 2.dp else 10.dp
            // Modifier order matters here. shadow comes before clip so the shadow is drawn outside
            // the rounded shape, and clip comes before background so the fill is rounded. The
            // 14.dp padding comes after clickable, so the whole padded area takes touches.
            // indication = null removes the default ripple, leaving the colour switch as the only
            // press feedback.
            Column(
                modifier = Modifier.wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .shadow(
                        elevation = shd,
                        shape = RoundedCornerShape(cornerRadius),
                        ambientColor = bgColors,
                        spotColor = bgColors
                    )
                    .innerShadow(
                        shape = RoundedCornerShape(cornerRadius),
                        color = innerShadowCol,
                        blur = 5.dp, offsetX = 0.dp, offsetY = 0.dp
                    )
                    .innerShadow(
                        shape = RoundedCornerShape(cornerRadius),
                        color = colors,
                        blur = pd,
                        offsetX = 0.dp,
                        offsetY = 0.dp
                    )
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(bgGradientBrushs)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onSimpleTap(onTap, Keyboard.KEYBOARD, {})
                        }
                    ).padding(vertical = 14.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // The icon is tinted strokeGray in both states, so only the container's look
                // changes on press.
                Icon(painter = painterResource(id = R.drawable.volume_off_icon),
                    contentDescription = "",
                    tint = strokeGray)
            }
        }
    }

    // Mirrors the volume pad on the right, linked to the centre column's end with a 12.dp start
    // gap. No elevation or shadowTint is passed here, so PadVerticalButton's default values for
    // those apply.
    PadVerticalButton(
        modifier = Modifier
            .constrainAs(channel_sec) {
                top.linkTo(parent.top)
                start.linkTo(key_board_ref.end)
            }
            .wrapContentHeight()
            .padding(start = 12.dp),
        onTopClick = {
            onSimpleTap(onTap, Channel.CHANNEL_UP)
        },
        onBottomClick = {
            onSimpleTap(onTap, Channel.CHANNEL_DOWN)
        },
        title = "Ch",
        topIcon = R.drawable.chevron_gray_up,
        bottomIcon = R.drawable.chevron_gray_down,
        cornerRadius = cornerRadius,
        background = btnBrush,
        innerColor = whiteTransparent,
        shadowColor = inactiveInnerShadowColor,
        offsetX = 0.dp,
        offsetY = 0.dp,
        blur = 5.dp,
        iconPadding = 10.dp
    )
}
