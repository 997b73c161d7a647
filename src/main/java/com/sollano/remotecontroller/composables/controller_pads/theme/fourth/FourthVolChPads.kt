/*
 * Lays out one horizontal strip of a remote-control pad, with a volume rocker on the left, a
 * four-button media block centred across the full width and a channel rocker on the right, all
 * placed by a single ConstraintLayout. Each button's click handler comes from a call such as
 * VolumeUpTap(onTap) or PauseTap(onTap), and every one of these calls receives the same onTap
 * callback. All buttons share the caller's cornerRadius and the flat fourthBtnBg fill, so one
 * argument restyles the whole strip. The composable keeps no remembered state and rebuilds the
 * strip from its two arguments on each recomposition.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Draws the volume pad, a two-column centre block of four media buttons (Previous and Play, Pause
 * and Next), and the channel pad in one row. Every tap is reported through onTap with that
 * button's key.
 */
@Composable
internal fun FourthVolChPads(
    cornerRadius: Float,
    onTap: ((DPadBtnType) -> Unit)?
) {
    // fillMaxWidth gives the constraints the full row width, so centring the middle block against
    // parent start and end lands it in the middle of the row.
    ConstraintLayout(Modifier.fillMaxWidth()) {
        // The refs are created up front, so the volume pad can link to centRef even though the
        // centre block is declared after it.
        val (volRef, chRef, centRef) = createRefs()
        // A vertical gradient with two identical stops paints a flat fourthBtnBg fill, and every
        // button in the strip uses the same brush.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volRef) {
                    // Linking to both parent top and parent bottom centres the pad vertically
                    // against the tallest child, which sets the layout's height.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // Starting at parent.start and ending at centRef.start centres the pad in the
                    // gap left of the middle block, and padding(end = 12.dp) keeps 12dp clear of
                    // it. For example, a 400dp row with a 200dp centre block leaves a 100dp gap,
                    // and the pad is centred in that gap.
                    end.linkTo(centRef.start)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            onTopClick = VolumeUpTap(onTap),
            onBottomClick = VolumeDownTap(onTap),
            title = "Vol",
            topIcon = R.drawable.volum_up_icon,
            bottomIcon = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius.dp,
            background = Brush.verticalGradient(
                colors = listOf(
                    fourthBtnBg,
                    fourthBtnBg
                )
            ),
            innerColor = whiteSecondInnerShadow,
            shadowColor = blackSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 3.dp,
            blur = 4.dp
        )
        // Centre block: two columns with two buttons each
        Row(Modifier.constrainAs(centRef) {
            // Both horizontal edges go to the parent, not to the side pads, so the block sits at
            // the exact middle of the row and the pads fit into whatever space is left on either
            // side.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }, Arrangement.Start, Alignment.Top) {
            // The first column holds Previous above Play. Arrangement.Center only matters if the
            // column is given more height than its two buttons need.
            Column(
                modifier = Modifier
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This Row wraps a single button, so its Start and Top settings do not move
                // anything.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The three positional dp values fill the parameters that follow shadowColor
                    // in PadSimpleButton's declaration. Kotlin allows positional arguments after
                    // named ones only when the named arguments sit in their declared positions, so
                    // cornerRadius and shadowColor must keep their order here.
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = PreviousTap(onTap),
                        cornerRadius = cornerRadius.dp,
                        shadowColor = whiteSecondInnerShadow,
                        3.dp, 3.dp, 4.dp,
                        background = Brush.verticalGradient(
                            colors = listOf(
                                fourthBtnBg,
                                fourthBtnBg
                            )
                        ),
                        padding = PaddingValues(27.dp, 16.dp)
                    ) {
                        // This button uses 8dp of side padding where the other three use 2dp. Its
                        // content is therefore 20 + 16 = 36dp wide against 20 + 4 = 24dp, which
                        // makes Previous 12dp wider than Play.
                        Column(
                            modifier = Modifier.padding(horizontal = 8.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Padding is applied before size, so the icon occupies 4 + 12 + 4 =
                            // 20dp of width and 12dp of height. Color.Unspecified draws the
                            // drawable in its own colours, with no tint.
                            Icon(
                                painter = painterResource(id = R.drawable.dot_point_white_on),
                                contentDescription = "PadSimpleButton",
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(horizontal = 4.dp)
                                    .size(12.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
                // The top padding puts an 8dp gap between the two rows. The shared
                // PaddingValues(27.dp, 16.dp) keeps Play the same height as Previous.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    onClick = PlayTap(onTap),
                    cornerRadius = cornerRadius.dp,
                    shadowColor = whiteSecondInnerShadow,
                    3.dp, 3.dp, 4.dp,
                    background = Brush.verticalGradient(
                        colors = listOf(
                            fourthBtnBg,
                            fourthBtnBg
                        )
                    ),
                    padding = PaddingValues(27.dp, 16.dp)
                ) {
                    // With 2dp side padding, the content here is 24dp wide.
                    Column(
                        modifier = Modifier.padding(horizontal = 2.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.circle1),
                            contentDescription = "PadSimpleButton",
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(horizontal = 4.dp)
                                .size(12.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
            // The second column holds Pause above Next. The outer Row uses Arrangement.Start, so
            // the two columns sit side by side with no gap between them.
            Column(
                modifier = Modifier
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Pause copies Previous's button settings but uses the narrower 2dp inner
                    // padding, so its content is 12dp narrower than Previous.
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = PauseTap(onTap),
                        cornerRadius = cornerRadius.dp,
                        shadowColor = whiteSecondInnerShadow,
                        3.dp, 3.dp, 4.dp,
                        background = Brush.verticalGradient(
                            colors = listOf(
                                fourthBtnBg,
                                fourthBtnBg
                            )
                        ),
                        padding = PaddingValues(27.dp, 16.dp)
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 2.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // square_1 is the only drawable in the block that is not shared with
                            // another button.
                            Icon(
                                painter = painterResource(id = R.drawable.square_1),
                                contentDescription = "PadSimpleButton",
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(horizontal = 4.dp)
                                    .size(12.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
                // Next reuses Previous's dot drawable, so those two buttons differ only in their
                // handler, their top gap and their inner padding.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    onClick = NextTap(onTap),
                    cornerRadius = cornerRadius.dp,
                    shadowColor = whiteSecondInnerShadow,
                    3.dp, 3.dp, 4.dp,
                    background = Brush.verticalGradient(
                        colors = listOf(
                            fourthBtnBg,
                            fourthBtnBg
                        )
                    ),
                    padding = PaddingValues(27.dp, 16.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 2.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.dot_point_white_on),
                            contentDescription = "PadSimpleButton",
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(horizontal = 4.dp)
                                .size(12.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }
        // The channel pad mirrors the volume pad. It starts at centRef.end and ends at parent.end,
        // so it is centred in the gap right of the middle block, and padding(start = 12.dp) keeps
        // the 12dp clearance on that side.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(chRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(centRef.end)
                    // Changing this link to chRef's own neighbours instead of the parent would
                    // shift the channel pad out of the right-hand gap.
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            onTopClick = ChUpTap(onTap),
            onBottomClick = ChDownTap(onTap),
            title = "Ch",
            topIcon = R.drawable.chevron_gray_up,
            bottomIcon = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius.dp,
            background = Brush.verticalGradient(
                colors = listOf(
                    fourthBtnBg,
                    fourthBtnBg
                )
            ),
            innerColor = whiteSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 3.dp,
            blur = 4.dp
        )
    }
}
