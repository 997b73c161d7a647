/*
 * Draws a remote-control directional pad. It is a cross-shaped surface clipped to a path shape,
 * with four invisible 70dp tap areas at its ends and a round "OK" button centred on top, and each
 * of them reports a DPadBtnType through the optional onTap callback. Colours start from a default
 * ColorPresets and are swapped once for the shared themeColors value after the first composition.
 * The four directional areas share one interaction source, so pressing any arm recolours the
 * cross's inner shadows, while the centre button has its own source and only changes its own
 * shadow.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * When onTap is null, taps are still consumed but do nothing, because each handler calls
 * onTap?.invoke. The outer layout centres both the cross and the OK button, and the button is
 * declared later, so it is drawn above the cross.
 */
@Composable
fun CrossShapeWithRoundedCorners(
    modifier: Modifier = Modifier,
    onTap: ((type: DPadBtnType) -> Unit)? = null
) {
    // This single remembered source is passed to all four arm boxes, so isPressed is true while
    // any arm is held down.
    val buttonSource = remember {
        MutableInteractionSource()
    }
    val isPressed by buttonSource.collectIsPressedAsState()

    // The first frame draws with the default ColorPresets, because the shared theme value is only
    // copied in by the effect below.
    var themeColors by remember { mutableStateOf(ColorPresets()) }

    // Keyed on Unit, so this runs once when the pad enters composition and reads the shared value
    // only at that moment.
    LaunchedEffect(key1 = Unit, block = {
        themeColors = com.sollano.remotecontroller.utils.themeColors
    })

    // Pressed state swaps the inner shadows to the highlight colour
    val shadowColor = if(!isPressed) themeColors.shadowColor else whiteSecondInnerShadow

    // This shadow is offset opposite to the first one (+5dp against -4dp). At rest it uses the
    // background colour, so only the dark top-left shadow shows; when pressed, both shadows use
    // the highlight colour.
    val strokeShadowColor = if(!isPressed) themeColors.bgColor else whiteSecondInnerShadow
    ConstraintLayout(
        modifier = modifier.background(Color.Transparent)
    ) {
        val (crossShape, centerButton) = createRefs()

        // The same shape instance is used for the clip, both inner shadows and the border, so all
        // of them follow one outline.
        val crossPath = ShapeByPathData()
        // Clipping comes first, so the shadows, the fill and the border all stay inside the cross.
        // The gradient has two identical colours, which gives a flat fill.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(ref = crossShape, constrainBlock = { centerTo(parent) })
                .clip(crossPath)
                .innerShadow(
                    crossPath,
                    shadowColor,
                    blur = 6.dp,
                    offsetX = (-4).dp,
                    offsetY = (-4).dp
                )
                .innerShadow(
                    crossPath,
                    strokeShadowColor,
                    blur = 5.dp,
                    offsetX = 5.dp,
                    offsetY = 5.dp
                )
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            themeColors.bgColor, themeColors.bgColor
                        )
                    )
                )
                .border(1.dp, themeColors.bgColor, crossPath)
        ) {
            // Directional tap areas of the cross
            val (upButton, downButton, leftButton, rightButton) = createRefs()
            // Each arm is a 70dp box pinned to one edge and centred on the other axis. With the
            // 200dp preview, the up box spans x 65–135 and y 0–70. Indication is null, so the
            // shadow swap is the only press feedback.
            Box(
                modifier = Modifier
                    .constrainAs(upButton) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .size(70.dp)
                    .clickable(
                        interactionSource = buttonSource,
                        indication = null,
                        onClick = { onTap?.invoke(DPadBtnType.Up) }
                    )
            )
            // Mirrors the up arm, pinned to the bottom edge.
            Box(
                modifier = Modifier
                    .constrainAs(downButton) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .size(70.dp)
                    .clickable(
                        interactionSource = buttonSource,
                        indication = null,
                        onClick = { onTap?.invoke(DPadBtnType.Down) }
                    )
            )
            // Pinned to the start edge, so in right-to-left layouts it sits on the right while
            // still reporting Left.
            Box(
                modifier = Modifier
                    .constrainAs(leftButton) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .size(70.dp)
                    .clickable(
                        interactionSource = buttonSource,
                        indication = null,
                        onClick = { onTap?.invoke(DPadBtnType.Left) }
                    )
            )
            // Pinned to the end edge and reports Right.
            Box(
                modifier = Modifier
                    .constrainAs(rightButton) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                    .size(70.dp)
                    .clickable(
                        interactionSource = buttonSource,
                        indication = null,
                        onClick = { onTap?.invoke(DPadBtnType.Right) }
                    )
            )
        }

        // A separate source keeps a press on OK from changing the cross's shadows, and an arm
        // press from changing the OK button.
        val centerButtonSource = remember {
            MutableInteractionSource()
        }
        val isCenterPressed by centerButtonSource.collectIsPressedAsState()
        val centerShadowColor = if(!isCenterPressed) themeColors.shadowColor else whiteSecondInnerShadow

        // In a 200dp pad, this 70dp button covers 65–135 on both axes and overlaps the inner 5dp
        // of each arm box. The 100dp corner radius is larger than half of 70dp, so the shape
        // renders as a circle. The outer drop shadow is applied before the background, and the
        // inner shadow after it.
        Column(
            modifier = Modifier
                .constrainAs(ref = centerButton, constrainBlock = { centerTo(parent) })
                .size(70.dp)
                .shadow(
                    color = crossTopShadow,
                    offsetY = 1.dp,
                    offsetX = 2.dp,
                    blurRadius = 10.dp
                )
                .background(
                    color = themeColors.bgColor,
                    shape = RoundedCornerShape(100.dp)
                )
                .innerShadow(
                    shape = RoundedCornerShape(100.dp),
                    color = centerShadowColor,
                    blur = 5.dp,
                    offsetX = 3.dp,
                    offsetY = 3.dp
                )
                .clickable(
                    interactionSource = centerButtonSource,
                    indication = null,
                    onClick = { onTap?.invoke(DPadBtnType.Ok) }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label colour is fixed white rather than taken from themeColors.
            Text(
                text = "OK",
                modifier = Modifier,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.W700,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center,

                )
        }

    }

}

@Preview(backgroundColor = 0xFFFF)
@Composable
fun PreviewCrossShapeWithRoundedCorners() {
    // The cross fills whatever size the caller supplies, so the preview gives it 200dp.
    CrossShapeWithRoundedCorners(modifier = Modifier.size(200.dp))
}
