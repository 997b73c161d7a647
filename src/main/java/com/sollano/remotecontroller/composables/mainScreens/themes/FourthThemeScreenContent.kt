/*
 * Builds one full-screen remote-control layout as an object that is called like a composable
 * lambda: the host constructs FourthThemeScreenContent with shared state and callbacks, and
 * invoke() draws it. A ConstraintLayout stacks a top image strip, a fixed-height HorizontalPager
 * whose page index picks the content, a dot row laid over the pager's top edge, and a bottom slot
 * filled by the bottomBar lambda. Almost every size is derived from the centerW and centerH
 * states, so the layout recomposes when they change, and page 1 writes its pad size back into
 * padBtnWidth. Taps on the pad images and brand banners send command strings through
 * connectionViewModel.sendCommandForTheme2. The pager and the dot row share pagerState: the dots
 * read currentPage, and tapping a dot scrolls the pager through coroutineScope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class FourthThemeScreenContent(
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Dp>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val themeColors: MutableState<ColorPresets>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // animateChanges = false makes constraint changes apply at once rather than animating
            // between layouts when the derived sizes change.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain),
                animateChanges = false
            ) {
                // The ten references are taken in order from the ids in listId, so the order of
                // that array decides which id each name stands for.
                val (topBar, pager, playPause, xTimes, triangleView, bluetoothIcon, imgTheme, imgSetting, keyBoard, bottomTab) = createRefsFor(
                    *listId
                )

                // ✅ TOP TOUCH BLOCKER STRIP
                val topBlockerHeight = (centerH.value.value * 0.05f).dp
                // The strip is 5% of centerH tall, for example 40dp when centerH is 800dp, and it
                // anchors the pager and the dot row below it.
                Image(
                    painter = painterResource(id = R.drawable.top_off),
                    contentDescription = "Top Offset",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(topBlockerHeight)
                        .constrainAs(topBar) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )

                // ✅ HORIZONTAL PAGER (MAIN CONTENT)
                val pagerHeight = (centerH.value.value * 0.8f).dp
                // With a fixed height and both top and bottom linked, ConstraintLayout centres the
                // pager between the top strip and the bottom bar. At 80% of centerH it is 640dp
                // tall when centerH is 800dp.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(pager) {
                            top.linkTo(topBar.bottom)
                            bottom.linkTo(bottomTab.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.value(pagerHeight)
                        }
                ) { index ->

                    when (index) {
                        // Page 1 is a three-by-three pad of images placed by offsets from the
                        // centre of a box rather than by a grid layout.
                        1 -> {
                            Column(
                                modifier = Modifier.fillMaxSize()
                            ) {

                                Spacer(modifier = Modifier.height(24.dp))

                                // BoxWithConstraints exposes maxWidth, the width this page gets
                                // after the 24dp spacer, and every pad size below is derived from
                                // it.
                                BoxWithConstraints(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .weight(1f)
                                ) {
                                    // padButton is the square side (70% of the available width)
                                    val padButton = maxWidth * 0.7f
                                    // Writes the computed side back to shared state during
                                    // composition, so code holding padBtnWidth sees the current
                                    // pad size.
                                    padBtnWidth.value = padButton

                                    // Helper to convert Int (px) to Dp
                                    fun pxToDp(px: Int): Dp = (px / density.density).dp

                                    // Compute the button size in Dp
                                    val buttonHeightDp = pxToDp(with(density) { padButton.roundToPx() } / 3)



                                    // Set Y positions for each row (centered vertically)
                                    val row1Y = centerH.value * 0.2f - 30.dp
                                    // Rows 2 and 3 each move up by 1.5 times buttonHeightDp. With
                                    // centerH at 800dp, maxWidth at 360dp and density 2.0,
                                    // padButton is 252dp, which is 504px, and 504 / 3 gives 168px,
                                    // or 84dp. Row 1 is then 160 - 30 = 130dp, row 2 is 280 - 126
                                    // = 154dp and row 3 is 440 - 126 = 314dp below the centre.
                                    val row2Y = centerH.value * 0.35f - (buttonHeightDp + (buttonHeightDp * 0.5f))
                                    val row3Y = centerH.value * 0.55f - (buttonHeightDp + (buttonHeightDp * 0.5f))

                                    // Column offsets (relative to center, parent is full width)
                                    val leftX = -(buttonHeightDp + (buttonHeightDp * 0.23f))
                                    val centerX = 0.dp
                                    // Side columns sit 1.23 times buttonHeightDp from the centre;
                                    // in the example above that is 84 × 1.23 ≈ 103.3dp to each
                                    // side.
                                    val rightX = (buttonHeightDp + (buttonHeightDp * 0.23f))

                                    // Every button is exactly padButton wide
                                    padbutton.forEachIndexed { idx, item ->
                                        val (x, y) = when (idx) {
                                            // Indices 0 to 8 fill the grid row by row from the top
                                            // left. Any further item in padbutton falls into else
                                            // and is drawn at the centre, on top of index 4's
                                            // position.
                                            0 -> leftX to row1Y
                                            1 -> centerX to row1Y
                                            2 -> rightX to row1Y
                                            3 -> leftX to row2Y
                                            4 -> centerX to row2Y
                                            5 -> rightX to row2Y
                                            6 -> leftX to row3Y
                                            7 -> centerX to row3Y
                                            8 -> rightX to row3Y
                                            else -> 0.dp to 0.dp
                                        }

                                        // Each image keeps the full padButton square while the
                                        // column spacing is only about 1.23 times a third of that
                                        // square, so the squares overlap, and offset moves the
                                        // drawing and its touch area together.
                                        Image(
                                            painter = painterResource(id = item),
                                            contentDescription = "Pad Button",
                                            modifier = Modifier
                                                .size(padButton) // ⭐ exactly the square padButton
                                                .offset(x = x, y = y)
                                                .align(Alignment.Center)
                                                .aspectRatio(1f)
                                                .pointerInput(idx) {
                                                    // pointerInput is keyed on idx, so each image's tap
                                                    // detector stays tied to its own index. The tap
                                                    // sends commandList[idx], which relies on
                                                    // commandList holding an entry for every index in
                                                    // padbutton.
                                                    detectTapGestures {
                                                        connectionViewModel.sendCommandForTheme2(
                                                            commandList[idx]
                                                        )
                                                    }
                                                },
                                            contentScale = ContentScale.Fit,
                                            colorFilter = ColorFilter.tint(themeColors.value.buttonColor)
                                        )
                                    }
                                }
                            }
                        }

                        // Page 2 is a column of brand banners with 16dp side padding and a 12dp
                        // gap between them, each sending a fixed command string on tap.
                        2 -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {

                                // GOOGLE TV
                                Image(
                                    painter = painterResource(id = R.drawable.google_banner),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height((centerH.value.value * 0.12f).dp)
                                        .pointerInput(Unit) {
                                            // pointerInput(Unit) never restarts the detector,
                                            // which holds because the command string is a
                                            // constant.
                                            detectTapGestures(onTap = {
                                                connectionViewModel.sendCommandForTheme2("key-sendkey power")
                                            })
                                        },
                                    contentScale = ContentScale.Fit
                                )

                                // FIRESTICK
                                Image(
                                    painter = painterResource(id = R.drawable.firestick_banner),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height((centerH.value.value * 0.12f).dp)
                                        .pointerInput(Unit) {
                                            // This is the only banner on the page that sends
                                            // "key-sendkey z"; the other four send "key-sendkey
                                            // power".
                                            detectTapGestures(onTap = {
                                                connectionViewModel.sendCommandForTheme2("key-sendkey z")
                                            })
                                        },
                                    contentScale = ContentScale.Fit
                                )

                                // LG
                                val smartTvBannerHeight = (centerH.value.value * 0.12f).dp
                                // Three banners are 12% of centerH tall and the Roku banner is
                                // 14%. With centerH at 800dp that is 96dp three times plus 112dp
                                // and four 12dp gaps, 448dp in total.
                                Image(
                                    painter = painterResource(id = R.drawable.lg_banner),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(smartTvBannerHeight)
                                        .pointerInput(Unit) {
                                            detectTapGestures(onTap = {
                                                connectionViewModel.sendCommandForTheme2("key-sendkey power")
                                            })
                                        },
                                    contentScale = ContentScale.Fit
                                )

                                // ROKU
                                Image(
                                    painter = painterResource(id = R.drawable.roku_banner),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height((centerH.value.value * 0.14f).dp)
                                        .pointerInput(Unit) {
                                            detectTapGestures(onTap = {
                                                connectionViewModel.sendCommandForTheme2("key-sendkey power")
                                            })
                                        },
                                    contentScale = ContentScale.Fit
                                )

                                // APPLE TV
                                Image(
                                    painter = painterResource(id = R.drawable.apple_tv_remote),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .pointerInput(Unit) {
                                            // fillMaxHeight inside the Column takes the height
                                            // left over after the banners above; in the 800dp
                                            // example that leaves 192dp of the 640dp pager.
                                            detectTapGestures(onTap = {
                                                connectionViewModel.sendCommandForTheme2("key-sendkey power")
                                            })
                                        },
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }

                        // Page 3 forwards each command from the globe through sendRemoteCommand
                        // with the same connectionViewModel.
                        3 -> {
                            // ✨ Particle 3D Globe (Ai Pad)
                            ParticleGlobe3D(
                                centerH = centerH.value.value,
                                theme2ButtonColor = themeColors.value.buttonColor,
                                onCommand = { sendRemoteCommand(connectionViewModel, it) }
                            )
                        }

                        else -> {
                            // Every index not matched above, including page 0, shows this remote
                            // layout.
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center
                            ) {


                                // The spacer is exactly the status-bar inset tall, which shifts
                                // the vertically centred remote down by that amount.
                                Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))
                                // The remote's height and paddings scale from centerH: 72% for its
                                // height, 65% for the tap-pad start padding and 34% for the
                                // volume-slider offset, for example 576dp, 520dp and 272dp when
                                // centerH is 800dp.
                                RemoteTheme2(
                                    modifier = Modifier.height(centerH.value * .72f),
                                    connectionViewModel = connectionViewModel,
                                    sliderYOffset = 0.dp,
                                    remoteYOffset = 0.dp,
                                    verticalSliderPadding = 16.dp,
                                    tapPadStartPadding = centerH.value * .65f,
                                    volumeSliderOffset = centerH.value * .34f,
                                    containerWidth = centerW.value,
                                    containerHeight = centerH.value,
                                    placeHolder = true,
                                    sendKeyBoardCommandToRemote = { openKeyboard() },
                                    alpha = 0f,
                                    theme = themeColors.value
                                )



                            }
                        }
                    }
                }

                // ✅ TOP INDICATOR / PAGER DOTS
                Box(modifier = Modifier
                    .height((((centerW.value.value * .05f) - (centerW.value.value * .03f)) / 2).dp)
                    .fillMaxWidth()
                    .background(color = bgMain)
                    .constrainAs(triangleView) {
                        // Linked to the bottom of the top strip like the pager, and declared after
                        // it, so this row is drawn over the top edge of the pager.
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        top.linkTo(topBar.bottom)
                    }, content = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The row always draws four dots, which matches pages 0 to 3 handled above
                        // and needs colorsArray4 to hold at least four colours.
                        repeat(4) { index ->
                            val color =
                                if (index == pagerState.currentPage) Offwhite else colorsArray4[index]
                            // The active dot is 5% of centerW wide and the others are 3%, for
                            // example 20dp against 12dp when centerW is 400dp. The strip's height
                            // is half that difference, 4dp in the same case.
                            val dotWidth =
                                if (index == pagerState.currentPage) (centerW.value * .05f) else (centerW.value * .03f)
                            Box(
                                modifier = Modifier
                                    .size(width = dotWidth, height = centerW.value * .03f)
                                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                        // animateScrollToPage suspends, so it is launched in the
                                        // caller's coroutineScope instead of being run in the
                                        // click callback. indication = null above removes the
                                        // ripple on the dot.
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(index)
                                        }
                                    }
                                    .background(
                                        color = color,
                                        shape = RoundedCornerShape(
                                            topStart = 0.dp,
                                            topEnd = 0.dp,
                                            bottomStart = 5.dp,
                                            bottomEnd = 5.dp
                                        )
                                    )
                            )
                        }

                    }
                })

                // BOTTOM BAR
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(bottomTab) {
                            // Only the bottom edge is constrained, which is enough because
                            // fillMaxWidth spans the width. The pager's bottom link points to this
                            // box's top, so the bar's height affects where the pager is centred.
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    // The bottom bar's content comes entirely from the caller's lambda.
                    bottomBar()
                }
            }
        }
    }
}
