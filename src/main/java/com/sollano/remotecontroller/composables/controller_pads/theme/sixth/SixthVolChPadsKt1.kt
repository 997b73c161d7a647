/*
 * Lays out a remote-control strip in a ConstraintLayout: a Vol up/down pad on the left, a Ch
 * up/down pad on the right, and a column of three image buttons between them. Each press is passed
 * to the caller as a plain integer through onTap, except the top centre button, which calls
 * onTapKeyboard instead. The caller supplies the brush and corner radius, and both pads and the
 * centre buttons use them so they match.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun SixthVolChPads(
    animCount: MutableState<Int>,
    btnBrush: Brush,
    cornerRadius: Dp,
    onTapKeyboard: () -> Unit,
    onTap: (Int) -> Unit
) {
    // Width fills the parent while height wraps. The tallest of the three children therefore sets
    // the strip's height, and each child is pinned to both parent top and bottom so it centres
    // vertically within it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {

        // The two pads link their inner edges to kb, and kb links its start back to volMinus.end,
        // so the centre column follows the Vol pad.
        val (volMinus, volPlus, kb) = createRefs()

        // Top press sends 3 and bottom press sends 4. The caller maps these codes to commands, so
        // changing a number changes what the pad triggers.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volMinus) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(kb.start)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            onTopClick = {
                onTap(3)

            },
            onBottomClick = {
                onTap(4)

            },
            title = "Vol",
            topIcon = R.drawable.volum_up_icon,
            bottomIcon = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius,
            background = btnBrush,
            innerColor = Color.Transparent,
            shadowColor = blackSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 2.dp,
            blur = 5.dp,
            iconPadding = 14.dp


        )

        // The Ch pad sends 8 on top and 9 on bottom. It passes no shadowColor, so the default
        // declared by PadVerticalButton applies instead of blackSecondInnerShadow.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volPlus) {
                    start.linkTo(kb.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            onTopClick = {
                onTap(8)

            },
            onBottomClick = {

                onTap(9)


            },
            title = "Ch",
            topIcon = R.drawable.chevron_gray_up,
            bottomIcon = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius,
            background = btnBrush,
            innerColor = Color.Transparent,
            offsetY = 3.dp,
            offsetX = 2.dp,
            blur = 5.dp,
            iconPadding = 14.dp


        )


        // kb is constrained only at start, top and bottom, so its horizontal position comes from
        // the Vol pad's end edge.
        Row(horizontalArrangement = Arrangement.Start,

            modifier = Modifier.constrainAs(kb) {
                start.linkTo(volMinus.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }) {
            // fillMaxHeight with Center arrangement keeps the three stacked buttons in the
            // vertical middle of the strip.
            Column(
                modifier = Modifier
                    .fillMaxHeight(), verticalArrangement = Arrangement.Center
            )
            {
                // This button gets zero for its first PaddingValues, while the two below get top =
                // 8.dp. That is the only layout difference between the three calls.
                SixthCenterButton(
                    PaddingValues(0.dp),
                    PaddingValues(horizontal = 22.dp, vertical = 8.dp),

                    cornerRadius = cornerRadius,
                    onClick = {
                        onTapKeyboard()
                    }
                )
                {
                    // A null content description leaves the image unlabelled. FillBounds stretches
                    // the drawable to exactly 30dp by 30dp, ignoring its aspect ratio.
                    Image(
                        painterResource(id = R.drawable.six_keyboard_image),
                        null,
                        modifier = Modifier.size(30.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }

                // This button sends 0 through onTap.
                SixthCenterButton(
                    PaddingValues(top = 8.dp),
                    PaddingValues(horizontal = 22.dp, vertical = 8.dp),

                    cornerRadius = cornerRadius,
                    onClick = {
                        onTap(0)


                    }
                )
                {
                    Image(
                        painterResource(id = R.drawable.mute_ic),
                        null,
                        modifier = Modifier.size(30.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }

                // This button sends 5 through onTap.
                SixthCenterButton(
                    PaddingValues(top = 8.dp),
                    PaddingValues(horizontal = 22.dp, vertical = 8.dp),

                    cornerRadius = cornerRadius,
                    onClick = {
                        onTap(5)

                    }
                )
                {
                    Image(
                        painterResource(id = R.drawable.six_home_btn),
                        null,
                        modifier = Modifier.size(30.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }


        }
    }


}
