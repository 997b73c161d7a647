/*
 * Draws a round remote-control d-pad: a ring built from path data, a round OK button at its
 * centre, and four small white dot targets above, below and to either side of OK. Each tap calls
 * the optional onTap with a DPadBtnType, and does nothing when onTap is null. All four direction
 * dots share one interaction source, so pressing any of them turns both of the ring's inner
 * shadows white. The OK button has its own source, which drives its pressed colours and shadow
 * offset. Theme colours start as default ColorPresets and are replaced once by getThemeColors
 * after the first composition.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondCenterInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun FourthCenterPad(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit) ?= null,
) {

    // Passed to all four direction clickables, so a press on any one direction sets innerClick
    // below.
    val innerSource = remember {
        MutableInteractionSource()
    }

    // True while any direction dot is held. It only restyles the ring, and no single direction is
    // highlighted.
    val innerClick = innerSource.collectIsPressedAsState()

    // Holds default presets until the effect below runs. The OK button reads theme.value, so it
    // recomposes when the value is replaced.
    val theme = remember { mutableStateOf(ColorPresets()) }

    // Keyed on Unit, so it runs once each time this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        theme.value = getThemeColors()
    }
    // ConstraintLayout centres OK on the ring and places each direction dot in the gap between the
    // ring edge and an OK edge.
    ConstraintLayout(
        modifier = modifier
            .background(bgMain),
    ) {
        // cross is anchored to the parent, ok to cross, and the four direction dots to both cross
        // and ok.
        val (cross, ok, up, right, left, down) = createRefs()


        // The path is two circles around (116,116) in a 236 by 236 box. The outer one spans 2 to
        // 230 (radius 114) and the inner one spans 63.22 to 168.77 (radius about 52.8).
        val shape = ShapeByPathData(
            pathData = "M230,116C230,178.96 178.96,230 116,230C53.04,230 2,178.96 2,116C2,53.04 53.04,2 116,2C178.96,2 230,53.04 230,116ZM63.22,116C63.22,145.15 86.85,168.77 116,168.77C145.15,168.77 168.77,145.15 168.77,116C168.77,86.85 145.15,63.22 116,63.22C86.85,63.22 63.22,86.85 63.22,116Z",
            originalWidth = 236f,
            originalHeight = 236f
        )

        // When released, the two inner shadows use the top and bottom shadow tones. While a
        // direction is held, both become white.
        val outShadowColor = if(innerClick.value) Color.White else  crossTopShadow
        val ctnColor2 = if(innerClick.value) Color.White else  crossBottomShadow
        // Horizontal padding of 12dp comes before fillMaxWidth and aspectRatio(1f), so the ring is
        // a square of the parent width minus 24dp (226dp in the 250dp preview). The two inner
        // shadows have opposite offsets, (-3,-3) and (3,3), so each edge gets a differently
        // coloured shade.
        Box(
            modifier = Modifier
                .constrainAs(cross) {
                    // Linking both ends on each axis with the default bias centres the ring in the
                    // parent; the 300dp preview height leaves space above and below.
                    linkTo(start = parent.start, end = parent.end)
                    linkTo(top = parent.top, bottom = parent.bottom)
                }
                .padding(horizontal = 12.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = shape,
                    ambientColor = Color.Black,
                    spotColor = Color.Black
                )
                .clip(shape = shape)
                .innerShadow(
                    shape = shape,
                    color = ctnColor2,
                    blur = 6.dp,
                    offsetY = (-3).dp,
                    offsetX = (-3).dp
                )
                .innerShadow(
                    shape = shape,
                    color = outShadowColor,
                    blur = 6.dp,
                    offsetY = 3.dp,
                    offsetX = 3.dp
                )
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            thirdThemeBtnTopGradient,
                            thirdThemeBtnBottomGradient
                        )
                    )
                )
        )
        // A separate source for OK, so pressing it leaves the ring alone and pressing a direction
        // leaves OK alone.
        val innerClickOk = remember {
            MutableInteractionSource()
        }
        // Capitalised InnerClick is a different value from innerClick: it tracks only the OK
        // button.
        val InnerClick = innerClickOk.collectIsPressedAsState()
        // When released, the shadow is shifted 3dp left and 5dp up. When pressed, the offset drops
        // to zero and the shadow sits evenly around the button.
        val offS = if(InnerClick.value) DpOffset(0.dp, 0.dp) else  DpOffset(x = (-3).dp, y = (-5).dp)
        // While pressed, the dark shadow takes the theme background colour and the fill turns
        // black. The first argument here is the pressed value.
        val shadowColor = if(InnerClick.value) theme.value.bgColor else  theme.value.shadowColor
        val bgColor = if(InnerClick.value) Color.Black else  theme.value.bgColor
        // The white highlight vanishes while pressed, and the label switches from the theme
        // indication colour to white.
        val innerShadow = if(InnerClick.value) Color.Transparent else  whiteSecondCenterInnerShadow
        val textColor = if(InnerClick.value) Color.White else  theme.value.indicationColor
        // The button takes 35 percent of the width left after its 2dp end padding, kept square. A
        // 100dp corner radius exceeds half of any such side, and Compose clamps it, so the shape
        // is a circle. With indication null, the only press feedback is the state-driven colours
        // above.
        Column(
            modifier = Modifier
                .constrainAs(ok) {
                    linkTo(start = cross.start, end = cross.end)
                    linkTo(top = cross.top, bottom = cross.bottom)
                }
                .padding(end = 2.dp, bottom = 2.dp)
                .fillMaxWidth(.35f)
                .aspectRatio(1f)
                .shadow(
                    color = crossBottomShadow,
                    offsetX = 3.dp,
                    offsetY = 3.dp,
                    blurRadius = 4.dp
                )
                .background(
                    color = bgColor,
                    shape = RoundedCornerShape(100.dp)
                )
                .innerShadow(
                    shape = RoundedCornerShape(100.dp),
                    color = innerShadow,
                    blur = 7.dp,
                    offsetY = 4.dp,
                    offsetX = 2.dp
                )
                .innerShadow(
                    shape = RoundedCornerShape(100.dp),
                    color = shadowColor,
                    blur = 7.dp,
                    offsetY  = offS.y,
                    offsetX = offS.x
                )
                .clickable(
                    interactionSource = innerClickOk,
                    indication = null,
                    onClick = { onTap?.invoke(DPadBtnType.Ok) }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label's colour follows textColor, so it flips with the OK press state.
            Text(
                text = "OK",
                modifier = Modifier,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.W700,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center,
            )
        }
        // The up dot sits horizontally within OK's width and vertically in the gap from the ring
        // top (12dp margin) to OK's top (16dp margin). clickable comes before padding(16) and
        // size(6), so the touch area is 38dp square (16+6+16) while only a 6dp dot is drawn.
        Box(
            modifier = Modifier
                .constrainAs(up) {
                    linkTo(
                        start = ok.start,
                        end = ok.end,
                        startMargin = 12.dp,
                        endMargin = 6.dp,
                        bias = .5f
                    )
                    linkTo(
                        top = cross.top,
                        bottom = ok.top,
                        topMargin = 12.dp,
                        bottomMargin = 16.dp,
                    )
                }
                .clickable(
                    interactionSource = innerSource,
                    indication = null,
                    onClick = { onTap?.invoke(DPadBtnType.Up) }
                )
                .padding(all = 16.dp)
                .size(size = 6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
        )
        // The left dot sits between the ring start and OK's start. With vertical margins 12 and 16
        // at bias 0.5, its centre ends up 2dp above OK's centre ((12-16)/2).
        Box(
            modifier = Modifier
                .constrainAs(left) {
                    linkTo(
                        start = cross.start,
                        end = ok.start,
                        startMargin = 12.dp,
                        endMargin = 6.dp,
                        bias = .5f
                    )
                    linkTo(
                        top = ok.top,
                        bottom = ok.bottom,
                        topMargin = 12.dp,
                        bottomMargin = 16.dp,
                    )
                }
                .clickable(
                    interactionSource = innerSource,
                    indication = null,
                    onClick = { onTap?.invoke(DPadBtnType.Left) }
                )
                .padding(all = 16.dp)
                .size(size = 6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
        )
        // The right dot uses vertical margins 4 and 12 instead of the left dot's 12 and 16, so its
        // centre sits 4dp above OK's centre rather than 2dp.
        Box(
            modifier = Modifier
                .constrainAs(right) {
                    linkTo(
                        start = ok.end,
                        end = cross.end,
                        startMargin = 12.dp,
                        endMargin = 6.dp,
                        bias = .5f
                    )
                    linkTo(
                        top = ok.top,
                        bottom = ok.bottom,
                        topMargin = 4.dp,
                        bottomMargin = 12.dp,
                    )
                }
                .clickable(
                    interactionSource = innerSource,
                    indication = null,
                    onClick = { onTap?.invoke(DPadBtnType.Right) }
                )
                .padding(all = 16.dp)
                .size(size = 6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
        )
        // The down dot sits in the gap below OK. Horizontal margins 12 and 4 move it 4dp right of
        // OK's centre ((12-4)/2), against 3dp for the up dot (12 and 6).
        Box(
            modifier = Modifier
                .constrainAs(down) {
                    linkTo(
                        start = ok.start,
                        end = ok.end,
                        startMargin = 12.dp,
                        endMargin = 4.dp,
                        bias = .5f
                    )
                    linkTo(
                        top = ok.bottom,
                        bottom = cross.bottom,
                        topMargin = 4.dp,
                        bottomMargin = 12.dp,
                    )
                }
                .clickable(
                    interactionSource = innerSource,
                    indication = null,
                    onClick = { onTap?.invoke(DPadBtnType.Down) }
                )
                .padding(all = 16.dp)
                .size(size = 6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
        )
    }
}

/**
 * Renders the pad at 250 by 300dp. onTap is left null, so taps in the preview do nothing.
 */
@Preview
@Composable
fun PreviewFourthCenterPad() {
    FourthCenterPad(
        modifier = Modifier
            .size(
                width = 250.dp,
                height = 300.dp
            )
    )
}
