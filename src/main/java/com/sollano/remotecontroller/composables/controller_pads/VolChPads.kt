/*
 * Draws a TV-remote control strip with a volume rocker on the left, a channel rocker on the right,
 * and a centre column holding Home, Keyboard and Mute buttons. ConstraintLayout places the two
 * rockers against the parent's top corners and stretches the centre column into the gap between
 * them. Each press is turned into a DPadBtnType and passed to the caller's onTap, except Keyboard,
 * which calls the view model's openKeyboard hook. If onTap is null, the rockers, Home and Mute do
 * nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The caller handles the button types it receives through onTap; this composable sends no remote
 * commands itself.
 */
@Composable
fun VolChPads(
    model: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    extra: Dp,
    onTap:((DPadBtnType)->Unit)? = null,
) {
    // Fills the width so that the rockers can pin to opposite edges, with 16 dp padding on top and
    // on both sides.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
    ) {
        // Each reference names one child's constraints. The centre column refers to chanel before
        // that pad is declared, which works because constraints are solved after all children are
        // known.
        val (volume, chanel, column) = createRefs()

        PadVerticalButton(
            onTopClick = {
                onTap?.invoke(DPadBtnType.VolumeUp)
            },
            onBottomClick = {
                onTap?.invoke(DPadBtnType.VolumeDown)
            },
            title = "Vol",
            topIcon = R.drawable.volum_up_icon,
            bottomIcon = R.drawable.volum_down_icon,
            modifier = Modifier
                .constrainAs(volume){
                    // Pinned to the top-start corner, so its own height becomes the reference
                    // height for the centre column.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        Column(
            modifier = Modifier.constrainAs(column) {
                // Matching the volume pad's top and bottom, together with fillToConstraints, makes
                // the column exactly as tall as the volume rocker. Arrangement.Center then centres
                // the buttons vertically within that span.
                top.linkTo(volume.top)
                bottom.linkTo(volume.bottom)
                start.linkTo(volume.end)
                end.linkTo(chanel.start)
                height = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Home and Keyboard share one row, and each gets 4 dp of horizontal padding as the gap
            // between them.
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Home)
                    }
                ) {
                    Icon(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.home_icon),
                        contentDescription = "home-icon"
                    )
                }
                // Keyboard skips onTap and calls model.openKeyboard only if the view model has set
                // it, so the button does nothing until then.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = {
                        model.openKeyboard?.invoke()
                    }
                ) {
                    Icon(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.keyboard_icon),
                        contentDescription = "keybord-icon"
                    )
                }
            }
            // The top padding separates Mute from the row above while keeping the column
            // vertically centred.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 12.dp),
                onClick = {
                    onTap?.invoke(DPadBtnType.Mute)
                }
            ) {
                Icon(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.mute_icon),
                    contentDescription = "mute-icon"
                )
            }
        }
        PadVerticalButton(
            onTopClick = {
                onTap?.invoke(DPadBtnType.ChUp)
            },
            onBottomClick = {
                onTap?.invoke(DPadBtnType.ChDown)
            },
            title = "Ch",
            topIcon = R.drawable.chevron_gray_up,
            bottomIcon = R.drawable.chevron_gray_down,
            modifier = Modifier
                .constrainAs(chanel) {
                    // Mirrors the volume pad, aligned to the parent's top and end, so both rockers
                    // share the same top edge.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        )
    }
}

@DevicePreviews
@Composable
fun VolChPadsPreview() {
    RemoteControllerTheme {
        // Only the required extra argument is given here, so the view model comes from the
        // hiltViewModel() default and onTap stays null.
        VolChPads(extra = 83.dp)
    }
}
