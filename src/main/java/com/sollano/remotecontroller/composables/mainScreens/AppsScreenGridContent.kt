/*
 * Fills a lazy grid with one entry per item in fireTVApplications, and every entry shares the same
 * view model, density and cardHeight state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

class AppsScreenGridContent(
    private val fireTVApplications: State<List<AppsIconsEntity?>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // A null list yields zero items; each index builds a new AppsScreenItem and invokes it
        // with the item scope and that index.
        lazyGridScope.items(fireTVApplications.value?.size ?: 0, itemContent = { index -> AppsScreenItem(connectionViewModel, density, fireTVApplications, cardHeight)(this, index) })
    }
}
