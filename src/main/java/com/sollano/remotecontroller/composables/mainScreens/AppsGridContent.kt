/*
 * Builds the content of a lazy grid, with one item for each application in the observed list. Each
 * item is drawn by a composable that receives the view model, the density, the shared card height
 * and icon states, and the item's index. That item body looks up its own entry in the states
 * instead of being handed a list element.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridContent(
    private val sonyApplications: State<List<AppResult>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity?>?>,
) : (LazyGridScope) -> Unit {

    override fun invoke(lazyverticalgrid: LazyGridScope) {
        // A null application list gives zero items, so the grid stays empty until the list
        // arrives. The count is fixed by this read.
        val items = sonyApplications.value
        lazyverticalgrid.items(
            count = items?.size ?: 0,
            itemContent = { index -> AppItemContent(
                connectionViewModel, density, sonyApplications, cardHeight, appIcons, index
            ) },
        )
    }
}
