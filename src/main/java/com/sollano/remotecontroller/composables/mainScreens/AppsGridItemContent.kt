/*
 * Draws one application card in the grid. It looks up the application at the given index and gives
 * the card a height taken from a shared state. A click launches the application. After layout, the
 * card measures itself and writes its width back into the height state, so cards built with that
 * state take their height from the grid's card width. The first frame uses whatever height the
 * state held before any measurement.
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
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridItemContent(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val sonyApplications: State<List<AppResult>?>,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity>>
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The list must be non-null and the index in range here, or the !! or the index lookup
        // throws.
        val app = sonyApplications.value!![index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight.value)
                .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                .clickable(onClick = remember(connectionViewModel, app) {
                    AppsLaunchAction(connectionViewModel, app)
                })
                .onGloballyPositioned(remember(density) {
                    AppsCardHeightUpdater(density, cardHeight)
                }),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = bgDark),
            content = { AppsScreenCardContent(app, appIcons)(this) }
        )
    }
}
