/*
 * Lays out a remote-control strip with a Vol rocker on the left, a two-by-two group of single
 * buttons in the middle and a Ch rocker on the right. Each press is passed out only as a
 * DPadBtnType value through the optional onTap callback, so when onTap is null every tap does
 * nothing. All buttons share one gradient brush and the caller's corner radius. The
 * ConstraintLayout centres the middle group and hangs both rockers off its edges, and the group
 * takes its height from the Vol rocker. A preview renders the strip with default arguments inside
 * the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The innerShadowColor argument serves as the inner colour of both rockers and as the shadow
 * colour of the four single buttons, so changing it restyles every button at once.
 */
@Composable
fun FifthVolChPads(
    model: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    innerShadowColor: Color = whiteSecondInnerShadow,
    cornerRadius: Dp = 200.dp,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    // The gradient runs from (0, 0) to (590, 90) in pixels, and TileMode.Clamp means any area
    // beyond that end point keeps the right-hand gradient colour as a flat fill.
    val brush = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset(0f, 0f),
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    )
    // The top padding of 12 dp is added after wrapContentHeight, so the strip's measured height is
    // its tallest child plus 12 dp.
    ConstraintLayout(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(top = 12.dp)
    ) {
        // Each of the three refs is used by exactly one child.
        val (volLayoutRef, chLayoutRef, simpleButtonsRef) = createRefs()
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volLayoutRef) {
                    // The Vol rocker is placed by its right edge against the middle group, not
                    // against the parent, so it moves whenever the group's width changes; its 12
                    // dp end padding is the gap between them.
                    end.linkTo(simpleButtonsRef.start)
                    top.linkTo(parent.top)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            onTopClick = {
                onTap?.invoke(DPadBtnType.VolumeUp)
            },
            onBottomClick = {
                onTap?.invoke(DPadBtnType.VolumeDown)
            },
            title = "Vol",
            topIcon = R.drawable.volum_up_icon,
            bottomIcon = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius,
            background = brush,
            innerColor = innerShadowColor,
            shadowColor = blackSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 2.dp,
            blur = 5.dp,
            iconPadding = 14.dp
        )
        Row(
            modifier = Modifier.constrainAs(simpleButtonsRef) {
                // The top and bottom of the middle group are tied to the Vol rocker, so the group
                // is as tall as that rocker.
                top.linkTo(volLayoutRef.top)
                bottom.linkTo(volLayoutRef.bottom)
                // fillToConstraints gives the row that height exactly. Without it, the columns'
                // fillMaxHeight would have no fixed height to fill, and Arrangement.Center could
                // not centre the buttons against the rocker.
                height = Dimension.fillToConstraints
                // The group is centred on the parent, and both rockers are positioned relative to
                // it.
                centerHorizontallyTo(parent)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The left column holds the Home and Play buttons. Its 6 dp end padding and the right
            // column's 6 dp start padding add up to a 12 dp gap, the same as the gap beside each
            // rocker.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 6.dp),
                Arrangement.Center,
                Alignment.Start
            ) {
                // A 6 dp bottom padding here and a 6 dp top padding on the button below give 12 dp
                // between the stacked buttons.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Home)
                    },
                    cornerRadius = cornerRadius,
                    shadowColor = innerShadowColor,
                    blur = 3.dp,
                    elevation = 2.dp,
                    offsetY = 5.dp,
                    background = brush,
                    contentPadding = PaddingValues(14.dp, 14.dp),
                    padding = PaddingValues(bottom = 6.dp),
                    content = {
                        Icon(imageVector = Icons.Default.Home, contentDescription = null)
                    }
                )
                // Tapping this button sends DPadBtnType.Play.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Play)
                    },
                    cornerRadius = cornerRadius,
                    shadowColor = innerShadowColor,
                    blur = 3.dp,
                    elevation = 2.dp,
                    offsetY = 5.dp,
                    background = brush,
                    contentPadding = PaddingValues(14.dp, 14.dp),
                    padding = PaddingValues(top = 6.dp),
                    content = {
                        Icon(imageVector = Icons.Default.Menu, contentDescription = null)
                    }
                )
            }
            // The right column holds the Pause and Next buttons and uses the same spacing as the
            // left column.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 6.dp),
                Arrangement.Center,
                Alignment.Start
            ) {
                // Tapping this button sends DPadBtnType.Pause.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Pause)
                    },
                    cornerRadius = cornerRadius,
                    shadowColor = innerShadowColor,
                    blur = 3.dp,
                    elevation = 2.dp,
                    offsetY = 5.dp,
                    background = brush,
                    contentPadding = PaddingValues(14.dp, 14.dp),
                    padding = PaddingValues(bottom = 6.dp),
                    content = {
                        Icon(imageVector = Icons.Default.Info, contentDescription = null)
                    }
                )
                // Tapping this button sends DPadBtnType.Next.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Next)
                    },
                    cornerRadius = cornerRadius,
                    shadowColor = innerShadowColor,
                    blur = 3.dp,
                    elevation = 2.dp,
                    offsetY = 5.dp,
                    background = brush,
                    contentPadding = PaddingValues(14.dp, 14.dp),
                    padding = PaddingValues(top = 6.dp),
                    content = {
                        Icon(imageVector = Icons.Default.Settings, contentDescription = null)
                    }
                )
            }
        }
        // The Ch rocker is anchored by its left edge to the middle group's right edge, with a 12
        // dp start padding. Together with the Vol rocker this keeps the three parts spaced evenly
        // around the centred group.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(chLayoutRef) {
                    // Because this links to the group rather than to the parent's end, a wide Ch
                    // rocker grows outward instead of pushing into the middle buttons.
                    start.linkTo(simpleButtonsRef.end)
                    // Both rockers align to the parent top, and the middle group follows only the
                    // Vol rocker's height.
                    top.linkTo(parent.top)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            onTopClick = {
                onTap?.invoke(DPadBtnType.ChUp)
            },
            onBottomClick = {
                onTap?.invoke(DPadBtnType.ChDown)
            },
            title = "Ch",
            topIcon = R.drawable.chevron_gray_up,
            bottomIcon = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius,
            background = brush,
            innerColor = innerShadowColor,
            offsetY = 3.dp,
            offsetX = 2.dp,
            blur = 5.dp,
            iconPadding = 14.dp
        )
    }
}

/**
 * The preview is rendered once for each device configuration listed in DevicePreviews.
 */
@DevicePreviews
@Composable
fun FifthVolChPadsPreview() {
    // The app theme wraps the strip so that it is drawn under that theme in the preview.
    RemoteControllerTheme {
        // All defaults apply here, including a null onTap, so presses in the preview send nothing.
        FifthVolChPads()
    }
}
