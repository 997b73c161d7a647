/*
 * Fills a lazy grid with one item for each Samsung application result. Every item is composed by
 * AppsGridItemContent and shares the view model, density, card height state and icon list. When
 * the application list is null, the grid gets zero items.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridContent(
    private val samsungApplications: State<List<AppResult>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity>>
) : (LazyGridScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            samsungApplications.value?.size ?: 0,
            itemContent = composableLambdaInstance(
                273667151,
                true,
                AppsGridItemContent(
                    connectionViewModel,
                    density,
                    samsungApplications,
                    cardHeight,
                    appIcons
                )
            ) as @Composable LazyGridItemScope.(Int) -> Unit
        )
    }
}
