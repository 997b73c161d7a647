package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridItems(
    private val applications: State<Array<AppInfo>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity?>?>
) : Function1<LazyGridScope, Unit> {
    /**
     * The item count is read once, when the grid content is built. A list not loaded yet counts
     * as empty (another TV's list can open the Apps screen before this one's arrives).
     */
    override fun invoke(LazyVerticalGrid: LazyGridScope) {

        LazyVerticalGrid.items(
            applications.value?.size ?: 0,
            itemContent = { index -> AppsScreenItemContent(
                connectionViewModel,
                density,
                applications,
                cardHeight,
                appIcons
            )(this, index) }
        )


    }
}
