/*
 * Supplies the seventh theme dial pad with one composable slot per digit key, plus a preview slot.
 * Every digit slot draws its digit as centered Text in strokeGray at 17.sp, weight 500, in the
 * sf_pro font, with platform font padding turned off. Seven slots reach the shared
 * SeventhDialPadDigit helper through numbered private wrappers, while fiveLabel, sixLabel and
 * sevenLabel build the same Text inline. All slots are assigned once in the object's init block
 * and are then reused by every reader.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
 * Holds the dial pad's composable lambdas as single shared instances, so each one is created once
 * and reused instead of being rebuilt on every recomposition. It does not take the compiler's
 * ComposableSingletons$SeventhDialPadKt name, which the compiled SeventhDialPad.kt already uses.
 */
object ComposableSingletonsSeventhDialPad {
    /**
     * Like every slot below, this is a val with no initializer, so Kotlin requires the init block
     * to assign it exactly once, and leaving a slot out there breaks the build.
     */
    internal val oneLabel: @Composable (() -> Unit)

    internal val twoLabel: @Composable (() -> Unit)

    internal val threeLabel: @Composable (() -> Unit)

    internal val fourLabel: @Composable (() -> Unit)

    internal val fiveLabel: @Composable (() -> Unit)

    internal val sixLabel: @Composable (() -> Unit)

    internal val sevenLabel: @Composable (() -> Unit)

    internal val eightLabel: @Composable (() -> Unit)

    internal val nineLabel: @Composable (() -> Unit)

    internal val zeroLabel: @Composable (() -> Unit)

    /**
     * Not a digit: this slot renders SeventhDialPadsPreview through SeventhDialPadLambda3.
     */
    internal val dialPadsPreview: @Composable (() -> Unit)

    /**
     * Runs once, on the object's first access, so every reader of a slot gets the same lambda
     * instance.
     */
    init {
        // Slot names do not follow the SeventhDialPadLambda numbers. For example, twoLabel calls
        // Lambda4 and zeroLabel calls Lambda2, so check both names when rewiring a key.
        oneLabel = { SeventhDialPadLambda1() }
        twoLabel = { SeventhDialPadLambda4() }
        threeLabel = { SeventhDialPadLambda5() }
        fourLabel = { SeventhDialPadLambda6() }
        // fiveLabel through sevenLabel repeat SeventhDialPadDigit's Text inline instead of calling
        // it. Any change to the digit style must be made here as well as in the helper, or these
        // three keys will look different from the other seven.
        fiveLabel = {
            Text(
                "5",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                ),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    platformStyle = PlatformTextStyle(false)
                )
            )
        }
        sixLabel = {
            Text(
                "6",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                ),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    platformStyle = PlatformTextStyle(false)
                )
            )
        }
        sevenLabel = {
            Text(
                "7",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                ),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    platformStyle = PlatformTextStyle(false)
                )
            )
        }
        // Lambda10 and Lambda11 draw "8" and "9".
        eightLabel = { SeventhDialPadLambda10() }
        nineLabel = { SeventhDialPadLambda11() }
        zeroLabel = { SeventhDialPadLambda2() }
        dialPadsPreview = { SeventhDialPadLambda3() }
    }
}

/** The digit label of a SeventhDialPads key, in the style of fiveLabel to sevenLabel above. */
@Composable
private fun SeventhDialPadDigit(digit: String) = Text(
    digit,
    modifier = Modifier,
    color = strokeGray,
    fontSize = 17.sp,
    fontWeight = FontWeight.W500,
    fontFamily = FontFamily(Font(R.font.sf_pro)),
    textAlign = TextAlign.Center,
    style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false))
)

/**
 * Each wrapper only fixes the digit string passed to SeventhDialPadDigit. The number in a
 * wrapper's name does not match its digit, as Lambda5 drawing "3" shows.
 */
@Composable private fun SeventhDialPadLambda1() = SeventhDialPadDigit("1")
@Composable private fun SeventhDialPadLambda4() = SeventhDialPadDigit("2")
@Composable private fun SeventhDialPadLambda5() = SeventhDialPadDigit("3")
@Composable private fun SeventhDialPadLambda6() = SeventhDialPadDigit("4")
@Composable private fun SeventhDialPadLambda10() = SeventhDialPadDigit("8")
@Composable private fun SeventhDialPadLambda11() = SeventhDialPadDigit("9")
@Composable private fun SeventhDialPadLambda2() = SeventhDialPadDigit("0")

/** dialPadsPreview, the preview's content. */
@Composable private fun SeventhDialPadLambda3() = SeventhDialPadsPreview()
