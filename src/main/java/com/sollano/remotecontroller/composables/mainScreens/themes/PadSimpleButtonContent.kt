/*
 * Draws a wrap-content PadSimpleButton showing FourthMuteIcon, and its click sends Mute to the
 * connection view model. Content is an extension on AnimatedVisibilityScope, so it can only be
 * called inside animated visibility content, although the body never uses that scope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class PadSimpleButtonContent(
    private val connectionViewModel: ConnectionViewModel
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        PadSimpleButton(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            onClick = remember(connectionViewModel) {
                MuteButtonClick(connectionViewModel)
            },
            cornerRadius = 50.dp,
            shadowColor = whiteSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 3.dp,
            blur = 4.dp,
            background = Brush.verticalGradient(colors = listOf(fourthBtnBg, fourthBtnBg)),
            padding = PaddingValues(horizontal = 20.dp, vertical = 11.dp),
            contentPadding = PaddingValues(
                start = 8.dp,
                end = 0.dp
            ),
            content = FourthMuteIcon.lambda
        )
    }
}
