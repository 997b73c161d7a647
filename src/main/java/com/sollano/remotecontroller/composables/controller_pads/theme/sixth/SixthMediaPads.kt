/*
 * Draws one row of four media buttons (previous, play, pause, next) with a height based on screen
 * height, and passes each tap to an optional callback as a DPadBtnType. SixthMediaPads lays out
 * the row and gives each button a closure that sends its own DPadBtnType. SixthMediaButton draws
 * one rounded button. Its fill, shadow and inner shadow change while its interaction source
 * reports a press. After layout, each button reports its width in dp through the shared
 * onWidthChanged, so the callback runs once per button on each placement.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun SixthMediaPads(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    // The height is one thirteenth of the screen height minus 12dp. For example, a 780dp screen
    // gives 60 - 12 = 48dp.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(configuration.screenHeightDp.dp / 13 - 12.dp)
    ) {
        // There is only one reference. The Row fills the layout and is linked to its start, top
        // and end.
        val (firstMedia) = createRefs()
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .constrainAs(firstMedia) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The paddings are 12 end, 6 end, 6 start and 12 start, so every gap between
            // neighbouring buttons comes to 12dp.
            SixthMediaButton(
                PaddingValues(end = 12.dp),
                R.drawable.prev_icon,
                cornerRadius,
                0f,
                onWidthChanged,
                remember(onTap) { {
                    // remember(onTap) keeps this lambda the same across recompositions until onTap
                    // changes. When onTap is null, a tap does nothing.
                    onTap?.invoke(DPadBtnType.Previous)
                }
                }
            )
            SixthMediaButton(
                PaddingValues(end = 6.dp),
                R.drawable.play_arrow_icon,
                cornerRadius,
                0f,
                onWidthChanged,
                remember(onTap) { {
                    onTap?.invoke(DPadBtnType.Play)
                }
                }
            )
            SixthMediaButton(
                PaddingValues(start = 6.dp),
                R.drawable.pause_player_icon,
                cornerRadius,
                0f,
                onWidthChanged,
                remember(onTap) { {
                    onTap?.invoke(DPadBtnType.Pause)
                }
                }
            )
            // Next reuses the previous icon turned 180 degrees.
            SixthMediaButton(
                PaddingValues(start = 12.dp),
                R.drawable.prev_icon,
                cornerRadius,
                180f,
                onWidthChanged,
                remember(onTap) { {
                    onTap?.invoke(DPadBtnType.Next)
                }
                }
            )
        }
    }
}

@Composable
fun SixthMediaButton(
    contentPadding: PaddingValues,
    @DrawableRes icon: Int,
    cornerRadius: Dp,
    rotation: Float = 0f,
    onWidthChanged: (Dp) -> Unit,
    onTap: (() -> Unit)? = null
) {
    // The density turns the measured pixel width into dp for onWidthChanged.
    val density = LocalDensity.current
    // Colours start from a default ColorPresets. The keyed-on-Unit effect sets them from
    // getThemeColors once each time the button enters composition.
    val theme = remember { mutableStateOf(ColorPresets()) }
    LaunchedEffect(Unit) { theme.value = getThemeColors() }
    val buttonInteractionSource = remember { MutableInteractionSource() }
    // isPressed is the single switch for all press styling. Unpressed, the button has the theme
    // fill, a 4dp black shadow and no inner shadow. Pressed, it has a black fill, an 8dp shadow
    // and an inner shadow in the theme bgColor.
    val isPressed by buttonInteractionSource.collectIsPressedAsState()
    val btnBgColor = if (!isPressed) com.sollano.remotecontroller.ui.theme.sixThemeBtnBg else Color.Black
    val bgElevation = (if (!isPressed) 4 else 8).dp
    val shadowColor = if (!isPressed) Color.Black else theme.value.bgColor
    val innerShadowColor = if (!isPressed) Color.Transparent else theme.value.bgColor
    // The outer contentPadding comes before the shadow, so the gaps between buttons stay outside
    // the drawn shape. The 22dp by 10dp padding comes after the background and sets the space
    // inside the button around the icon.
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(contentPadding)
            .shadow(
                elevation = bgElevation,
                shape = RoundedCornerShape(cornerRadius),
                spotColor = shadowColor,
                ambientColor = shadowColor
            )
            .innerShadow(
                shape = RoundedCornerShape(cornerRadius),
                color = innerShadowColor,
                blur = 7.dp,
                offsetX = 0.dp,
                offsetY = 0.dp
            )
            .background(
                color = btnBgColor,
                shape = RoundedCornerShape(cornerRadius)
            )
            .padding(horizontal = 22.dp, vertical = 10.dp)
            .clickable(
                interactionSource = buttonInteractionSource,
                indication = null,
                onClick = remember(onTap) { {
                    // The indication is null, so there is no ripple. The only press feedback is
                    // the styling above, which reads the same interaction source that this
                    // clickable updates.
                    onTap?.invoke()
                }
                }
            )
            .onGloballyPositioned { coordinates ->
                onWidthChanged(with(density) { coordinates.size.width.toDp() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon is always tinted white, whatever the press state or theme.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.rotate(rotation),
            tint = Color.White
        )
    }
}

/**
 * The preview passes an empty width callback and no onTap, so the buttons draw but taps do
 * nothing.
 */
@DevicePreviews
@Composable
fun SixthMediaPadsPreview() {
    RemoteControllerTheme(content = {
        SixthMediaPads(
            onWidthChanged = {
            })
    })
}
