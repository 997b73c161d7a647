/*
 * Renders one app card by matching an icon entry to the app title, loading that icon with Coil
 * from a fixed base URL, and drawing the decoded title over it when the load ends in error. A
 * remembered Boolean ties these steps together: AsyncImage's onState callback writes it, and the
 * layout reads it to decide whether the Text is emitted. Reading appIcons.value during composition
 * means that a list arriving later re-runs the match.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.connectsdk.core.AppInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import java.util.Locale
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Card body for one app: its matched icon fills the card, with the decoded title centred on top
 * when the icon fails to load.
 */
class AppsScreenCardContent(
    private val app: AppResult,
    private val appIcons: State<List<AppsIconsEntity?>?>
) {
    /** A webOS launcher entry: its name is the title and its id the uri. */
    constructor(app: AppInfo, appIconsDelegate: State<List<AppsIconsEntity?>?>) :
        this(AppResult("", app.name, app.id), appIconsDelegate)

    /**
     * Lets a caller inside a Column scope draw the card with card(this), which forwards to
     * Content.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) = with(cardScope) { Content() }

    @Composable
    fun ColumnScope.Content() {
        ConstraintLayout(
            modifier = Modifier.Companion
                .fillMaxSize()
        ) {
            // Only child gets constraints; the image fills the layout without any.
            val (child, child1) = createRefs()
            // Starts false, so the title stays hidden while the icon loads.
            val showTitleState = remember {
                mutableStateOf(value = false)
            }
            // First icon whose name contains the app title, ignoring case
            val appIcon = appIcons.value?.firstOrNull {
                // Locale.ROOT keeps the match the same on every device locale; for example, an
                // icon named "Netflix TV" matches the title "netflix". With an empty title, the
                // first entry with a non-null name matches.
                it?.name?.lowercase(Locale.ROOT)
                    ?.contains(app.title.lowercase(Locale.ROOT)) == true
            }
            // onState also fires for Loading and Success, which set the flag back to false, so the
            // title only stays up after an error.
            AsyncImage(
                model = AppsRetrofitClient.BASE_ICON_URL +
                    appIcon?.iconPath,
                contentDescription = "",
                modifier = Modifier.Companion
                    .fillMaxSize(),
                onState = {
                    // The title stands in for an icon that fails to load.
                    setShowTitle(showTitleState, it is AsyncImagePainter.State.Error)
                },
                contentScale = ContentScale.Companion.FillBounds
            )
            // Reading the state here makes the layout recompose when the callback flips it.
            if (showTitle(showTitleState)) {
                // Flags 0 decode the title as legacy HTML, so entities such as &amp; display as &.
                Text(
                    text = Html.fromHtml(
                        app.title,
                        0
                    ).toString(),
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(
                            horizontal = 8.dp
                        )
                        .constrainAs(child) {
                            // This centres the text on both axes, while fillMaxWidth and the 8dp
                            // padding keep long titles inside the card edges.
                            centerTo(parent)
                        },
                    color = Color.Companion.White,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.sf_pro)
                    ),
                    fontWeight = FontWeight.Companion.W400,
                    textAlign = TextAlign.Companion.Center
                )
            }
        }
    }

    companion object {
        /**
         * Reads the card's title flag.
         */
        private fun showTitle(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        private fun setShowTitle(
            state: MutableState<Boolean>,
            showTitle: Boolean
        ) {
            // Writing the flag schedules recomposition of the readers in Content.
            state.value = showTitle
        }
    }
}
