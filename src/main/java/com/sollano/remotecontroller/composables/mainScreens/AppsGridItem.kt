/*
 * Builds one grid cell per app entry: a rounded dark card whose height comes from a shared state,
 * holding the app's remote icon and, when a per-item flag is true, the app's name centred over it.
 * Tapping the card runs LaunchAppAction for that entry through the connection view model. invoke
 * picks the entry by index and builds the card's modifier and layout callback, then ColumnContent
 * fills the card inside a ConstraintLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The instance keeps no per-item state: it is created once with the app list and height state and
 * then invoked for each grid index, so item data is read inside invoke.
 */
internal class AppsGridItem(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val androidApplications: State<List<AppsIconsEntity?>?>,
    private val cardHeight: MutableState<Dp>
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // The list state must hold a non-null list and the index must be in range, or this throws.
        // An entry may itself be null; the card is then still drawn and clickable but shows no
        // icon.
        val application: AppsIconsEntity? = androidApplications.value!![index]
        val modifier = Modifier.fillMaxWidth()
            .height(cardHeight.value)
            .padding(
                start = 8.dp, top = 16.dp, end = 8.dp
            )
            .clickable {
            // The action object is built and run at tap time, using the entry captured when this
            // item was composed.
            LaunchAppAction(connectionViewModel, application)()
        }
        // One `cardHeight` is shared by every item built from this instance. It sets the height
        // above and is also handed to `CardHeightMeasurer` on each layout pass, so all cards
        // follow the same value.
        Card(
            modifier = modifier.onGloballyPositioned(
                CardHeightMeasurer(density, cardHeight)
            ),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = bgDark
            ),
            content = {
                ColumnContent(application)
            },
        )
    }

    @Composable
    private fun ColumnScope.ColumnContent(application: AppsIconsEntity?) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (textRef, iconRef) = createRefs()
            // remember ties the flag to this item's place in composition, so each cell has its own
            // flag starting at false, and it is changed only through IconStateListener.
            val isImageLoaded = remember { mutableStateOf(false) }
            // The icon is requested only when the entry has a name. The URL is BASE_ICON_URL
            // followed directly by iconPath, with no separator added.
            application?.name?.let { name ->
                AsyncImage(
                    model = "${AppsRetrofitClient.BASE_ICON_URL}${application.iconPath}",
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(), onState = remember { IconStateListener(isImageLoaded) },
                    contentScale = ContentScale.FillBounds
                )
            }
            // The name is shown only once the icon has failed to load
            if (isImageLoaded.value) {
                // fromHtml with flag 0 (legacy mode) turns tags and entities in the name into
                // plain text before it is displayed.
                Text(
                    Html.fromHtml(application?.name, 0).toString(),
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 0.dp).constrainAs(textRef) {
                            centerTo(parent)
                        },
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
