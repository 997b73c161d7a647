/*
 * Keeps the fourth theme's dial pad composable lambdas as fields of one object, so each lambda is
 * created once and then shared by reference rather than rebuilt at every call site. Most fields
 * just forward to a FourthDialPadsLambda function, while lambda_5 to lambda_7 draw the digits 5, 6
 * and 7 themselves with the same text style.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object `ComposableSingletons$FourthDialPadsKt` {
    /**
     * The number in a field name does not match the function it calls (lambda_2 calls
     * FourthDialPadsLambda4), so check each mapping here rather than going by name.
     */
    internal val lambda_1: @Composable () -> Unit = { FourthDialPadsLambda1() }
    internal val lambda_2: @Composable () -> Unit = { FourthDialPadsLambda4() }
    internal val lambda_3: @Composable () -> Unit = { FourthDialPadsLambda5() }
    internal val lambda_4: @Composable () -> Unit = { FourthDialPadsLambda6() }

    /**
     * The three digit labels repeat the same styling, so any change to color, size, weight or font
     * must be made in all three to keep the keys alike. Turning off font padding removes the extra
     * space above and below the glyph, which keeps the digit centered in its key.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Text(
            text = "5",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
    internal val lambda_6: @Composable () -> Unit = {
        Text(
            text = "6",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
    internal val lambda_7: @Composable () -> Unit = {
        Text(
            text = "7",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }

    /**
     * These fields forward to functions as well, with lambda_10 and lambda_11 calling
     * FourthDialPadsLambda2 and FourthDialPadsLambda3.
     */
    internal val lambda_8: @Composable () -> Unit = { FourthDialPadsLambda10() }
    internal val lambda_9: @Composable () -> Unit = { FourthDialPadsLambda11() }
    internal val lambda_10: @Composable () -> Unit = { FourthDialPadsLambda2() }
    internal val lambda_11: @Composable () -> Unit = { FourthDialPadsLambda3() }
}
