/*
 * Holds ready-made composable lambdas for the second theme's dial pad and navigation tabs, each
 * stored once as a val so every read returns the same instance. Icon entries draw a drawable
 * tinted strokeGray, label entries draw one character in a shared strokeGray 16sp W500 sf_pro
 * style, and the tabs entry wraps SecondNavigationTabsBar. Nothing here holds state or needs a
 * call order; callers only pass these lambdas into their slots.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Shared, stateless composable content reused by the second theme pads.
 */
internal object ComposableSingletons {
    /**
     * Every entry passes the bare Modifier companion, so size, padding and placement all come from
     * the container that invokes the lambda.
     */
    internal object SecondDialPadKt {
        /**
         * Tinting with strokeGray overrides the drawable's own colours, so every icon here follows
         * that one theme colour.
         */
        internal val pushIcon: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(R.drawable.dial_pad_push_icon),
                contentDescription = "",
                modifier = Modifier,
                tint = strokeGray
            )
        }
        /**
         * The explicit fontSize, fontWeight, fontFamily and textAlign arguments take precedence
         * over the style, so the copied TextStyle only adds includeFontPadding = false, which
         * drops Android's extra font padding above and below the glyph. FontFamily(Font(...)) is
         * built inside the lambda, so each run constructs it again.
         */
        internal val zeroLabel: @Composable (() -> Unit) = {
            Text(
                text = "0",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(resId = R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
        internal val bottomIcon: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(R.drawable.dial_pad_btm_icon),
                contentDescription = "",
                modifier = Modifier,
                tint = strokeGray
            )
        }
        /**
         * From here through rightIcon only the drawable id changes, so replacing an arrow means
         * changing just that resource reference.
         */
        internal val topIcon: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(R.drawable.dial_pad_top_icon),
                contentDescription = "",
                modifier = Modifier,
                tint = strokeGray
            )
        }
        internal val leftIcon: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(R.drawable.left_pad_icon),
                contentDescription = "",
                modifier = Modifier,
                tint = strokeGray
            )
        }
        internal val rightIcon: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(R.drawable.right_pad_icon),
                contentDescription = "",
                modifier = Modifier,
                tint = strokeGray
            )
        }
        /**
         * Same as zeroLabel apart from the text, written on one line; nothing shares these
         * arguments, so a style change to the digits must be repeated in every label.
         */
        internal val sevenLabel: @Composable (() -> Unit) = { Text(text = "7", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(resId = R.font.sf_pro)), textAlign = TextAlign.Center, style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))) }
        internal val eightLabel: @Composable (() -> Unit) = {
            Text(
                text = "8",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(resId = R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
        internal val nineLabel: @Composable (() -> Unit) = {
            Text(
                text = "9",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(resId = R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
        /**
         * Unlike the digit labels, this pins both maxLines and minLines to 1, holding the text to
         * exactly one line, while the digits keep Text's default line limits.
         */
        internal val dashLabel: @Composable (() -> Unit) = {
            Text(
                text = "-",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(resId = R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                maxLines = 1,
                minLines = 1
            )
        }
        /**
         * Uses dial_pad_back_icon, unlike the top-level backIcon in SecondThemeBackIcon, which
         * uses back_pad_icon; nesting inside SecondDialPadKt keeps the two same-named values
         * apart.
         */
        internal val backIcon: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(R.drawable.dial_pad_back_icon),
                contentDescription = "",
                modifier = Modifier,
                tint = strokeGray
            )
        }
    }

    internal object SecondNavigationTabsKt {
        /**
         * Passes an empty trailing lambda, so whatever SecondNavigationTabsBar runs through that
         * parameter does nothing here.
         */
        internal val tabsBar: @Composable (() -> Unit) = {
            SecondNavigationTabsBar {}
        }
    }
}
