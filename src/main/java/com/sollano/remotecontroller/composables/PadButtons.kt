/*
 * Draws two remote-pad buttons that change their fill, shadow colors, elevation and inner-shadow
 * offsets while pressed. Each one starts with a default ColorPresets and swaps in themeColors
 * after its first composition. It tracks presses through its own MutableInteractionSource and
 * chooses every visual value from the current press state. An outer Column gives side padding, and
 * an inner Column layers a drop shadow, two inner shadows, a clip, a fill and content padding. The
 * two previews show each button inside RemoteControllerTheme.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.btnBg
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.themeColors
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun PadSimpleButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    cornerRadius: Dp = 200.dp,
    shadowColor: Color = Color.Black,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    blur: Dp = 7.dp,
    elevation: Dp = 4.dp,
    background: Brush = Brush.verticalGradient(listOf(bgDark, bgDark)),
    innerColor: Color = Color.Transparent,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    padding: PaddingValues = PaddingValues(horizontal = 4.dp),
    content: @Composable () -> Unit
) {
    // The first frame draws with a default ColorPresets, and the effect below then replaces it
    // with themeColors, which causes one recomposition.
    val themeColor = remember { mutableStateOf(ColorPresets()) }

    // Keyed on Unit, the effect runs only once each time the button enters composition, so a later
    // change to themeColors is not read again here.
    LaunchedEffect(key1 = Unit) {
        themeColor.value = themeColors
    }

    val interactionSource = remember { MutableInteractionSource() }
    // Reading .value makes the button recompose whenever a press starts, is released or is
    // cancelled, which switches every mode value below.
    val isPressed = interactionSource.collectIsPressedAsState().value

    // While pressed: dark fill, theme-tinted shadows and no inner shadow offset

    val modeBackgroundColor = when (isPressed) {
        // A brush with two identical black stops gives a solid black fill while pressed, whatever
        // brush the caller passed.
        false -> background
        true -> Brush.verticalGradient(listOf(Color.Black, Color.Black))
    }

    // This feeds the drop shadow's ambient and spot colors, so the unpressed drop shadow is always
    // black, with no parameter to change it.
    val modeColorRight = when (isPressed) {
        false -> Color.Black
        true -> themeColor.value.bgColor
    }

    // While pressed the elevation is a fixed 10 dp; for example, a caller passing 2 dp still gets
    // 10 dp during the press.
    val modeElevation = when (isPressed) {
        false -> elevation
        true -> 10.dp
    }
    // Zeroing both offsets while pressed centres the first inner shadow, so it rings the whole
    // edge evenly.
    val modeOffsetY = when (isPressed) {
        false -> offsetY
        true -> 0.dp
    }
    val modeOffsetX = when (isPressed) {
        false -> offsetX
        true -> 0.dp
    }

    val mShadowColor = when (isPressed) {
        false -> shadowColor
        true -> themeColor.value.bgColor
    }
    val mInnerColor = when (isPressed) {
        false -> innerColor
        true -> themeColor.value.bgColor
    }
    // Indication is null, so there is no ripple and the press look comes only from isPressed.
    // Because clickable sits before padding, the side padding is also part of the touch area.
    Column(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                // The clickable is attached even when onClick is null, so the button still shows
                // its pressed look but does nothing.
                onClick?.let {
                    onClick.invoke()
                }
            }
            .wrapContentHeight()
            .background(Color.Transparent)
            .padding(padding)
    ) {
        // The first inner shadow uses the caller's blur and offsets, and the second adds a centred
        // 2 dp rim in the inner color. The background comes after clip so the fill follows the
        // rounded corners, and contentPadding comes last so the content sits inside the fill.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .shadow(
                    elevation = modeElevation,
                    shape = RoundedCornerShape(cornerRadius),
                    ambientColor = modeColorRight,
                    spotColor = modeColorRight
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = mShadowColor,
                    blur = blur,
                    offsetX = modeOffsetX,
                    offsetY = modeOffsetY
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = mInnerColor,
                    blur = 2.dp,
                    offsetX = 0.dp,
                    offsetY = 0.dp
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(modeBackgroundColor)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

/**
 * Builds a pill with a top icon, a title and a bottom icon; topIcon and bottomIcon are drawable
 * resource ids. Only the two icons respond to taps, and the title does not.
 */
@Composable
fun PadVerticalButton(
    modifier: Modifier = Modifier,
    onTopClick: (() -> Unit)? = null,
    onBottomClick: (() -> Unit)? = null,
    title: String,
    topIcon: Int,
    bottomIcon: Int,
    cornerRadius: Dp = 200.dp,
    background: Brush = Brush.verticalGradient(listOf(bgDark, bgDark)),
    elevation: Dp = 4.dp,
    innerColor: Color = Color.Transparent,
    shadowColor: Color = Color.Black,
    shadowTint: Color = Color.Black,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    blur: Dp = 7.dp,
    iconPadding: Dp = 12.dp
) {
    val themeColor = remember { mutableStateOf(ColorPresets()) }

    LaunchedEffect(key1 = Unit) {
        themeColor.value = themeColors
    }

    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    // The condition is negated here, but the result matches PadSimpleButton: the caller's brush
    // when idle and solid black when pressed.
    val modeBackgroundColor = when (!isPressed) {
        true -> background
        false -> Brush.verticalGradient(listOf(Color.Black, Color.Black))
    }

    // Unlike PadSimpleButton, the idle drop-shadow color can be set through shadowTint, while
    // shadowColor feeds the first inner shadow through modeColorRight.
    val modeShadowColor = when ((!isPressed)) {
        true -> shadowTint
        false -> themeColor.value.bgColor
    }
    val modeColorRight = when (isPressed) {
        false -> shadowColor
        true -> themeColor.value.bgColor
    }
    val modeInnerColor = when (isPressed) {
        false -> innerColor
        true -> themeColor.value.bgColor
    }
    val modeElevation = when (isPressed) {
        false -> elevation
        true -> 10.dp
    }
    val modeOffsetY = when (isPressed) {
        false -> offsetY
        true -> 0.dp
    }
    val modeOffsetX = when (isPressed) {
        false -> offsetX
        true -> 0.dp
    }

    // The pressed blur is fixed at 7 dp, the same as the default, so it differs from the idle blur
    // only when the caller passes another value.
    val mBlur = when (isPressed) {
        false -> blur
        true -> 7.dp
    }
    // The outer Column has no click handler, and its side padding is fixed at 4 dp instead of
    // being a parameter.
    Column(
        modifier = modifier
            .wrapContentSize()

            .background(Color.Transparent)
            .padding(horizontal = 4.dp)
    ) {
        // Inner padding is fixed at 16 dp across and 21 dp down, with nothing here to change it.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .shadow(
                    elevation = modeElevation,
                    shape = RoundedCornerShape(cornerRadius),
                    ambientColor = modeShadowColor,
                    spotColor = modeShadowColor
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    modeColorRight,
                    blur = mBlur,
                    offsetX = modeOffsetX,
                    offsetY = modeOffsetY
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = modeInnerColor,
                    blur = 2.dp,
                    offsetX = 0.dp,
                    offsetY = 0.dp
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(modeBackgroundColor)
                .padding(horizontal = 16.dp, vertical = 21.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both icons share one interaction source, so pressing either one switches the whole
            // pill to its pressed look. Padding comes before clickable, so the iconPadding gap
            // under this icon is not part of its touch target.
            Icon(
                painter = painterResource(id = topIcon),
                contentDescription = "",
                modifier = Modifier
                    .padding(bottom = iconPadding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onTopClick?.let {
                            onTopClick.invoke()
                        }
                    },
                tint = strokeGray
            )
            // With includeFontPadding turned off, the text box fits the glyphs more tightly, so
            // iconPadding mostly sets the gap between the title and the icons.
            Text(
                text = title,
                color = strokeGray,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                modifier = Modifier, fontWeight = FontWeight.W500, textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // This mirrors the top icon, with the gap placed above it and taps sent to
            // onBottomClick.
            Icon(
                painter = painterResource(id = bottomIcon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = iconPadding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onBottomClick?.let {
                            onBottomClick.invoke()
                        }
                    },
                tint = strokeGray
            )
        }
    }
}

@Preview
@Composable
fun PadVerticalBtnPreview() {
    // The preview passes no click handlers, so tapping the icons only shows the pressed styling.
    RemoteControllerTheme {
        PadVerticalButton(
            title = "Volume",
            topIcon = R.drawable.pad_icon_plus,
            bottomIcon = R.drawable.pad_icon_minus
        )
    }
}

@Preview
@Composable
fun PadSimpleBtnPreview() {
    RemoteControllerTheme {
        // The inner box measures 20 + 5 + 5 = 30 dp wide and 20 + 10 + 10 = 40 dp tall. It fits in
        // the 32 by 40 dp left after the outer 4 dp side padding, and the outer Column's default
        // start alignment places it on the left.
        PadSimpleButton(
            content = {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "",
                    tint = strokeGray,
                    modifier = Modifier.size(20.dp)
                )
            },
            modifier = Modifier
                .size(width = 40.dp, height = 40.dp),
            cornerRadius = 8.dp,
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
            background = Brush.linearGradient(listOf(btnBg, btnBg))
        )
    }
}
