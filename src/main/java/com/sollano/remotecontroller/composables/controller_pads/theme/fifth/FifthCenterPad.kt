/*
 * Draws a themed TV-remote directional pad: a round OK button centred over four arc-shaped arrow
 * segments, each reporting a DPadBtnType through one optional onTap callback. FifthCenterPad
 * stacks the OK column and a square Box holding four CenterPadButton instances in a
 * ConstraintLayout, with both pinned to all four parent edges so they share a centre. Each
 * CenterPadButton draws the same segment shape rotated by a multiple of 90 degrees and takes taps
 * only in a small box at its edge. Pressed state comes from a MutableInteractionSource and
 * switches the colours between the theme presets and solid black. Colour presets start as defaults
 * and are swapped for themeColors once the composable enters composition.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.themeColors
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Preview host; the 250x300 dp size is taller than wide, so the square pad area is centred
 * vertically with bgMain bands above and below.
 */
@Preview
@Composable
fun PreviewFifthCenterPad() {
    FifthCenterPad(
        modifier = Modifier.size(250.dp, 300.dp)
    )
}


/**
 * onTap is nullable, so with no callback every tap is silently ignored. Each direction and OK
 * passes its own DPadBtnType.
 */
@Composable
fun FifthCenterPad(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    // This source is handed only to the OK column's clickable, so isPressed reflects the OK button
    // alone and not the arrow segments.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()

    // The first composition uses a default ColorPresets. The effect keyed on Unit then assigns
    // themeColors once, which recomposes with theme colours. It does not rerun on later
    // recompositions.
    var colorPresets by remember {
        mutableStateOf(ColorPresets())
    }
    LaunchedEffect(Unit) {
        colorPresets = themeColors
    }

    // All four pressed-dependent values below are derived from isPressed on every recomposition,
    // so a press and a release each change the OK button's look.
    val centerShadowColor =
        if (!isPressed) {
            whiteTransparent
        } else {
            colorPresets.bgColor
        }

    val indicationColor =
        if (!isPressed) {
            colorPresets.indicationColor
        } else {
            Color.White
        }

    // The radius is in pixels, not dp. When pressed, both gradient stops are black, so the fill is
    // plain black with a white label.
    val centerBgColor =
        if (!isPressed) {
            Brush.radialGradient(
                colors = listOf(
                    colorPresets.bgColor,
                    colorPresets.shadowColor,
                ),
                radius = 500f
            )
        } else {
            Brush.radialGradient(
                colors = listOf(
                    Color.Black, Color.Black
                ),
                radius = 500f
            )
        }

    // When not pressed, the inner shadow is offset by 1 dp down and right. When pressed, it is
    // centred, so it no longer looks raised.
    val centerShadowOffset =
        if (!isPressed) {
            DpOffset(1.dp, 1.dp)
        } else {
            DpOffset(0.dp, 0.dp)
        }
    // Both children are constrained to every parent edge, so ConstraintLayout centres them on top
    // of each other instead of stacking them.
    ConstraintLayout(
        modifier = modifier
            .background(bgMain)
    ) {
        val (
            centerPadBtnsRef,
            centerPadRef,
        ) = createRefs()

        // zIndex 9 draws the OK column above the sibling cross Box, so it covers the inner ends of
        // the segments and gets taps where they overlap. Its width is 43% of the layout, and
        // aspectRatio makes it a circle through the 250 dp corner radius.
        Column(
            modifier = Modifier
                .zIndex(9f)
                .fillMaxWidth(0.43f)
                .aspectRatio(1f)
                .innerShadow(
                    shape = RoundedCornerShape(250.dp),
                    color = centerShadowColor,
                    blur = 7.dp,
                    offsetY = centerShadowOffset.y,
                    offsetX = centerShadowOffset.x
                )
                .background(
                    brush = centerBgColor,
                    shape = RoundedCornerShape(250.dp),
                )
                .constrainAs(centerPadRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = {
                        onTap?.invoke(DPadBtnType.Ok)
                    }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A new FontFamily is built from the bundled font resource each time this Text
            // recomposes.
            Text(
                text = "OK",
                modifier = Modifier,
                color = indicationColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center,
            )
        }
        // The full-width square that holds the four segments. Each segment fills 90% of it and is
        // aligned to a different edge.
        Box(
            modifier = Modifier
                .constrainAs(centerPadBtnsRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            // Rotation 0 is the unrotated path, the top arc. The other three reuse the same shape
            // turned 90, 180 and 270 degrees clockwise.
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.TopCenter),
                rotation = 0f,
                alignment = Alignment.TopCenter,
                onClick = (
                        {
                            onTap?.invoke(DPadBtnType.Up)
                        })
            )
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.CenterEnd),
                rotation = 90f,
                alignment = Alignment.CenterEnd,
                onClick = (
                        {
                            onTap?.invoke(DPadBtnType.Right)
                        })
            )
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.BottomCenter),
                rotation = 180f,
                alignment = Alignment.BottomCenter,
                onClick = (
                        {
                            onTap?.invoke(DPadBtnType.Down)
                        })
            )
            // No alignment is passed here, so it relies on the CenterStart default, which matches
            // its CenterStart modifier alignment.
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.CenterStart),
                rotation = 270f,
                onClick = (
                        {
                            onTap?.invoke(DPadBtnType.Left)
                        })
            )
        }
    }
}

/**
 * Draws one arrow segment, its chevron and its touch area. The segment fills the modifier's
 * square, while the click area is only 25% of the size, placed at the same alignment. Taps on the
 * rest of the arc therefore do not reach onClick.
 */
@Composable
fun CenterPadButton(
    modifier: Modifier = Modifier,
    rotation: Float = 0f,
    alignment: Alignment = Alignment.CenterStart,
    onClick: (() -> Unit)? = null
) {
    val density = LocalDensity.current
    val source = remember { MutableInteractionSource() }

    // Starts at 200 dp until the first layout reports the measured width. It sizes the chevron
    // padding, so the first frame uses 20 dp.
    var itemWidth by remember { mutableStateOf(200.dp) }

    var colorPresets by remember {
        mutableStateOf(ColorPresets())
    }
    LaunchedEffect(Unit) {
        colorPresets = themeColors
    }

    // These five colour states hold the unpressed look at first. They are rewritten by the
    // isPressed effect below rather than computed inline.
    var shadowColor by remember {
        mutableStateOf(Color.Black)
    }

    var firstInnerShadowColor by remember {
        mutableStateOf(crossBottomShadow)
    }

    var secondInnerShadowColor by remember {
        mutableStateOf(crossTopShadow)
    }

    var brushFirstColor by remember {
        mutableStateOf(thirdThemeBtnBottomGradient)
    }

    var brushSecondColor by remember {
        mutableStateOf(thirdThemeBtnTopGradient)
    }

    // Arc-shaped segment of the directional cross, drawn in a 214x214 viewport
    val shape = ShapeByPathData(
        "M35.58,35.58C33.24,33.24 33.23,29.43 35.7,27.22C55.26,9.74 80.63,0 107,0C133.37,0 158.74,9.74 178.3,27.22C180.77,29.43 180.76,33.24 178.42,35.58L149.79,64.21C147.45,66.55 143.67,66.52 141.08,64.45C131.46,56.74 119.45,52.49 107,52.49C94.55,52.49 82.54,56.74 72.92,64.45C70.33,66.52 66.55,66.55 64.21,64.21L35.58,35.58Z",
        214f,
        214f
    )

    Box(
        modifier
            .zIndex(4f)
    ) {
        // Modifier order matters here. Rotate comes first so the path is turned with everything
        // drawn after it. The outer shadow comes before the clip so it isn't cut off. The clip
        // then keeps the two opposed inner shadows (-3 and +3 dp) and the gradient inside the arc.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .rotate(rotation)
                .shadow(
                    elevation = 4.dp,
                    spotColor = shadowColor,
                    ambientColor = shadowColor,
                    shape = shape
                )
                .clip(shape = shape)
                .innerShadow(
                    shape = shape,
                    color = firstInnerShadowColor,
                    blur = 6.dp,
                    offsetY = (-3).dp,
                    offsetX = (-3).dp
                )
                .innerShadow(
                    shape = shape,
                    color = secondInnerShadowColor,
                    blur = 6.dp,
                    offsetY = (3).dp,
                    offsetX = (3).dp
                )
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            brushFirstColor,
                            brushSecondColor
                        ),
                        radius = 400f
                    )
                )
                .onGloballyPositioned { coordinates ->
                    itemWidth = with(density) { coordinates.size.width.toDp() }
                },
        )
        // This invisible box is the only clickable part of the segment. With indication null,
        // feedback comes only from the colour swap driven by source.
        Box(
            modifier = Modifier
                .fillMaxSize(0.25f)
                .align(alignment)
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = {
                        onClick?.invoke()
                    }
                )
        ) {
            val isPressed by source.collectIsPressedAsState()
            // Runs on every change of isPressed. Pressing paints the segment's shadows with the
            // preset background and fills it black. Releasing restores the fixed cross and
            // gradient colours, which ignore colorPresets.
            LaunchedEffect(key1 = isPressed) {
                if (isPressed) {
                    shadowColor = colorPresets.bgColor
                    firstInnerShadowColor = colorPresets.bgColor
                    secondInnerShadowColor = colorPresets.bgColor
                    brushFirstColor = Color.Black
                    brushSecondColor = Color.Black
                } else {
                    shadowColor = Color.Black
                    firstInnerShadowColor = crossBottomShadow
                    secondInnerShadowColor = crossTopShadow
                    brushFirstColor = thirdThemeBtnBottomGradient
                    brushSecondColor = thirdThemeBtnTopGradient

                }
            }
        }
        // The chevron drawable is turned an extra 90 degrees on top of the segment rotation, so
        // for the top segment it is drawn at 90 degrees. It is padded inward by a tenth of the
        // measured width.
        Icon(
            modifier = Modifier
                .wrapContentSize()
                .padding(itemWidth / 10)
                .align(alignment)
                .rotate(90f + rotation),
            painter = painterResource(R.drawable.second_pad_chevrone),
            tint = textIcon,
            contentDescription = ""
        )
    }
}
