/*
 * Renders a full-width row of four equally weighted buttons that forward taps to optional
 * callbacks. The first button is measured after layout: its width goes out through onWidthChanged
 * and its height is kept in state, so the other three buttons are sized to match it. Back, Exit
 * and Guide send a DPadBtnType through onTap, while Theme calls onClickThemes instead. A null
 * callback makes its buttons do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

@Composable
fun PadsGuide(
    onWidthChanged: (Dp) -> Unit,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null,
) {
    // Read during composition because LocalDensity.current cannot be read inside the
    // non-composable positioning callback, where pixel sizes are converted to Dp.
    val density = LocalDensity.current
    // Measured height of the first button, applied to the other buttons in the row
    var firstBtnHeight by remember { mutableStateOf(40.dp) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The only reference is the row, pinned to the parent's top-start corner.
        val (btnRow) = createRefs()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .constrainAs(btnRow) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only this button has no fixed height, so its natural size drives the row's height.
            PadSimpleButton(
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        onWidthChanged(
                            density.run { coordinates.size.width.toDp() }
                        )
                        // Writing this state recomposes the siblings with the measured height, so
                        // until the first layout pass they use the 40.dp default. For example, 144
                        // px at density 3.0 becomes 48.dp.
                        firstBtnHeight = density.run { coordinates.size.height.toDp() }
                    },
                onClick = {
                    onTap?.invoke(DPadBtnType.Back)
                },
                content = {
                    Text(text = "Back")
                },
            )
            // This height follows the first button's measured height, so it can lag by one layout
            // pass.
            PadSimpleButton(
                modifier = Modifier
                    .weight(1f)
                    .height(firstBtnHeight),
                onClick = {
                    onTap?.invoke(DPadBtnType.Exit)
                },
                content = {
                    Text(text = "Exit")
                },
            )
            PadSimpleButton(
                modifier = Modifier
                    .weight(1f)
                    .height(firstBtnHeight),
                onClick = {
                    onTap?.invoke(DPadBtnType.Guide)
                },
                content = {
                    Text(text = "Guide")
                },
            )
            // Theme never calls onTap, so it sends no DPadBtnType.
            PadSimpleButton(
                modifier = Modifier
                    .weight(1f)
                    .height(firstBtnHeight),
                onClick = {
                    if (onClickThemes != null) {
                        onClickThemes()
                    }
                },
                content = {
                    Text(
                        text = "Theme",
                    )
                },
            )
        }
    }
}

@DevicePreviews
@Composable
fun PadsGuidePreview() {
    RemoteControllerTheme {
        // Only the width callback is passed, as a no-op, so onTap and onClickThemes stay null and
        // every button in the preview ignores taps.
        PadsGuide(
            { }
        )
    }
}
