/*
 * Builds the body handed to an AnimatedVisibility: a centered column holding two themed
 * PadSimpleButton instances, the first wrapped in a Row and the second directly beneath it. Both
 * of the caller's constructor values flow into both buttons. onTap is wrapped by BackTap or
 * HomeTap to form each onClick, and cornerRadius sets the corner size. All other styling comes
 * from shared theme colors and fixed dp sizes, so the class keeps no state beyond its two
 * constructor values.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.mainScreens.themes.ComposableSingletonsThirdThemeScreen
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Content for AnimatedVisibility that stacks the Back and Home buttons. A null onTap is passed on,
 * so both buttons then ignore taps.
 */
internal class ThirdVolChPadsContent(private val onTap: ((DPadBtnType) -> Unit)?, private val cornerRadius: Float) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * remember keyed on onTap keeps the same tap wrapper instances across recompositions until a
     * different onTap arrives, so the buttons do not get a new onClick on every pass.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // wrapContentHeight makes the column exactly as tall as the two buttons plus the gap, and
        // CenterHorizontally lines the buttons up on a shared vertical axis.
        Column(
            Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row {
                // Back comes first and sits above Home. Both buttons share the same shadow and
                // gradient values, so edit them together to keep the pair matching.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = remember(onTap) { BackTap(onTap) },
                    cornerRadius = cornerRadius.dp,
                    shadowColor = whiteSecondInnerShadow,
                    offsetX = 2.dp,
                    offsetY = 2.dp,
                    blur = 3.dp,
                    background = Brush.verticalGradient(
                        colors = listOf(
                            thirdThemeBtnTopGradient,
                            thirdThemeBtnBottomGradient
                        )
                    ),
                    contentPadding = PaddingValues(vertical = 16.dp, horizontal = 24.dp),
                    content = ComposableSingletonsThirdThemeScreen.backIcon
                )
            }

            // The 8 dp top padding is the only spacing between the two buttons. cornerRadius is
            // read as dp, so passing 12f gives 12.dp corners on both buttons.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(top = 8.dp),
                onClick = remember(onTap) { HomeTap(onTap) },
                cornerRadius = cornerRadius.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetX = 2.dp,
                offsetY = 2.dp,
                blur = 3.dp,
                background = Brush.verticalGradient(
                    colors = listOf(
                        thirdThemeBtnTopGradient,
                        thirdThemeBtnBottomGradient
                    )
                ),
                contentPadding = PaddingValues(vertical = 16.dp, horizontal = 24.dp),
                content = ComposableSingletonsThirdThemeScreen.homeIcon
            )

        }
    }
}
