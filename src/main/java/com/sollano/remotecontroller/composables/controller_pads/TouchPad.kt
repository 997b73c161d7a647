/*
 * Renders a rounded, shaded touch surface that turns drags into per-event x/y deltas, the end of a
 * drag into a stop signal, and taps into a click, each passed through an optional callback. All
 * three paths first read Application.isPurchased. When it is false, the input is dropped and a
 * premium callback fires instead. Remembered state stops that callback from firing again while the
 * pad stays in composition. Inside, a ConstraintLayout centres a two-line hint and, when
 * indication is requested, places chevrons around it pointing up, left, right and down.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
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
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.blackTransparent
import com.sollano.remotecontroller.ui.theme.darkInput
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun TouchPad(
    borderColor: Color = bgDark,
    isIndicationNeeded: Boolean = false,
    onPremiumTriggered: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onTouch: ((Double, Double) -> Unit)? = null,
    onStopTouch: (() -> Unit)? = null,
) {
    // Remembered across recompositions and never reset here, so after the first gesture or tap
    // made without a purchase, later ones invoke nothing.
    var hasPremiumBeenTriggered by remember { mutableStateOf(false) }
    // Keyed on onPremiumTriggered, so passing a new callback rebuilds the lambda; the flag is
    // remembered separately, so a new callback still stays silent once the flag is set.
    val triggerPremium = remember(onPremiumTriggered) {
        {
            if (!hasPremiumBeenTriggered) {
                hasPremiumBeenTriggered = true
                onPremiumTriggered?.invoke()
            }
        }
    }

    // Clip comes before background so the fill takes the rounded shape; pointerInput and clickable
    // follow the vertical padding, so they act on the inner area and not the 8dp top and bottom
    // bands.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(8.dp))
            .background(darkInput)
            .innerShadow(
                RoundedCornerShape(8.dp),
                blackTransparent,
                16.dp,
                0.dp,
                0.dp,
                (-0.5).dp
            )
            .border(
                width = 1.dp, color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(vertical = 8.dp)
            .pointerInput(Unit) {
                // dragAmount is the movement since the previous event, so onTouch gets incremental
                // deltas: a move of 5 px right and 2 px up arrives as (5.0, -2.0). isPurchased is
                // read on every event, not once per gesture.
                detectDragGestures(
                    onDrag = { change, dragAmount ->
                        if (Application.isPurchased) {
                            // Skips a delta only when both components equal -1f: (-1, -1) is
                            // dropped, while (-1, 0) and (0, 0) are forwarded.
                            if (dragAmount.x != -1f || dragAmount.y != -1f) {
                                onTouch?.invoke(dragAmount.x.toDouble(), dragAmount.y.toDouble())
                            }
                        } else {
                            triggerPremium()
                        }
                    },
                    onDragEnd = {
                        if (Application.isPurchased) {
                            // Only onDragEnd is given, so a cancelled drag invokes neither
                            // onStopTouch nor the premium trigger.
                            onStopTouch?.invoke()
                        } else {
                            triggerPremium()
                        }
                    }
                )
            }
            .clickable {
                // A tap that never moves past touch slop is not claimed by the drag detector, so
                // it reaches this handler.
                if (Application.isPurchased) {
                    onClick?.invoke()
                } else {
                    triggerPremium()
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Filling the column lets the parent-linked constraints centre on the whole pad.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (title, up, left, right, down) = createRefs()

            // All four icons use the same upward chevron; rotations of 270, 90 and 180 degrees
            // make left, right and down. Each links to an edge of the title, so the four surround
            // the text.
            if (isIndicationNeeded) {
                Icon(
                    painter = painterResource(R.drawable.chevron_gray_up),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(up) {
                            // Sits above the title and is centred horizontally; the bottom padding
                            // keeps a 12dp gap toward the text.
                            bottom.linkTo(title.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = 12.dp),
                    tint = inputStroke,
                )

                Icon(
                    painter = painterResource(R.drawable.chevron_gray_up),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(left) {
                            end.linkTo(title.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(end = 12.dp)
                        .rotate(270f),
                    tint = inputStroke,
                )

                Icon(
                    painter = painterResource(R.drawable.chevron_gray_up),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(right) {
                            start.linkTo(title.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(start = 12.dp)
                        .rotate(90f),
                    tint = inputStroke,
                )

                Icon(
                    painter = painterResource(R.drawable.chevron_gray_up),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(down) {
                            top.linkTo(title.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = 12.dp)
                        .rotate(180f),
                    tint = inputStroke,
                )
            }

            // Linked to all four parent edges, so the hint is centred. The 30sp line height, with
            // font padding turned off, fixes the spacing between its two lines.
            Text(
                text = "Swipe to navigate\nTap for “OK”",
                color = inputStroke,
                fontSize = 16.sp,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    lineHeight = 30.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize()
            )
        }
    }
}

@Preview
@Composable
fun TouchPadPreview() {
    // Uses the defaults: no callbacks and no chevrons, so touches here only check the purchase
    // flag and call nothing.
    RemoteControllerTheme {
        TouchPad()
    }
}
