/*
 * Fills a lazy grid with one card per app pair, adding no items while the app list is null. Every
 * card reads its height from the shared cardHeight state and writes it back through
 * CardHeightUpdater once positioned. A click runs LaunchAppAction with the card's pair, and
 * AppsScreenCardContent draws the card body from the pair and the icon state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

import kotlin.Pair

internal class VizioAppsGridContent(
    private val vizioTVApplications: State<List<Pair<String, VizioAppBody>>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeight: MutableState<Dp>,
    private val appIconsState: State<List<AppsIconsEntity?>?>
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The count is read when the grid is built, but each item reads the list again when it is
        // composed, so later changes to the list show up in the items.
        scope.items(count = vizioTVApplications.value?.size ?: 0) { index ->
            val app = vizioTVApplications.value!![index]

            // The padding is 8dp at the sides and 16dp on top with none below, so the top gap
            // gives the space between rows.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardHeight.value)
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                    .clickable(onClick = remember(connectionViewModel, app) {
                    LaunchAppAction(
                        connectionViewModel,
                        app
                    )
                })
                    // Card height follows the measured card width
                    .onGloballyPositioned(remember(density) {
                    CardHeightUpdater(density, cardHeight)
                }),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = bgDark
                )
            ) {
                AppsScreenCardContent(app, appIconsState)
            }
        }
    }
}
