/*
 * Lays out a remote-control strip with a volume rocker on the left, a channel rocker on the right
 * and a column of three small buttons between them for keyboard, mute and home. Each tap is passed
 * out rather than handled here: rocker halves and the mute and home buttons call onTap with a
 * DPadBtnType, the keyboard button calls onTapKeyboard, and a null callback turns the tap into a
 * no-op. The center column anchors the layout, and SixthCenterButton draws each of its buttons,
 * changing fill and shadows while held.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Sixth theme: volume and channel pads with three center buttons between them.
 */
@Composable
fun SixthVolChPads(
    model: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 200.dp,
    onTapKeyboard: (() -> Unit)? = null,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    // Both gradient stops are the same color, so the brush paints a flat sixThemeBtnBg fill; it is
    // shared by both rockers so they match.
    val btnBrush = Brush.linearGradient(
        listOf(
            sixThemeBtnBg,
            sixThemeBtnBg,
        )
    )

    // Height wraps the tallest child; the top padding leaves room above the rockers for their
    // shadows and for whatever sits above this strip.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp),
    ) {
        // The ref named volDown is attached to the center Row below, not to a volume control; the
        // two rockers use volUp and ch.
        val (volUp, ch, volDown) = createRefs()

        // The constrained modifier is built first and then handed into PadVerticalButton through
        // also, so the rocker itself carries the constraints; the end padding keeps a 12.dp gap
        // between it and the center column.
        Modifier.constrainAs(volUp) {
            top.linkTo(parent.top)
            end.linkTo(volDown.start)
        }
            .wrapContentHeight()
            .padding(end = 12.dp)
            .also { modifierTop ->
                PadVerticalButton(
                    modifier = modifierTop,
                    onTopClick = { onTap?.invoke(DPadBtnType.VolumeUp) },
                    onBottomClick = { onTap?.invoke(DPadBtnType.VolumeDown) },
                    title = "Vol",
                    topIcon = R.drawable.volum_up_icon,
                    bottomIcon = R.drawable.volum_down_icon,
                    background = btnBrush,
                    cornerRadius = cornerRadius,
                    innerColor = Color.Transparent,
                    shadowColor = blackSecondInnerShadow,
                    offsetY = 3.dp,
                    offsetX = 2.dp,
                    blur = 5.dp,
                    iconPadding = 14.dp,
                )
            }

        // This column is centered in the parent, and both pads attach to its sides, so the whole
        // group stays centered on it. It takes the volume pad's height.
        Row(
            modifier = Modifier.constrainAs(volDown) {
                // Pinning the center Row to the volume rocker's top and bottom ties its height to
                // the rocker, so a taller rocker icon also stretches the gaps around the three
                // buttons.
                top.linkTo(volUp.top)
                bottom.linkTo(volUp.bottom)
                // fillToConstraints turns the two vertical links into the Row's actual height
                // instead of only a centering rule.
                height = Dimension.fillToConstraints
                // Horizontal centering here, combined with the rockers linking to this Row's start
                // and end, is what makes the three-part group sit centered as a whole.
                centerHorizontallyTo(parent)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxHeight lets the column take the height given by the constraints, and Center
            // arrangement then spaces the three buttons in the middle of it.
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The first button has no top padding so it lines up with the column's top edge;
                // the two after it add 8.dp each to stack with even gaps.
                SixthCenterButton(
                    containerPadding = PaddingValues(0.dp),
                    contentPadding = PaddingValues(22.dp, 8.dp),
                    cornerRadius = cornerRadius,
                    onClick = { onTapKeyboard?.invoke() },
                    content = {
                        Image(
                            painter = painterResource(R.drawable.six_keyboard_image),
                            contentDescription = null
                        )
                    }
                )
                // The mute and home icons are sized explicitly, 24.dp and 20.dp, while the
                // keyboard image keeps its drawable's own size.
                SixthCenterButton(
                    containerPadding = PaddingValues(top = 8.dp),
                    contentPadding = PaddingValues(22.dp, 8.dp),
                    cornerRadius = cornerRadius,
                    onClick = { onTap?.invoke(DPadBtnType.Mute) },
                    content = {
                        Image(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(R.drawable.mute_ic),
                            contentDescription = null
                        )
                    }
                )
                SixthCenterButton(
                    containerPadding = PaddingValues(top = 8.dp),
                    contentPadding = PaddingValues(22.dp, 8.dp),
                    cornerRadius = cornerRadius,
                    onClick = { onTap?.invoke(DPadBtnType.Home) },
                    content = {
                        Image(
                            modifier = Modifier.size(20.dp),
                            painter = painterResource(R.drawable.home_ink),
                            contentDescription = null
                        )
                    }
                )
            }
        }

        // The channel rocker aligns its top to the center Row rather than to the volume rocker;
        // since that Row already shares the volume rocker's top, all three tops line up.
        Modifier.constrainAs(ch) {
            top.linkTo(volDown.top)
            start.linkTo(volDown.end)
        }
            .wrapContentHeight()
            .padding(start = 12.dp)
            .also { modifierBottom ->
                PadVerticalButton(
                    modifier = modifierBottom,
                    onTopClick = { onTap?.invoke(DPadBtnType.ChUp) },
                    onBottomClick = { onTap?.invoke(DPadBtnType.ChDown) },
                    title = "Ch",
                    topIcon = R.drawable.chevron_gray_up,
                    bottomIcon = R.drawable.chevron_gray_down,
                    background = btnBrush,
                    cornerRadius = cornerRadius,
                    innerColor = Color.Transparent,
                    offsetY = 3.dp,
                    offsetX = 2.dp,
                    blur = 5.dp,
                    iconPadding = 14.dp,
                )
            }

    }

}

/**
 * Draws one center button whose look follows its own press state: at rest a sixThemeBtnBg fill
 * with a 4.dp black shadow and no inner shadow, and while held a black fill with an 8.dp outer
 * shadow and a 7.dp inner glow, both in themeColors.bgColor.
 */
@Composable
fun SixthCenterButton(
    containerPadding: PaddingValues,
    contentPadding: PaddingValues,
    cornerRadius: Dp,
    onClick: (() -> Unit)? = null,
    content: @Composable (() -> Unit)
) {
    // Starts from a default ColorPresets so the first frame has colors, then the effect below
    // swaps in the shared app preset.
    var themeColors by remember { mutableStateOf(ColorPresets()) }
    // Keyed on Unit, so the global themeColors is read once when the button enters composition;
    // the state write triggers one recomposition with the real colors.
    LaunchedEffect(Unit) {
        themeColors = com.sollano.remotecontroller.utils.themeColors
    }
    // The remembered interaction source is given to clickable and also observed here, so isPressed
    // turns true on touch down and false on release or cancel.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Example: while held the fill is Color.Black and the elevation doubles from 4.dp to 8.dp,
    // giving a pressed-in feel.
    val topColor = if (!isPressed) sixThemeBtnBg else Color.Black
    val elevation = if (isPressed) 8.dp else 4.dp
    val shadowColor = if (!isPressed) Color.Black else themeColors.bgColor
    // Modifier order matters: containerPadding comes first so the gap stays outside the shadow and
    // fill, and clickable sits before contentPadding so the whole filled pill, padding included,
    // responds to touch. indication is null because the color change is the only press feedback.
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(containerPadding)
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(cornerRadius),
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .innerShadow(
                shape = RoundedCornerShape(cornerRadius),
                color = if (!isPressed) Color.Transparent else themeColors.bgColor,
                blur = 7.dp,
                offsetY = 0.dp,
                offsetX = 0.dp
            )
            .background(
                if (isPressed) Color.Black else topColor,
                shape = RoundedCornerShape(cornerRadius),
            )
            .clickable(interactionSource =  interactionSource, indication = null, onClick = {onClick?.invoke()})
            .padding(contentPadding),

    ) { content() }
}



/**
 * Preview passes empty callbacks, so taps in the preview do nothing.
 */
@DevicePreviews
@Composable
fun SixthVolChPadsPreview() {
    RemoteControllerTheme {
        SixthVolChPads(onTap = {}, onTapKeyboard = { } )
    }
}
