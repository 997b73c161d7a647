/*
 * Draws a rounded touch-pad panel with a centred hint and turns drags, drag ends and taps into
 * callbacks. Each gesture first reads Application.isPurchased. When it is set, drag deltas go to
 * onTouch, the end of a drag calls onStopTouch and a tap calls onClick. When it is not set, every
 * gesture goes through triggerPremium instead. A remembered flag lets onPremiumTriggered fire at
 * most once while the pad stays in composition, and every callback is optional and skipped when
 * null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun FourthTouchPad(
    onPremiumTriggered: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null, onTouch: ((Double, Double) -> Unit)? = null,
    onStopTouch: (() -> Unit)? = null,
) {
    // Held with remember so it survives recomposition; it resets only if the pad leaves
    // composition and comes back.
    var hasPremiumBeenTriggered by remember { mutableStateOf(false) }

    // Notifies about the premium requirement only once per composition lifetime.
    fun triggerPremium() {
        // Later calls find the flag already true and return without invoking anything, so repeated
        // drag events do not flood onPremiumTriggered.
        if (!hasPremiumBeenTriggered) {
            hasPremiumBeenTriggered = true
            onPremiumTriggered?.invoke()
        }
    }


    // Modifier order matters here. The shadow comes before the clip so it is drawn outside the
    // rounded edge. The padding comes before pointerInput and clickable, so the top and bottom 8dp
    // strips do not react to touches.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(RoundedCornerShape(20.dp))
            .background(fourthBtnBg)
            .innerShadow(
                shape = RoundedCornerShape(20.dp),
                color = whiteSecondInnerShadow,
                blur = 4.dp,
                spread = 3.dp,
                offsetX = 3.dp,
                offsetY = (-0.5).dp
            )
            .padding(vertical = 8.dp, horizontal = 0.dp)
            .pointerInput(key1 = Unit) {
                // The key Unit never changes, so this detector starts once and is not restarted on
                // recomposition. The click and drag handlers share the same area.
                detectDragGestures(
                    onDragEnd = {
                        if (Application.isPurchased)
                            onStopTouch?.invoke()
                        else triggerPremium()
                    },
                    onDrag = { change, dragAmount ->
                        if (Application.isPurchased) {
                            // A delta is dropped only when both components are exactly -1f. For
                            // example, (-1, -1) is skipped, while (-1, 0) or (0, 0) is forwarded
                            // as doubles.
                            if (dragAmount.x != -1f || dragAmount.y != -1f)
                                onTouch?.invoke(
                                    dragAmount.x.toDouble(),
                                    dragAmount.y.toDouble()
                                )
                        } else triggerPremium()
                    }
                )
            }
            .clickable {
                // A tap without a drag lands here, so an unpurchased tap uses up the single
                // premium notification just as a swipe would.
                if (Application.isPurchased)
                    onClick?.invoke()
                else triggerPremium()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // A single reference is used, and it is linked to all four parent edges so the hint is
            // centred both ways.
            val (textRef) = createRefs()

            Text(
                text = "Swipe to navigate\nTap for “OK”",
                modifier = Modifier
                    .constrainAs(textRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentSize(),
                color = inputStroke,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    lineHeight = 30.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )

        }


    }
}

/**
 * Fixes the preview size at 152 by 116 dp.
 */
@Preview(
    widthDp = 152, heightDp = 116,
    backgroundColor = 0xff0e3c96
)
@Composable
fun FourthTouchPadPreview() {
    RemoteControllerTheme {
        // Called with no callbacks, so every gesture in the preview does nothing beyond the
        // purchase check and setting the flag.
        FourthTouchPad()
    }
}
