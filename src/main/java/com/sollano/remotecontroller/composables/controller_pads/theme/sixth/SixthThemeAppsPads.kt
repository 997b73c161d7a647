/*
 * Draws one centred row of three streaming-app shortcut buttons that report a DPadBtnType through
 * an optional callback, plus a themed preview. The row's height comes from the screen height, not
 * from the height parameter. Each adjacent pair of buttons gets 6dp from each side, so the gap
 * between them is 12dp with no extra space at the outer edges.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The height parameter only sets each button's cornerRadius. A null onClick makes every button a
 * no-op.
 */
@Composable
fun SixthAppsPads(
    height: Dp = 200.dp,
    onClick: ((DPadBtnType) -> Unit)? = null
) {
    // This is a thirteenth of the screen height minus 6dp. For example, an 800dp-tall screen gives
    // 800/13 - 6 ≈ 55.5dp.
    val innerHeight =
        (LocalConfiguration.current.screenHeightDp.dp / 13) - 6.dp

    // The top padding comes before height, so the row takes 8dp plus innerHeight overall. The
    // horizontal padding comes after fillMaxWidth, so it insets the buttons inside the full width.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(innerHeight)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // remember(onClick) keeps the same click lambda across recompositions and rebuilds it only
        // when onClick changes. This pattern repeats for each button with its own DPadBtnType.
        SixthCenterButton(
            containerPadding = PaddingValues(end = 6.dp),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
            cornerRadius = height,
            onClick = remember(onClick) { { onClick?.invoke(DPadBtnType.Netflix) } },
            content = {
                Netflix(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Unspecified
                )
            }
        )

        SixthCenterButton(
            containerPadding = PaddingValues(horizontal = 6.dp),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
            cornerRadius = height,
            onClick = remember(onClick) { { onClick?.invoke(DPadBtnType.Youtube) } },
            content = {
                Youtube(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Unspecified
                )
            }
        )

        SixthCenterButton(
            containerPadding = PaddingValues(start = 6.dp),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 14.dp),
            cornerRadius = height,
            onClick = remember(onClick) { { onClick?.invoke(DPadBtnType.MegoGo) } },
            content = {
                MegoGo(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Unspecified
                )
            }
        )
    }
}

@Composable
@DevicePreviews
fun SixthAppsPadsPreview() {
    RemoteControllerTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(
                space = 12.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The preview passes no onClick, so taps do nothing. Its 68dp only changes corner
            // rounding.
            SixthAppsPads(
                height = 68.dp
            )
        }
    }
}
