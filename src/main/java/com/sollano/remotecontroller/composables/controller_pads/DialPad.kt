/*
 * Draws a numeric keypad with the digits 1 to 9 in three rows of three and 0 alone in a fourth
 * row, and each button passes its digit to onDigit. The first row reports its laid-out height,
 * which is multiplied by four to estimate the whole pad's height and stored in maxHeight. A
 * LaunchedEffect keyed on that value recomputes a scale factor for the whole column, so the pad
 * grows toward the size given by circlePadMinSize. A preview renders the pad inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * If onDigit is left null, every button still renders, but a tap does nothing because each click
 * uses a safe call.
 */
@Composable
fun DialPads(
    spacing: Dp,
    circlePadMinSize: Dp = 200.dp,
    onDigit: ((Int) -> Unit)? = null
) {
    val density = LocalDensity.current

    // This starting estimate is used until the first row has been laid out. With the default
    // circlePadMinSize it gives 150 / 160 = 0.9375, which the clamp raises to 1, so the first
    // frame is unscaled.
    var maxHeight by remember { mutableStateOf(160.dp) }
    var dialPadScale by remember { mutableFloatStateOf(1f) }
    val buttonPadding = PaddingValues(horizontal = 25.dp, vertical = 9.dp)
    LaunchedEffect(maxHeight) {
        // Dividing Dp by Dp yields a plain Float ratio. For example, a 30 dp first row gives a
        // maxHeight of 120 dp, and (200 - 50) / 120 = 1.25; a 25 dp row gives 1.5, which is
        // clamped to 1.3. The pad is only ever enlarged, never shrunk below its natural size.
        dialPadScale = ((circlePadMinSize - 50.dp) / maxHeight).coerceIn(1f, 1.3f)
    }

    // Scale is a drawing transform, so it does not change the row size reported through
    // onGloballyPositioned, and the estimate is never computed from its own scaled result.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .heightIn(min = 220.dp)
            .scale(dialPadScale),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this row is measured, and the other three rows are assumed to be just as tall when
        // the estimate is formed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .onGloballyPositioned { coordinates ->
                    // Estimate the full pad height from the first row
                    maxHeight = density.run { coordinates.size.height.toDp() * 4 }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each outer button gets padding only on the side facing the middle button, and the
            // middle button gets it on both sides, so neighbouring buttons sit 16 dp apart.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(1) },
                contentPadding = buttonPadding,
                padding = PaddingValues(end = 8.dp)
            ) { Text("1") }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(2) },
                contentPadding = buttonPadding,
                padding = PaddingValues(horizontal = 8.dp)
            ) { Text("2") }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(3) },
                contentPadding = buttonPadding,
                padding = PaddingValues(start = 8.dp)
            ) { Text("3") }
        }

        // The rows after the first use a 16 dp top gap instead of 8 dp and are not measured.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(4) },
                contentPadding = buttonPadding,
                padding = PaddingValues(end = 8.dp)
            ) { Text("4") }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(5) },
                contentPadding = buttonPadding,
                padding = PaddingValues(horizontal = 8.dp)
            ) { Text("5") }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(6) },
                contentPadding = buttonPadding,
                padding = PaddingValues(start = 8.dp)
            ) { Text("6") }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(7) },
                contentPadding = buttonPadding,
                padding = PaddingValues(end = 8.dp)
            ) { Text("7") }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(8) },
                contentPadding = buttonPadding,
                padding = PaddingValues(horizontal = 8.dp)
            ) { Text("8") }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(9) },
                contentPadding = buttonPadding,
                padding = PaddingValues(start = 8.dp)
            ) { Text("9") }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Zero sits alone and centred, so it needs no side padding.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onDigit?.invoke(0) },
                contentPadding = buttonPadding,
            ) { Text("0") }
        }
    }
}

@DevicePreviews
@Composable
fun DialPadsPreview() {
    RemoteControllerTheme {
        // No onDigit is passed, so the preview's buttons do nothing when tapped.
        DialPads(
            spacing = 0.dp,
        )
    }
}
