/*
 * Draws one cell of the apps grid. It takes the app at the given index from the applications state
 * and draws a clickable rounded card whose height is read from a shared Dp state, filled by
 * AppsScreenCardContent. A click runs LaunchAppClick for that app through the connection view
 * model. After layout, AppsScreenCardHeightUpdater is called with the density and the same height
 * state the card reads.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

/**
 * Ячейка сетки приложений: карточка высотой [cardHeightDelegate] с обработчиком нажатия,
 * внутри — иконка и подпись.
 */
internal class AppsScreenItemContent(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val applicationsDelegate: State<Array<AppInfo>?>,
    private val cardHeightDelegate: MutableState<Dp>,
    private val appIconsDelegate: State<List<AppsIconsEntity?>?>,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        // The applications array must be non-null and the index in range before this cell
        // composes; otherwise this line throws.
        val app = applicationsDelegate.value!![index]
        // The padding comes after height, so it sits inside the fixed height: with 120dp, the card
        // itself gets 104dp below a 16dp top gap.
        val card = Modifier
            .fillMaxWidth()
            .height(
                cardHeightDelegate.value
            )
            .padding(
                start = 8.dp,
                top = 16.dp,
                end = 8.dp,
            )
        val connectionViewModel = connectionViewModel
        // Keying on the app means a different app at this index gets a fresh handler instead of
        // one that launches the previous app.
        val onClick = remember(connectionViewModel, app) {
            LaunchAppClick(
                connectionViewModel = connectionViewModel,
                app = app,
            )
        }
        // Clickable is applied after the padding, so the 8dp and 16dp gaps do not react to taps.
        val card2 = card.clickable(
            onClick = onClick,
        )
        val density = density
        val cardHeightState = cardHeightDelegate
        // Keyed only on density, so the updater keeps the height state it captured for as long as
        // the density stays the same.
        val onPositioned = remember(density) {
            AppsScreenCardHeightUpdater(
                density = density,
                cardHeight = cardHeightState,
            )
        }
        Card(
            modifier = card2.onGloballyPositioned(onPositioned),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = bgDark,
            ),
        ) {
            // Built anew on each recomposition and invoked with the card's ColumnScope.
            AppsScreenCardContent(
                app = app,
                appIconsDelegate = appIconsDelegate,
            )(this)
        }
    }
}
