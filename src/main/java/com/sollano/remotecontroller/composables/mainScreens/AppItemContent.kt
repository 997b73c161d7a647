/*
 * Draws one clickable grid card for the app at a given index in the Samsung application list,
 * showing its matched icon image with the title text layered on top when a flag is set. Click
 * handling, height tracking and image load state go through helper objects that are remembered
 * across recompositions. The shared cardHeight state sets this card's height and is handed to the
 * height updater, so cards that share it get the same height.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.os.Build
import android.text.Html
import androidx.annotation.RequiresApi
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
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
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Html.fromHtml with a flags argument needs API level N, which is what this annotation requires of
 * callers.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun LazyGridItemScope.AppItemContent(
    connectionViewModel: ConnectionViewModel,
    density: Density,
    samsungApplications: State<List<AppResult?>?>,
    cardHeight: MutableState<Dp>,
    appIcons: State<List<AppsIconsEntity?>?>,
    index: Int
) {
    // The double-bang throws if the list is still null, and index must be within its bounds; the
    // element itself may be null.
    val app = samsungApplications.value!![index]
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight.value)
            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
            .clickable(
                onClick = remember(connectionViewModel, app) {
                    // Keyed on the view model and app, so the same click handler is reused across
                    // recompositions until either of them changes.
                    AppsLaunchAction(connectionViewModel, app)
                }
            )
            .onGloballyPositioned(
                remember(density) {
                    // Keyed only on density, so a new updater is built only when density changes;
                    // it writes into the shared cardHeight state.
                    AppsCardHeightUpdater(density, cardHeight)
                }
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgDark)
    ) {
        // The image is not constrained and fills the whole layout, while the title is drawn later,
        // so the title appears over the image.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (text, image) = createRefs()
            // Unkeyed, so this flag lives as long as this card's composition and starts false.
            val isAllLoaded = remember {
                mutableStateOf(false)
            }
            app?.title?.let { title ->
                // Icon whose name contains the app title, case-insensitively
                val appIconUrl = appIcons.value?.firstOrNull {
                    // For example, the title "Netflix" matches an icon named "Netflix TV", since
                    // both are lowercased first; the first match in list order wins, and entries
                    // with a null name are skipped.
                    it?.name?.lowercase()?.contains(title.lowercase()) == true
                }
                AsyncImage(
                    model = "${AppsRetrofitClient.BASE_ICON_URL}${appIconUrl?.iconPath}",
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    onState = remember {
                        // Unkeyed, so one listener is created per composition and keeps writing to
                        // the same isAllLoaded state.
                        AppsTitleVisibilityListener(isAllLoaded)
                    },
                    contentScale = ContentScale.FillBounds
                )
            }
            // The title is shown only once the image listener has flagged a failed icon load
            if (isAllLoaded.value) {
                // Decodes HTML entities in the title, so "Tom &amp; Jerry" is shown as "Tom &
                // Jerry".
                Text(
                    text = Html.fromHtml(app?.title, 0).toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .constrainAs(text) {
                            // Linking all four sides to the parent centres the text both
                            // vertically and horizontally in the card.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Center,
                )
            }

        }
    }
}
