/*
 * Lays out a five-button directional pad inside a ConstraintLayout, with up and down buttons
 * pinned to the parent's top and bottom and a centered row holding the left, OK and right buttons.
 * Each button sends its Android DPAD key code through onTap. After layout, the left button writes
 * its measured size into chevronW and chevronH, and the up and down buttons read that size back,
 * so these two states are shared between this content and its caller. Each button has its own
 * MutableInteractionSource, and its pressed state picks the border colour through getBtnBorder; on
 * the OK button it also swaps the fill, shadow and text colours.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondCenterInnerShadow
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

/**
 * Must run inside a ConstraintLayout because it creates refs in that scope. Until the left pad's
 * first layout writes to chevronW and chevronH, the up and down pads use whatever sizes the caller
 * put there. density converts the measured pixels to dp.
 */
@Composable
fun ConstraintLayoutScope.SecondCenterPadConstraintContent(
    chevronW: MutableState<Dp>,
    chevronH: MutableState<Dp>,
    themeColors: MutableState<ColorPresets>,
    onTap: (Int) -> Unit,
    density: Density
) {
    // Only three refs are needed, because the left and right pads are placed by the Row rather
    // than by constraints.
    val (centerZone, upPad, downPad) = createRefs()
    // remember keeps one source across recompositions, so a press in progress is not lost when the
    // pad redraws.
    val upPadSource = remember {
        MutableInteractionSource()
    }
    // This becomes true while a finger is down, which recomposes the border with the pressed
    // colour.
    val isUpPressed by upPadSource.collectIsPressedAsState()
    // padding comes before size, so the 12dp gap from the top sits outside the bordered, clickable
    // area. The box is therefore chevronH plus 12dp tall.
    Box(
        modifier = Modifier
            .constrainAs(upPad) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
            .padding(top = 12.dp)
            .size(
                chevronW.value, chevronH.value
            )
            .border(
                width = 2.dp, color = getBtnBorder(
                    isUpPressed, themeColors.value.bgColor
                ), shape = RoundedCornerShape(16.dp)
            )
            .clickable(
                interactionSource = upPadSource, indication = null, onClick = {
                    onTap(KeyEvent.KEYCODE_DPAD_UP)
                }),
        contentAlignment = Alignment.Center
    ) {
        // One chevron drawable serves all four pads, turned by 0, 90, 180 or 270 degrees.
        Icon(
            painter = painterResource(R.drawable.second_pad_chevrone),
            contentDescription = "",
            modifier = Modifier
                .fillMaxHeight()
                .rotate(90f),
            tint = strokeGray
        )
    }
    // The row is 31% of the parent's height and centered on both axes. Its width is split by
    // weights 1, 0.9 and 1, so out of 2.9 the OK area gets about 31% and each side pad gets about
    // 34.5%.
    Row(
        modifier = Modifier
            .constrainAs(centerZone) {
                centerTo(parent)
            }
            .fillMaxHeight(0.31F),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val leftPadSource = remember {
            MutableInteractionSource()
        }
        val isLeftPressed by leftPadSource.collectIsPressedAsState()
        // aspectRatio is applied before padding, so the outer cell is square and the bordered area
        // is inset 12dp on every side. onGloballyPositioned follows the padding, so it reports the
        // inner bordered size rather than the full cell.
        Box(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f)
                .padding(12.dp, 12.dp)
                .border(
                    width = 2.dp, color = getBtnBorder(
                        isLeftPressed, themeColors.value.bgColor
                    ), shape = RoundedCornerShape(16.dp)
                )
                .onGloballyPositioned {
                    // The up and down pads take their size from this pad
                    with(density) {
                        // These are the same values the up and down pads pass to size after their
                        // own 12dp padding. That makes their bordered areas match this pad's
                        // bordered area.
                        chevronW.value = it.size.width.toDp()
                        chevronH.value = it.size.height.toDp()
                    }
                }
                .clickable(
                    interactionSource = leftPadSource, indication = null, onClick = {
                        onTap(KeyEvent.KEYCODE_DPAD_LEFT)
                    }),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.second_pad_chevrone),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight(),
                tint = strokeGray
            )
        }
        // The OK area takes 90% of the row height and the 0.9 weight described on the Row.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.9F)
                .weight(0.9F),
            contentAlignment = Alignment.Center
        ) {
            val centerAreaSource = remember {
                MutableInteractionSource()
            }
            val pressed by centerAreaSource.collectIsPressedAsState()
            // Raised look while idle, flat while pressed
            val offset = if (!pressed) DpOffset((-1).dp, (-1).dp) else DpOffset(0.dp, 0.dp)
            // The four colours below swap together. Idle uses the theme bgColor fill with a black
            // shadow and a white highlight; pressed uses a black fill, a shadow in bgColor and no
            // highlight, and the text changes from indicationColor to white.
            val shadowColor = if (!pressed) Color.Black else themeColors.value.bgColor
            val fillColor = if (!pressed) themeColors.value.bgColor else Color.Black
            val highlightColor = if (!pressed) whiteSecondCenterInnerShadow else Color.Transparent
            val textColor = if (!pressed) themeColors.value.indicationColor else Color.White
            // The outer shadow is drawn before clip so it stays outside the rounded shape.
            // clickable comes after clip and background, so taps are taken on the clipped
            // 20dp-rounded area. A vertical gradient of two identical colours paints a flat fill.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .shadow(
                        elevation = 4.dp,
                        shape = RoundedCornerShape(20.dp),
                        ambientColor = shadowColor,
                        spotColor = shadowColor,
                    )
                    .innerShadow(
                        RoundedCornerShape(20.dp), highlightColor, 7.dp, 4.dp, 2.dp
                    )
                    .innerShadow(
                        RoundedCornerShape(20.dp), shadowColor, 4.dp, offset.y, offset.x
                    )
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(fillColor, fillColor)
                        )
                    )
                    .padding(PaddingValues(0.dp))
                    .clickable(
                        interactionSource = centerAreaSource, indication = null, onClick = {
                            onTap(KeyEvent.KEYCODE_DPAD_CENTER)
                        }), contentAlignment = Alignment.TopStart) {
                // The Column fills the box and centers the OK label both ways, even though the
                // parent box aligns to TopStart.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Turning off includeFontPadding centers the label by its glyphs rather than
                    // by the font's extra top and bottom padding.
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = "OK",
                        color = textColor,
                        fontWeight = FontWeight(700),
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        fontSize = 18.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                        textAlign = TextAlign.Center
                    )
                }

            }
        }
        // The right pad mirrors the left one but does not report its size, so only the left pad
        // drives chevronW and chevronH.
        val rightPadSource = remember {
            MutableInteractionSource()
        }
        val isRightPressed by rightPadSource.collectIsPressedAsState()
        Box(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f)
                .padding(12.dp, 12.dp)
                .border(
                    width = 2.dp, color = getBtnBorder(
                        isRightPressed, themeColors.value.bgColor
                    ), shape = RoundedCornerShape(16.dp)
                )
                .clickable(
                    interactionSource = rightPadSource, indication = null, onClick = {
                        onTap(KeyEvent.KEYCODE_DPAD_RIGHT)
                    }), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.second_pad_chevrone),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight()
                    .rotate(180f),
                tint = strokeGray
            )
        }
    }
    // The down pad mirrors the up pad, pinned to the parent's bottom instead of its top.
    val downPadSource = remember {
        MutableInteractionSource()
    }
    val isDownPressed by downPadSource.collectIsPressedAsState()
    // Here the 12dp padding is at the bottom, again outside the border and the clickable area, so
    // the bordered box has the same size as the up pad's.
    Box(
        modifier = Modifier
            .constrainAs(downPad) {
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(parent)
            }
            .padding(bottom = 12.dp)
            .size(
                chevronW.value, chevronH.value
            )
            .border(
                width = 2.dp, color = getBtnBorder(
                    isDownPressed, themeColors.value.bgColor
                ), shape = RoundedCornerShape(16.dp)
            )
            .clickable(
                interactionSource = downPadSource, indication = null, onClick = {
                    onTap(KeyEvent.KEYCODE_DPAD_DOWN)
                }),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.second_pad_chevrone),
            contentDescription = "",
            modifier = Modifier
                .fillMaxHeight()
                .rotate(270f),
            tint = strokeGray
        )
    }
}
