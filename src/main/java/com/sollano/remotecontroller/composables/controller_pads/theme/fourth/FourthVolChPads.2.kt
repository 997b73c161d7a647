/*
 * Lays out one row of remote-control pads: a volume rocker on the left, a two-by-two block of
 * simple buttons in the middle, and a channel rocker on the right. The middle block is the only
 * piece tied to the parent ConstraintLayout. Each rocker is linked to one of its side edges and
 * centered vertically on it, so the block's size decides where the rockers land. Every press
 * becomes a DPadBtnType and goes out through the optional onTap callback. All buttons share one
 * brush and one corner radius.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The same cornerRadius value is passed to all six buttons, so changing it reshapes the whole row
 * at once. Every click lambda calls onTap with a safe call, so when onTap is null, which is the
 * default, presses do nothing.
 */
@Composable
fun FourthVolChPads(
    model: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 100.dp,
    onTap: ((type: DPadBtnType) -> Unit)? = null,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // refSimple is the anchor: the parent centers it, and refVolume and refChannel are
        // constrained only against its edges.
        val (refVolume,refChannel,refSimple) = createRefs()

        // Both gradient stops are the same fourthBtnBg, so the brush paints a solid fill. It is
        // still built as a Brush because it is passed as the buttons' background argument.
        val brush = Brush.verticalGradient(
            colors = listOf(
                fourthBtnBg,
                fourthBtnBg,
            )
        )

        PadVerticalButton(
            modifier = Modifier
                .constrainAs(refVolume){
                    // The volume rocker's end meets the middle block's start. The padding(end =
                    // 12.dp) that follows constrainAs falls inside the constrained bounds, which
                    // leaves a 12dp gap before the block.
                    end.linkTo(refSimple.start)
                    // The rocker is centered on the block, not on the parent, so the two stay
                    // aligned even when their heights differ.
                    centerVerticallyTo(refSimple)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            onTopClick = { onTap?.invoke(DPadBtnType.VolumeUp) },
            onBottomClick = { onTap?.invoke(DPadBtnType.VolumeDown) },
            title = "Vol",
            topIcon = R.drawable.volum_up_icon,
            bottomIcon = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius,
            background = brush,
            innerColor = whiteSecondInnerShadow,
            shadowColor = blackSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 3.dp,
            blur = 4.dp,
        )

        // Middle block: two columns of simple buttons between the volume and channel pads
        Row(
            modifier = Modifier
                .constrainAs(refSimple){
                    // The middle block is centered in the parent both horizontally and vertically,
                    // and the rockers hang off its sides.
                    centerTo(parent)
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The left column holds Mute above Home. Each button has empty content, so its size
            // comes only from the PaddingValues it is given: 27dp on each side horizontally and
            // 16dp above and below.
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row {
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = { onTap?.invoke(DPadBtnType.Mute) },
                        cornerRadius = cornerRadius,
                        shadowColor = whiteSecondInnerShadow,
                        offsetX = 3.dp,
                        offsetY = 3.dp,
                        blur = 4.dp,
                        background = brush,
                        padding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                        content = { },
                    )
                }

                // Home adds padding(top = 8.dp), which puts an 8dp gap between it and the Mute
                // button above. The right column uses the same gap.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    onClick = { onTap?.invoke(DPadBtnType.Home) },
                    cornerRadius = cornerRadius,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 3.dp,
                    blur = 4.dp,
                    background = brush,
                    padding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                    content = { },
                )
            }

            // The right column holds Back above Next. It copies the left column's spacing and
            // styling, so the two columns line up row by row.
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row {
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = { onTap?.invoke(DPadBtnType.Back) },
                        cornerRadius = cornerRadius,
                        shadowColor = whiteSecondInnerShadow,
                        offsetX = 3.dp,
                        offsetY = 3.dp,
                        blur = 4.dp,
                        background = brush,
                        padding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                        content = { },
                    )
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    onClick = { onTap?.invoke(DPadBtnType.Next) },
                    cornerRadius = cornerRadius,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 3.dp,
                    offsetY = 3.dp,
                    blur = 4.dp,
                    background = brush,
                    padding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                    content = { },
                )
            }
        }

        // The channel rocker mirrors the volume rocker: its start links to the block's end, with a
        // 12dp start padding. Unlike the volume rocker, it passes no shadowColor, so
        // PadVerticalButton's own default shadow color applies.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(refChannel) {
                    start.linkTo(refSimple.end)
                    // Centering on refSimple keeps the channel rocker level with the volume
                    // rocker, because both share the same vertical anchor.
                    centerVerticallyTo(refSimple)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            onTopClick = { onTap?.invoke(DPadBtnType.ChUp) },
            onBottomClick = { onTap?.invoke(DPadBtnType.ChDown) },
            title = "Ch",
            topIcon = R.drawable.chevron_gray_up,
            bottomIcon = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius,
            background = brush,
            innerColor = whiteSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 3.dp,
            blur = 4.dp,
        )
    }
}

@DevicePreviews
@Composable
fun FourthVolChPadsPreview(){
    RemoteControllerTheme {  }
}
