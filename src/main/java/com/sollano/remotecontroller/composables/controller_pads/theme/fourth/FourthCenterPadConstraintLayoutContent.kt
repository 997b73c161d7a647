/*
 * Draws a round remote-control direction pad with a ring-shaped gradient background, a round OK
 * button in the middle, and four small white dots above, below, left and right of it. Each part
 * reports an Android KeyEvent D-pad key code through onTap. A ConstraintLayout inside a fixed 236
 * dp box centres the OK button on the ring and places each dot in the gap between the ring's edge
 * and the button's matching edge. One interaction source is shared by all four dots and recolours
 * the ring's inner shadows, while the OK button has its own source that swaps its colours and
 * shadow offset.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.ui.theme.*
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import com.sollano.remotecontroller.utils.ShapeByPathData

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

/**
 * themeColors is read through .value during composition, so putting a new preset into the
 * MutableState recomposes the pad with the new colours.
 */
@Composable
fun FourthCenterPad(
    themeColors: MutableState<ColorPresets>,
    onTap: (Int) -> Unit
) {

    // All four direction dots below pass this same source, so pressing any one of them sets
    // isPressed and whitens both inner shadows of the whole ring, not only the part near that dot;
    // remember keeps the source across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isPressed by interactionSource.collectIsPressedAsState()

    Box(
        modifier = Modifier
            .size(236.dp)
    ) {

        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
        ) {
            // bgBox gets no links and so sits at the layout's origin; every other child is
            // positioned relative to bgBox or btnCenter.
            val (bgBox, btnCenter, btnTopControl, btnBottomControl, btnLeftControl, btnRightControl) = createRefs()

            // The ring outline is a path with two closed subpaths in a 236 by 236 coordinate box,
            // which matches the outer Box size. It is reused for the shadow, the clip and both
            // inner shadows so they follow the same outline.
            val nine = ShapeByPathData(
                pathData = "M230,116C230,178.96 178.96,230 116,230C53.04,230 2,178.96 2,116C2,53.04 53.04,2 116,2C178.96,2 230,53.04 230,116ZM63.22,116C63.22,145.15 86.85,168.77 116,168.77C145.15,168.77 168.77,145.15 168.77,116C168.77,86.85 145.15,63.22 116,63.22C86.85,63.22 63.22,86.85 63.22,116Z",
                originalHeight = 236f,
                originalWidth = 236f
            )

            // This is the ring background. With 12 dp of horizontal padding inside the 236 dp box,
            // fillMaxWidth plus aspectRatio(1f) gives a square of about 236 − 24 = 212 dp. clip
            // keeps the gradient inside the ring outline. The two inner shadows use opposite
            // offsets, (−3, −3) and (3, 3), to shade opposite edges, and both turn white while any
            // dot is pressed.
            Box(
                modifier = Modifier
                    .constrainAs(bgBox) {}
                    .padding(horizontal = 12.dp)
                    .shadow(
                        4.dp,
                        nine,
                        ambientColor = Color.Black,
                        spotColor = Color.Black
                    )
                    .clip(nine)
                    .innerShadow(
                        nine,
                        blur = 6.dp,
                        offsetY = (-3).dp,
                        offsetX = (-3).dp,
                        color = if (!isPressed) crossBottomShadow else Color.White
                    )
                    .innerShadow(
                        nine,
                        blur = 6.dp,
                        offsetY = 3.dp,
                        offsetX = 3.dp,
                        color = if (!isPressed) crossTopShadow else Color.White
                    )
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(
                        brush = Brush.linearGradient(
                            listOf(thirdThemeBtnTopGradient, thirdThemeBtnBottomGradient)
                        )
                    )
            )

            // The OK button tracks its own pressed state, so pressing it leaves the ring's shading
            // unchanged.
            val centerInteractionSource = remember {
                MutableInteractionSource()
            }
            val isCenterPressed by centerInteractionSource.collectIsPressedAsState()

            // Inner shadow offset of the OK button; flattens while pressed
            val centerOffset = if (!isCenterPressed) DpOffset((-3).dp, (-5).dp) else DpOffset(0.dp, 0.dp)
            // While pressed, the dark inner shadow takes the button's normal background colour,
            // the fill turns black, the white highlight shadow becomes transparent and the label
            // turns white; each value returns when the press ends.
            val centerShadowColor =
                if (!isCenterPressed) themeColors.value.shadowColor else themeColors.value.bgColor
            val centerBgColor = if (!isCenterPressed) themeColors.value.bgColor else Color.Black
            val centerInnerShadowColor =
                if (!isCenterPressed) whiteSecondCenterInnerShadow else Color.Transparent
            val centerTextColor = if (!isCenterPressed) themeColors.value.indicationColor else Color.White

            // Linked on all four sides to bgBox, the button is centred on the ring.
            // fillMaxWidth(0.35f) and aspectRatio(1f) make it a square 35% of the available width.
            // RoundedCornerShape(100.dp) corners are limited to half the side, so the fill and
            // inner shadows are circular. Clicks go through centerInteractionSource with no ripple
            // and send KEYCODE_DPAD_CENTER.
            Column(
                modifier = Modifier
                    .constrainAs(btnCenter) {
                        top.linkTo(bgBox.top)
                        bottom.linkTo(bgBox.bottom)
                        start.linkTo(bgBox.start)
                        end.linkTo(bgBox.end)
                    }
                    .padding(
                        end = 2.dp,
                        bottom = 2.dp,
                    )
                    .fillMaxWidth(0.35f)
                    .aspectRatio(1f)
                    .shadow(
                        color = crossBottomShadow,
                        offsetY = 3.dp,
                        offsetX = 3.dp,
                        blurRadius = 4.dp
                    )
                    .background(color = centerBgColor, shape = RoundedCornerShape(100.dp))
                    .innerShadow(
                        RoundedCornerShape(100.dp),
                        color = centerInnerShadowColor,
                        blur = 7.dp,
                        offsetY = 4.dp,
                        offsetX = 2.dp
                    )
                    .innerShadow(
                        RoundedCornerShape(100.dp),
                        color = centerShadowColor,
                        blur = 7.dp,
                        offsetY = centerOffset.y,
                        offsetX = centerOffset.x
                    )
                    .clickable(
                        interactionSource = centerInteractionSource,
                        indication = null,
                        onClick = { onTap(KeyEvent.KEYCODE_DPAD_CENTER) }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {

                // A font family is built from R.font.sf_pro each time this Text recomposes; its
                // colour follows centerTextColor.
                Text(
                    text = "OK",
                    color = centerTextColor,
                    fontWeight = FontWeight.W700,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = Font(R.font.sf_pro).toFontFamily()
                )

            }

            // The up dot is centred horizontally on the ring and vertically in the gap between the
            // ring's top and the OK button's top. All four dots use the same 6 dp white rounded
            // square and the shared interactionSource with no ripple; only their links and key
            // code differ.
            Box(
                modifier = Modifier
                    .constrainAs(btnTopControl) {
                        start.linkTo(bgBox.start)
                        end.linkTo(bgBox.end)
                        top.linkTo(bgBox.top)
                        bottom.linkTo(btnCenter.top)
                    }
                    .size(6.dp)
                    .background(Color.White, RoundedCornerShape(3.dp))
                    .padding(16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTap(KeyEvent.KEYCODE_DPAD_UP) }
                    )
            )

            // The left dot is level with the OK button vertically and centred between the ring's
            // start edge and the button's start edge; it sends KEYCODE_DPAD_LEFT.
            Box(
                modifier = Modifier
                    .constrainAs(btnLeftControl) {
                        top.linkTo(btnCenter.top)
                        bottom.linkTo(btnCenter.bottom)
                        start.linkTo(bgBox.start)
                        end.linkTo(btnCenter.start)
                    }
                    .size(6.dp)
                    .background(Color.White, RoundedCornerShape(3.dp))
                    .padding(16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTap(KeyEvent.KEYCODE_DPAD_LEFT) }
                    )
            )


            // The down dot mirrors the up dot, centred in the gap between the OK button's bottom
            // and the ring's bottom; it sends KEYCODE_DPAD_DOWN.
            Box(
                modifier = Modifier
                    .constrainAs(btnBottomControl) {
                        start.linkTo(bgBox.start)
                        end.linkTo(bgBox.end)
                        top.linkTo(btnCenter.bottom)
                        bottom.linkTo(bgBox.bottom)
                    }
                    .size(6.dp)
                    .background(Color.White, RoundedCornerShape(3.dp))
                    .padding(16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTap(KeyEvent.KEYCODE_DPAD_DOWN) }
                    )
            )


            // The right dot mirrors the left dot, centred between the OK button's end edge and the
            // ring's end edge; it sends KEYCODE_DPAD_RIGHT.
            Box(
                modifier = Modifier
                    .constrainAs(btnRightControl) {
                        top.linkTo(btnCenter.top)
                        bottom.linkTo(btnCenter.bottom)
                        start.linkTo(btnCenter.end)
                        end.linkTo(bgBox.end)
                    }
                    .size(6.dp)
                    .background(Color.White, RoundedCornerShape(3.dp))
                    .padding(16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTap(KeyEvent.KEYCODE_DPAD_RIGHT) }
                    )
            )


        }

    }


}
