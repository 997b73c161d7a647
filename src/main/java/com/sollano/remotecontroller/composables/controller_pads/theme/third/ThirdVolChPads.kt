/*
 * Lays out the third theme's remote pads: a horizontally centred row of keyboard, eject and
 * optional home/back controls, with a vertical volume pad attached to its left and a vertical
 * channel pad to its right. The volume and channel pads turn each tap into a DPadBtnType and pass
 * it to the caller's onTap, and the keyboard button calls onTapKeyboard. Either callback may be
 * null, in which case that tap does nothing. The buttons share one top-to-bottom gradient and the
 * cornerRadius argument, and the home/back block fades with isHomeAndBackNeeded.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType.ChDown
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType.ChUp
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType.VolumeDown
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType.VolumeUp
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Stateless apart from remembered click handlers. The caller decides what a tap means through
 * onTap and onTapKeyboard. isHomeAndBackNeeded only toggles the visibility of the
 * ThirdVolChPadsContent block.
 */
@Composable
fun ThirdVolChPads(
    model : ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    isHomeAndBackNeeded: Boolean = true,
    cornerRadius: Dp = 100.dp,
    onTapKeyboard: (() -> Unit)? = null,
    onTap: ((DPadBtnType) -> Unit)? = null
) {

    // Third Theme Vol Pads Component

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The central row (buttonsRef) is the anchor. Both vertical pads are positioned relative
        // to it rather than to the parent, so they move with it when the home/back block appears
        // or disappears.
        val (volRef, chRef, buttonsRef) = createRefs()

        PadVerticalButton(
            Modifier
                .constrainAs(volRef) {
                    // Top-aligning to the row and ending at its start puts the volume pad flush
                    // against the row's left edge. The end padding of 12dp then becomes the gap
                    // between them.
                    top.linkTo(buttonsRef.top)
                    end.linkTo(buttonsRef.start)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
             {
                 // With a null onTap the lambda is a no-op, so the pad still renders and reacts
                 // visually but sends nothing.
                 onTap?.let {
                     it(VolumeUp)
                 }
             },{
                 onTap?.let {
                     it(VolumeDown)
                 }
             },"Vol",
        R.drawable.volum_up_icon,
        R.drawable.volum_down_icon,
        cornerRadius,
        Brush.verticalGradient(listOf(thirdThemeBtnTopGradient, thirdThemeBtnBottomGradient)),
        innerColor = whiteSecondInnerShadow,
        shadowColor = blackSecondInnerShadow,
        offsetY = 2.dp,
        offsetX = 2.dp,
        blur = 3.dp
        )

        // Only the row is constrained to the parent. It sits at the top and is centred
        // horizontally, and the side pads inherit that placement.
        Row(
            modifier = Modifier
                .constrainAs(buttonsRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Stacks the keyboard button above the eject button. The 8dp top padding on the second
            // button separates them.
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The keyboard action goes through onTapKeyboard, not onTap, so it produces no
                    // DPadBtnType.
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = {
                            onTapKeyboard?.let { onClickLet ->
                                onClickLet()
                            }
                        },
                        cornerRadius = cornerRadius,
                        shadowColor = whiteSecondInnerShadow,
                        offsetY = 2.dp,
                        offsetX = 2.dp,
                        blur = 3.dp,
                        background = Brush.verticalGradient(
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient
                            )
                        ),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
                    ) {
                        Image(
                            painterResource(R.drawable.ic_clock_kyeboard),
                            contentDescription = "keyboard"
                        )
                    }
                }

                // The handler is remembered keyed on onTap, so a new MuteTap is built only when
                // the caller passes a different callback, not on every recomposition.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    onClick = remember(onTap) { MuteTap(onTap) },
                    cornerRadius = cornerRadius,
                    shadowColor = whiteSecondInnerShadow,
                    offsetY = 2.dp,
                    offsetX = 2.dp,
                    blur = 3.dp,
                    background = Brush.verticalGradient(
                        listOf(
                            thirdThemeBtnTopGradient,
                            thirdThemeBtnBottomGradient
                        )
                    ),
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    Image(
                        painterResource(R.drawable.ic_eject),
                        contentDescription = "eject"
                    )
                }
            }
            // Enter and exit both fade over 500 ms. While hidden, the content takes no space,
            // which narrows the row and pulls the side pads inward.
            AnimatedVisibility(
                visible = isHomeAndBackNeeded,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500))
            ) {
                // The remembered value is rebuilt only when onTap or cornerRadius changes and is
                // then invoked with this AnimatedVisibility scope. cornerRadius.value passes the
                // raw float of the Dp, so the default 100.dp arrives as 100f.
                remember(onTap, cornerRadius) { ThirdVolChPadsContent(onTap, cornerRadius.value) }(this)
            }

        }

        // Mirrors the volume pad: its top is aligned with the row and its start is linked to the
        // row's end, with 12dp of start padding as the gap. No shadowColor is given here, so
        // PadVerticalButton's own default applies.
        PadVerticalButton(
            Modifier
                .constrainAs(chRef) {
                    // Sharing buttonsRef.top with the volume pad keeps both vertical pads level
                    // with the top of the centre row.
                    top.linkTo(buttonsRef.top)
                    start.linkTo(buttonsRef.end)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),{
                onTap?.let {
                    it(ChUp)
                }
            },{
                onTap?.let {
                    it(ChDown)
                }
            },"Ch",
            R.drawable.chevron_gray_up,
            R.drawable.chevron_gray_down,
            cornerRadius,
            Brush.verticalGradient(listOf(thirdThemeBtnTopGradient, thirdThemeBtnBottomGradient)),
            innerColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            offsetX = 2.dp,
            blur = 3.dp
        )

    }



}

@DevicePreviews
@Composable
fun ThirdVolChPadsPreview() {
    // Runs with every default. onTap and onTapKeyboard are null, so taps do nothing, and the view
    // model comes from hiltViewModel.
    RemoteControllerTheme {
        ThirdVolChPads()
    }

}
