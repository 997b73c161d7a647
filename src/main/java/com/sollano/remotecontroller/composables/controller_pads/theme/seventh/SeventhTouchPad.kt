/*
 * Draws a rounded touch pad whose drags and taps reach the caller only when
 * Application.isPurchased is true. A drag reports each movement delta through onTouch and its end
 * through onStopTouch, and a tap calls onClick. When nothing is purchased, each of these gestures
 * goes to a shared premium trigger instead, which calls onFirstPremiumTrigger at most once while
 * the pad stays in composition. The gesture handlers are remembered and keyed on the callbacks, so
 * pointer input restarts only when a callback changes.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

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
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.seventhTouchPadBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun SeventhTouchPad(
    onFirstPremiumTrigger: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onTouch: ((Double, Double) -> Unit)? = null,
    onStopTouch: (() -> Unit)? = null
) {

    // Remembered without keys, so the flag survives recomposition and resets only when the pad
    // leaves composition and comes back.
    var hasPremiumBeenTriggered by remember { mutableStateOf(false) }

    // Notifies about the premium prompt only the first time it is needed
    val triggerPremium = remember(onFirstPremiumTrigger) {
        {
            // The flag is set before the callback runs, so later drags, drag ends or taps do
            // nothing here; for example, a drag that lasts ten frames calls onFirstPremiumTrigger
            // once, not ten times.
            if (!hasPremiumBeenTriggered) {
                hasPremiumBeenTriggered = true
                onFirstPremiumTrigger?.invoke()
            }
        }
    }

    // This value is both the pointerInput key and its block, so the gesture coroutine is cancelled
    // and restarted whenever onStopTouch, onTouch or triggerPremium changes identity.
    val dragBlock = remember<suspend PointerInputScope.() -> Unit>(onStopTouch, triggerPremium, onTouch) {
        {
            detectDragGestures(
                onDragEnd = {
                    if (Application.isPurchased) {
                        onStopTouch?.invoke()
                    } else {
                        triggerPremium()
                    }
                },
                onDrag = { change, dragAmount ->
                    if (Application.isPurchased) {
                        // Only a delta of exactly (-1, -1) is dropped; a delta of (-1, 0) or (3,
                        // -1) is still passed on after conversion from Float to Double.
                        if (dragAmount.x != -1f || dragAmount.y != -1f) {
                            onTouch?.invoke(dragAmount.x.toDouble(), dragAmount.y.toDouble())
                        }
                    } else {
                        triggerPremium()
                    }
                }
            )
        }
    }

    // Uses the same purchase gate as the drag handlers, so a tap either sends onClick or goes to
    // the one-time premium trigger.
    val onClickAction: () -> Unit = remember(onClick, triggerPremium) {
        {
            if (Application.isPurchased) {
                onClick?.invoke()
            } else {
                triggerPremium()
            }
        }
    }

    val shape = RoundedCornerShape(7.dp)

    // Modifier order matters here: the shadow is drawn outside the clip, while the background and
    // inner shadow are drawn inside it. Because padding comes before pointerInput and clickable,
    // the top and bottom 8dp bands do not receive gestures.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shadow(
                2.dp,
                shape = shape, ambientColor = Color.Black, spotColor = Color.Black
            )
            .clip(shape)
            .background(
                seventhTouchPadBg, shape = shape,
            )
            .innerShadow(
                shape = shape,
                color = whiteSecondInnerShadow,
                5.dp,
                0.dp,
                0.dp,
                (-0.5).dp
            )
            .padding(vertical = 8.dp)

            .pointerInput(dragBlock,
                dragBlock
            )
            .clickable(onClick = onClickAction),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val (text) = createRefs()
            // Linking all four edges to the parent centres the wrapped text both horizontally and
            // vertically within the pad.
            Text(
                modifier = Modifier
                    .constrainAs(text) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize(),
                text = "Swipe to navigate\nTap for “OK”",
                color = inputStroke,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    lineHeight = 30.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )

                )
            )
        }
    }
}

@Preview(name = "SeventhTouchPadPreview")
@Composable
fun SeventhTouchPadPreview() {
    RemoteControllerTheme {
        // The trailing lambda binds to the last parameter, onStopTouch, so the preview passes
        // empty drag and stop handlers and leaves onClick null.
        SeventhTouchPad(
            onTouch = { offsetX, offsetY ->

            }
        ) {

        }
    }

}
