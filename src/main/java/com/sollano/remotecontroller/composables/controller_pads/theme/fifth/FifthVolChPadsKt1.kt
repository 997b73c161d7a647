/*
 * Lays out a remote-control pad with a volume rocker on the left, a two-by-two grid of small keys
 * in the middle, and a channel rocker on the right. Every press becomes a fixed string command
 * passed to onTap. A ConstraintLayout positions the three pieces relative to one another. The key
 * row is anchored to the volume rocker's end and takes its height from it, and the channel rocker
 * is anchored to the row's end and top. The caller supplies the brush, shadow colour and corner
 * radius shared by the buttons, and the composable holds no state beyond remembered click lambdas.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Each tap sends exactly one of "VOL_UP", "VOL_DOWN", "-", "DAY", "0-9", "/", "CH_UP" or "CH_DOWN"
 * to onTap. cornerRadius is a plain Float read as dp, so passing 12f gives every button 12.dp
 * corners.
 */
@Composable
fun FifthVolChPads(
    modifier: Modifier,
    btnBrush: Brush,
    inactiveInnerShadowColor: Color,
    cornerRadius: Float,
    onTap: (String) -> Unit
) {

    // Volume rocker, the two key columns and the channel rocker side by side
    ConstraintLayout(modifier) {

        // leftMKey constrains the channel rocker, which ends up rightmost, and rightMKey
        // constrains the middle row of keys.
        val (vol, leftMKey, rightMKey) = createRefs()

        // The volume rocker is pinned to the parent's top and start. Its end is also linked to the
        // row's start, while the row's start is linked back to the rocker's end.
        val verticalVolRaw = Modifier.constrainAs(vol) {
            start.linkTo(parent.start)
            end.linkTo(rightMKey.start)
            top.linkTo(parent.top)

            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
        // The 12 dp end padding is applied after constrainAs, so it lies inside the constrained
        // box and vol.end is the padded edge. Together with the row's 14 dp margin, the visible
        // gap is 12 + 14 = 26 dp. Each remember(onTap) keeps the same lambda instance across
        // recompositions until onTap changes, so the button is not handed a new callback on every
        // pass.
        PadVerticalButton(
            modifier = verticalVolRaw.wrapContentHeight().padding(end = 12.dp),
            onTopClick = remember(onTap) { { onTap("VOL_UP") } },
            onBottomClick = remember(onTap) { { onTap("VOL_DOWN") } },
            title = "Vol",
            topIcon = R.drawable.volum_up_icon,
            bottomIcon = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius.dp,
            background = btnBrush,
            innerColor = inactiveInnerShadowColor,
            shadowColor = blackSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 2.dp,
            blur = 5.dp,
            iconPadding = 14.dp
        )
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .constrainAs(rightMKey) {
                    start.linkTo(vol.end, margin = 14.dp)
                    top.linkTo(vol.top)
                    // With the top link and the fillToConstraints height, the row spans from the
                    // rocker's top to 6 dp above its bottom. For example, a 200 dp tall rocker
                    // gives a 194 dp row.
                    bottom.linkTo(vol.bottom, margin = 6.dp)
                    width = Dimension.wrapContent
                    height = Dimension.fillToConstraints
                }
        ) {
            // fillMaxHeight makes each column take the full row height, and Center arrangement
            // keeps its two keys vertically centred within it. This 6 dp end padding plus the
            // second column's 6 dp start padding leaves 12 dp between the columns.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 6.dp)
            ) {
                // The upper key gets bottom = 6 dp padding and the lower key top = 6 dp. The same
                // mirrored pair is used in both columns.
                PadSimpleButton(
                    onClick = remember(onTap) { { onTap("-") } },
                    modifier = Modifier
                        .wrapContentWidth(),
                    content = {
                        Text(
                            text = "-"
                        )
                    },
                    cornerRadius = cornerRadius.dp,
                    shadowColor = inactiveInnerShadowColor,
                    elevation = 3.dp,
                    offsetY = 2.dp,
                    offsetX = 5.dp,
                    background = btnBrush,
                    contentPadding = PaddingValues(
                        horizontal = 14.dp, vertical = 14.dp
                    ),
                    padding = PaddingValues(bottom = 6.dp)
                )
                PadSimpleButton(
                    onClick = remember(onTap) { { onTap("DAY") } },
                    modifier = Modifier
                        .wrapContentWidth(),
                    content = {
                        Text(
                            text = "DAY"
                        )
                    },
                    cornerRadius = cornerRadius.dp,
                    shadowColor = inactiveInnerShadowColor,
                    elevation = 3.dp,
                    offsetY = 2.dp,
                    offsetX = 5.dp,
                    background = btnBrush,
                    contentPadding = PaddingValues(
                        horizontal = 14.dp, vertical = 14.dp
                    ),
                    padding = PaddingValues(top = 6.dp)

                )
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 6.dp)
            ) {
                // The right column repeats the left column's styling and only changes the labels
                // and commands.
                PadSimpleButton(
                    onClick = remember(onTap) { { onTap("0-9") } },
                    modifier = Modifier
                        .wrapContentWidth(),
                    content = {
                        Text(
                            text = "0-9"
                        )
                    },
                    cornerRadius = cornerRadius.dp,
                    shadowColor = inactiveInnerShadowColor,
                    elevation = 3.dp,
                    offsetY = 2.dp,
                    offsetX = 5.dp,
                    background = btnBrush,
                    contentPadding = PaddingValues(
                        horizontal = 14.dp, vertical = 14.dp
                    ),
                    padding = PaddingValues(bottom = 6.dp)

                )
                PadSimpleButton(
                    onClick = remember(onTap) { { onTap("/") } },
                    modifier = Modifier
                        .wrapContentWidth(),
                    content = {
                        Text(
                            text = "/"
                        )
                    },
                    cornerRadius = cornerRadius.dp,
                    shadowColor = inactiveInnerShadowColor,
                    elevation = 3.dp,
                    offsetY = 2.dp,
                    offsetX = 5.dp,
                    background = btnBrush,
                    contentPadding = PaddingValues(
                        horizontal = 14.dp, vertical = 14.dp
                    ),
                    padding = PaddingValues(top = 6.dp)

                )
            }
        }
        // Linked to the row's end with no margin, so the rocker's own 12 dp start padding is the
        // only gap after the keys. Its top follows the row's top, which follows the volume
        // rocker's top, so both rockers start at the same height.
        val hChRaw = Modifier.constrainAs(leftMKey) {
            start.linkTo(rightMKey.end)
            top.linkTo(rightMKey.top)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
        // No shadowColor is passed here, unlike the volume rocker, so PadVerticalButton's default
        // for that parameter applies.
        PadVerticalButton(
            modifier = hChRaw.wrapContentHeight().padding(start = 12.dp),
            onTopClick = remember(onTap) { { onTap("CH_UP") } },
            onBottomClick = remember(onTap) { { onTap("CH_DOWN") } },
            title = "Ch",
            topIcon = R.drawable.chevron_gray_up,
            bottomIcon = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius.dp,
            background = btnBrush,
            innerColor = inactiveInnerShadowColor,
            offsetY = 3.dp,
            offsetX = 2.dp,
            blur = 5.dp,
            iconPadding = 14.dp
        )
    }
}
