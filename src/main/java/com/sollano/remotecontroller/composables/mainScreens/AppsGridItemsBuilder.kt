/*
 * Fills a lazy grid with one cell per app entry and hands each cell's content to AppsGridItem,
 * together with the shared view model, density and card-height state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

class AppsGridItemsBuilder(
    private val androidApplicationsState: State<List<AppsIconsEntity?>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeightState: MutableState<Dp>,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        // A null app list counts as zero items, so the grid is left empty instead of failing.
        val items = androidApplicationsState.value?.size ?: 0
        // A new AppsGridItem is built inside each item's content and called with that item's scope
        // and index.
        p1.items(count = items, itemContent = { index -> AppsGridItem(
            connectionViewModel,
            density,
            androidApplicationsState,
            cardHeightState
        )(this, index) })
    }
}
