/*
 * Draws a full-width row of four pill-shaped buttons whose height is derived from the screen
 * height. The first three buttons pass Back, Exit and Guide commands to onTap, and the fourth
 * calls onClickThemes. Each button reports its own measured width in Dp through the same
 * onWidthChanged callback, so the caller receives one report per button rather than a single
 * combined value. While a button is held, its shadow, inner glow and fill all change together,
 * using theme colors that are loaded once after the button first composes.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

@Composable
fun SixthPadsGuide(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null
) {
    // Worked example: a 780dp-tall screen gives 780 / 13 - 12 = 48dp for the row and, through
    // fillMaxHeight, for every button.
    val height = (LocalConfiguration.current.screenHeightDp / 13f - 12f).dp
    // A single constrained child is linked to the parent's start, top and end, so the Row spans
    // the full width at the top of the fixed-height box.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        content = {
            val (refh0) = createRefs()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .constrainAs(refh0) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // The container paddings are 12dp, 6dp, 6dp and 12dp, which leaves a 12dp gap
                // between each neighbouring pair. The content lambdas are empty, so each button's
                // size comes only from its content padding and the row height.
                SixthGuideButton(
                    modifier = Modifier.fillMaxHeight(),
                    containerPadding = PaddingValues(end = 12.dp),
                    contentPadding = PaddingValues(horizontal = 22.dp, vertical = 10.dp),
                    cornerRadius = cornerRadius,
                    onWidthChanged = onWidthChanged,
                    onClick = { onTap?.invoke(DPadBtnType.Back) }
                ) {

                }
                SixthGuideButton(
                    modifier = Modifier.fillMaxHeight(),
                    containerPadding = PaddingValues(end = 6.dp),
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    cornerRadius = cornerRadius,
                    onWidthChanged = onWidthChanged,
                    onClick = { onTap?.invoke(DPadBtnType.Exit) }
                ) {

                }
                SixthGuideButton(
                    modifier = Modifier.fillMaxHeight(),
                    containerPadding = PaddingValues(start = 6.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    cornerRadius = cornerRadius,
                    onWidthChanged = onWidthChanged,
                    onClick = { onTap?.invoke(DPadBtnType.Guide) }
                ) {

                }
                SixthGuideButton(
                    modifier = Modifier.fillMaxHeight(),
                    containerPadding = PaddingValues(start = 12.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    cornerRadius = cornerRadius,
                    onWidthChanged = onWidthChanged,
                    onClick = { onClickThemes?.invoke() }
                ) {

                }
            }
        }
    )
}

/**
 * A pill button whose look is driven entirely by its press state. Padding applied before the
 * shadow and background sits outside the drawn shape and outside the click area. Padding applied
 * after clickable sits inside the shape, so it enlarges the visible pill and the touch target.
 */
@Composable
fun SixthGuideButton(
    modifier: Modifier = Modifier,
    containerPadding: PaddingValues,
    contentPadding: PaddingValues,
    cornerRadius: Dp,
    onWidthChanged: (Dp) -> Unit,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The first frames draw with the default ColorPresets. The LaunchedEffect keyed on Unit runs
    // once each time this button enters composition, so it copies the global colors read at that
    // moment.
    var themeColors by remember { mutableStateOf(ColorPresets()) }

    LaunchedEffect(Unit) {
        themeColors = com.sollano.remotecontroller.utils.themeColors
    }

    // One interaction source is shared by clickable and collectIsPressedAsState, so the press that
    // fires onClick also switches elevation from 4dp to 10dp and swaps black for the theme
    // background color. Passing indication = null removes the default ripple, leaving these
    // changes as the only feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    Column(
        modifier = modifier
            .wrapContentWidth()
            .padding(containerPadding)
            .shadow(
                elevation = if (isPressed) 10.dp else 4.dp,
                RoundedCornerShape(cornerRadius),
                spotColor = if (isPressed) themeColors.bgColor else Color.Black,
                ambientColor = if (isPressed) themeColors.bgColor else Color.Black,
                clip = false,
            )
            .innerShadow(
                RoundedCornerShape(cornerRadius),
                if (isPressed) themeColors.bgColor else Color.Transparent,
                7.dp,
                0.dp,
                0.dp,
            )
            .background(
                if (isPressed) Color.Black else sixThemeBtnBg,
                shape = RoundedCornerShape(cornerRadius)
            )
            .clickable(interactionSource = interactionSource, indication = null) { onClick?.invoke() }
            .padding(contentPadding)
            .onGloballyPositioned { onWidthChanged(with(density) { it.size.width.toDp() }) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Children are centered vertically and aligned to the start edge inside the padded pill.
        content()
    }
}

@DevicePreviews
@Composable
fun SixthPadsGuidePreview() {

    RemoteControllerTheme {
    }
}
