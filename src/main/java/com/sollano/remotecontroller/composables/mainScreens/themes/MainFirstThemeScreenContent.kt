/*
 * Builds one remote-control screen in a full-size ConstraintLayout and chooses its blocks from the
 * screen size in screenDim and the isPremium, isSwipeScreen, visible and isBackEnable flags. The
 * connection rows and category controls stack down from the top. The slider, channel and power
 * blocks are anchored upward from the bottom, using the power button (refToConnectButton) as their
 * reference. The view model and the tap and premium callbacks are passed down to the child
 * composables, which receive the user's actions.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope

//Content of Screen
@Composable()
internal fun MainFirstThemeScreenContent(
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    density: Density,
    pagerState: PagerState,
    circlePadHeight: MutableState<Dp>,
    circlePadWidth: MutableState<Dp>,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    bottomBar: @Composable() () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Each reference is used by at most one child composed in a given pass. For example,
        // refToPager goes to either SwipeButton or ChannelsGroup, never both.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(color = bgMain)
        )
        {
            // Create references for the composable to constrain
            val (refToBottomBar,
                refToRefScreenTxt,
                refToPager,
                refToChannelText,
                refToConnectButton,
                refToControlsTxt,
                refToCategoryRow,
                refToNavigateToSlider,
                refToChannelButtonsGap,
                refToConnect,
                refToKeySubgroup) = createRefs()

                // ConnectedDevice and Connect are both pinned 16.dp below the top. When Connect is
                // shown, it overlaps the ConnectedDevice row instead of sitting below it.
                ConnectedDevice(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .constrainAs(refToChannelText) {
                            top.linkTo(parent.top, 16.dp)
                        }, connectionViewModel
                )
                // Connect composes only when connectionState.value equals false.
                if (connectionState.value == false) {
                    Connect(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .constrainAs(refToConnect) {
                                top.linkTo(parent.top, 16.dp)
                            }, connectionViewModel
                    )
                }

            // Category Row
            CategoryRow(
                modifier = Modifier
                    .padding(top = 15.dp, start = 15.dp)
                    .constrainAs(refToCategoryRow) {
                        // The category row is linked to ConnectedDevice's bottom, not Connect's,
                        // so it keeps the same position whether Connect is shown or not.
                        top.linkTo(refToChannelText.bottom, 16.dp)
                    },
                pagerState, coroutineScope
            )

            // Controls text
            ControlsText(
                modifier = Modifier
                    .padding(start = 15.dp)
                    .constrainAs(refToControlsTxt) {
                        top.linkTo(refToCategoryRow.bottom, 12.dp)
                    }
            )


            // For Sliders ...........


            if (screenDim.width.isLess2(585.dp) || screenDim.height.isLess2(695.dp) ||
                screenDim.width.isGreaterOrEqualTo(585.dp) && screenDim.height
                    .isGreaterOrEqualTo(695.dp) &&
                !isPremium || !isSwipeScreen
            ) {
                // The sliders are fixed 104.dp above the bottom, which is the same slot
                // KeySubgroup uses below.
                SlidersGroup(
                    modifier = Modifier
                        .constrainAs(refToNavigateToSlider) {
                            bottom.linkTo(parent.bottom, 104.dp)
                        },
                    connectionViewModel, onTapConnect, navigateToPremium
                )
            } else {
                // This call has no constrainAs, so the pager takes no part in the reference
                // layout. It also receives bottomBar.
                CirclePadSlidePager(
                    modifier = Modifier,
                    circlePadWidth,
                    circlePadHeight,
                    connectionViewModel,
                    onTapConnect,
                    bottomBar
                )
            }


            // For Slider Visibility ...........
            if (visible.value && isBackEnable) {
                // Each time this branch composes, it writes false into sliderVisible.
                sliderVisible.value = false
                KeySubgroup(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(refToKeySubgroup) {
                            bottom.linkTo(parent.bottom, 104.dp)
                        },
                    connectionViewModel
                )
            }

            //Channel Button and Circular Pad Divider Line
            MasterDivider(
                modifier = Modifier
                    .background(Color.White)
                    .constrainAs(refToChannelButtonsGap) {
                        // This divider sits 50.dp above the power button, while the second divider
                        // sits 12.dp above it. Both distances therefore shift with the power
                        // button's own offset.
                        bottom.linkTo(refToConnectButton.top, 50.dp)
                    }
                    .fillMaxWidth()
                    .height(1.dp)
                    .alpha(0.7f)
            )


            if (screenDim.width.isGreaterOrEqualTo(
                    585.dp
                ) && screenDim.height.isGreaterOrEqualTo(695.dp) && !isSwipeScreen
            ) {
                // Pad Swipers
                SwipeButton(
                    modifier = Modifier.constrainAs(refToPager) {
                        bottom.linkTo(
                            refToConnectButton.top,
                            36.dp
                        )
                    }, isPremium
                )
            } else {
                // Channel Buttons
                ChannelsGroup(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(refToPager) {
                            // With only a 1.dp gap, the channel buttons sit directly above the
                            // power button.
                            bottom.linkTo(refToConnectButton.top, 1.dp)
                        },
                    connectionViewModel, onTapConnect
                )
            }

            // Power button
            PowerSubgroup(
                modifier = Modifier
                    .constrainAs(refToConnectButton) {
                        // The offset is read while constraints are resolved. Large screens (at
                        // least 585×695 dp) get 36.dp, and all others get 64.dp. Every block
                        // anchored to refToConnectButton moves with it.
                        if (screenDim.width.isGreaterOrEqualTo(
                                585.dp
                            ) && screenDim.height.isGreaterOrEqualTo(695.dp)
                        ) {
                            bottom.linkTo(parent.bottom, 36.dp)
                        } else {
                            bottom.linkTo(parent.bottom, 64.dp)
                        }
                    },
                connectionViewModel
            )
            //Channel Button and Power Button Divider Line
            MasterDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .constrainAs(refToRefScreenTxt) {
                        bottom.linkTo(refToConnectButton.top, 12.dp)
                    }
            )

            //BottomBar
            Box(modifier = Modifier
                .constrainAs(refToBottomBar) {
                    // The bottom bar's box is flush with the bottom edge. Other blocks keep clear
                    // of it only through their own offsets.
                    bottom.linkTo(parent.bottom, 0.dp)
                }) {
                bottomBar()
            }
        }
    }
}
