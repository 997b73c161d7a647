/*
 * Draws one cell of an app grid as a rounded card that shows an app's icon and name and launches
 * the app when tapped. invoke reads the entry at the given index from fireTVApplications. The
 * card's height comes from the shared cardHeight state, which is also handed to the
 * CardHeightFromWidth layout callback. The icon is loaded by AsyncImage, and the name text appears
 * only after ErrorStateTracker flips showName.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds what every cell needs, so one instance can serve each grid index; all cells read and share
 * the same cardHeight.
 */
class AppsScreenItem(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val fireTVApplications: State<List<AppsIconsEntity?>?>,
    private val cardHeight: MutableState<Dp>
) {
    /**
     * The operator lets an instance be called like a function, for example item(scope, index),
     * inside a grid's item content.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The list must be non-null and index inside its bounds, otherwise this throws. A null
        // element still gives a clickable card, but with no image and no name.
        val app = fireTVApplications.value!![index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight.value)
                .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                .clickable(
                    onClick = remember(connectionViewModel, app) {
                        // LaunchAppAction is the click handler; keying on connectionViewModel
                        // and app rebuilds it only when either changes.
                        LaunchAppAction(connectionViewModel, app)
                    }
                )
                .onGloballyPositioned(
                    onGloballyPositioned = remember(density) {
                        // Keyed only on density, so the callback keeps the cardHeight it captured
                        // first. cardHeight is read by height() above, so any value written to it
                        // recomposes and resizes every card reading it.
                        CardHeightFromWidth(density, cardHeight)
                    }
                ),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = bgDark)
        ) {
            // Fills the card so the name can be placed relative to the whole cell.
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (tvAppVideos, ivResourceApin) = createRefs()
                // Starts false, so the name stays hidden until ErrorStateTracker sets it from
                // the image load state.
                val showName = remember { mutableStateOf(false) }
                // A null name means no icon is requested, even when iconPath is set.
                if (app?.name != null) {
                    AsyncImage(
                        model = app.iconPath, contentDescription = "", modifier = Modifier
                            .fillMaxSize(),
                        onState = remember { ErrorStateTracker(showName) },
                        contentScale = ContentScale.FillBounds
                    )
                }
                if (showName.value) {
                    // Html.fromHtml turns markup and entities in the name into plain characters,
                    // so "A&amp;B" shows as "A&B".
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .constrainAs(tvAppVideos) {
                                // ConstrainToParent gets the constrain scope for the text's
                                // reference to place it within the card.
                                ConstrainToParent(this)
                            },
                        text = Html.fromHtml(app?.name, Html.FROM_HTML_MODE_LEGACY).toString(),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
