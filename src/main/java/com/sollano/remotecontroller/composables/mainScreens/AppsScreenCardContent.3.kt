/*
 * Wraps a card's content in a ConstraintLayout that fills the card with 16dp of horizontal
 * padding, then hands the layout scope to AppsScreenConstraintContent, which draws the app icon or
 * the app name. The icon list state is passed through unchanged, so its value is read inside that
 * inner content.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

/** Контент карточки: [ConstraintLayout] с иконкой приложения и подписью. */
internal class AppsScreenCardContent(
    private val app: AppInfo,
    private val appIconsDelegate: State<List<AppsIconsEntity?>?>,
) {

    @Composable
    operator fun invoke(
        cardScope: ColumnScope,
    ) {
        val modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
            )
        // Local copies let the ConstraintLayout lambda capture these values rather than the
        // enclosing instance.
        val app = app
        val appIconsDelegate = appIconsDelegate
        ConstraintLayout(
            modifier = modifier,
        ) {
            // A new AppsScreenConstraintContent is built on each recomposition and invoked at once
            // with the ConstraintLayoutScope as its argument.
            AppsScreenConstraintContent(
                app = app,
                appIcons = appIconsDelegate,
            )(this)
        }
    }
}
