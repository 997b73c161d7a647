/*
 * Draws a horizontal strip of four media buttons for the third theme: previous, play, pause and
 * next. Each button's click passes its own DPadBtnType to one optional callback, so the caller
 * decides how the command is sent. All four share one vertical gradient brush and the same shadow,
 * offset and padding values, so they differ only in the command they send and the icon they show.
 * A preview renders the strip alone, centred on the screen, inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The callback defaults to null, and every click goes through a safe call, so with no callback the
 * buttons still draw but a tap does nothing; the preview relies on this.
 */
@Composable
fun ThirdPrevNextPads(modifier: Modifier = Modifier, function: ((DPadBtnType) -> Unit)? = null) {
    // The brush is built once per composition and handed to all four buttons, so every button gets
    // the same top-to-bottom fill from the two theme gradient colours.
    val mainBrush = Brush.verticalGradient(
        listOf(thirdThemeBtnTopGradient, thirdThemeBtnBottomGradient)
    )

    // The caller's modifier comes first, and the fill, height and padding are chained after it.
    // Arrangement.Center with no spacing packs the buttons side by side in the middle of the row.
    Row(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // Left to right the buttons send Previous, Play, Pause and Next. wrapContentWidth lets
        // each button's width come from its padded icon instead of stretching across the row.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { function?.invoke(DPadBtnType.Previous) },
            shadowColor = whiteSecondInnerShadow,
            offsetX = 2.dp,
            offsetY = 2.dp,
            blur = 7.dp,
            background = mainBrush,
            contentPadding = PaddingValues(horizontal = 18.dp, vertical = 6.dp)
        ) {
            // Color.Unspecified applies no tint, so the icon's own colours show rather than the
            // theme's content colour.
            Icon(
                painterResource(R.drawable.prev_icon),
                tint = Color.Unspecified,
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
        }
        // Play and Pause are separate buttons. Nothing here tracks whether playback is running, so
        // both commands are always offered.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { function?.invoke(DPadBtnType.Play) },
            shadowColor = whiteSecondInnerShadow,
            offsetX = 2.dp,
            offsetY = 2.dp,
            blur = 7.dp,
            background = mainBrush,
            contentPadding = PaddingValues(horizontal = 18.dp, vertical = 6.dp)
        ) {
            // Unlike its neighbours, this icon is the built-in Material vector rather than a
            // drawable resource. Its 16dp size matches the others, so the row stays even.
            Icon(
                Icons.Default.PlayArrow,
                tint = Color.Unspecified,
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
        }
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { function?.invoke(DPadBtnType.Pause) },
            shadowColor = whiteSecondInnerShadow,
            offsetX = 2.dp,
            offsetY = 2.dp,
            blur = 7.dp,
            background = mainBrush,
            contentPadding = PaddingValues(horizontal = 18.dp, vertical = 6.dp)
        ) {
            Icon(
                painterResource(R.drawable.pause_player_icon),
                tint = Color.Unspecified,
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
        }
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { function?.invoke(DPadBtnType.Next) },
            shadowColor = whiteSecondInnerShadow,
            offsetX = 2.dp,
            offsetY = 2.dp,
            blur = 7.dp,
            background = mainBrush,
            contentPadding = PaddingValues(horizontal = 18.dp, vertical = 6.dp)
        ) {
            Icon(
                painterResource(R.drawable.next_icon),
                tint = Color.Unspecified,
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@DevicePreviews
@Composable
fun ThirdPrevNextPadsPreview() {
    // The theme wrapper lets the theme colours resolve. The full-size column centres the strip
    // vertically, and no callback is passed, so previewed taps are no-ops.
    RemoteControllerTheme {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
            ThirdPrevNextPads()
        }
    }
}
