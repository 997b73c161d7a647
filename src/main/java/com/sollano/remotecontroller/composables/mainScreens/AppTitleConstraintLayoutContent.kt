/*
 * Composes one app tile inside a ConstraintLayout built with the inline DSL: it finds the app's
 * icon by name, shows it with AsyncImage, and adds a centered text title only when the icon fails
 * to load. After each composition the scope's constraints are cloned into a RawConstraintSet; the
 * first one seeds both start and end, and later ones are sent through channel. contentTracker and
 * compositionSource are shared with the layout's measure side.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class AppTitleConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val app: Pair<String, VizioAppBody>,
    private val appIcons: State<List<AppsIconsEntity?>?>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit // read by the measure policy, so recomposition triggers a re-measure
        // Only a source still Unknown is marked as Content; a value set elsewhere is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
            CompositionSource.Content
        with(scope) {
            // Clears the references and constraints of the previous composition, so the clone in
            // SideEffect holds only what this pass declares.
            reset()
            val (ref1, ref2) = createRefs()
            // Remembered across recompositions and starting false, so no title is composed until
            // the image reports an error; a later non-error state hides it again.
            val isTitle = remember { mutableStateOf(false) }
            // Case-insensitive substring match: an app named "Netflix" picks the first entry whose
            // name contains "netflix", such as "Netflix Kids"; null entries or names never match,
            // and with no match the template inserts the text null after the base URL.
            val imagePath = appIcons.value?.firstOrNull {
                it?.name?.lowercase()
                    ?.contains(app.first.lowercase()) == true
            }
            AsyncImage(
                model = "${AppsRetrofitClient.BASE_ICON_URL}${imagePath?.iconPath}",
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                onState = { state ->
                    // Show the text title when the icon fails to load
                    isTitle.value = state is AsyncImagePainter.State.Error
                },
                contentScale = ContentScale.FillBounds
            )
            // Html.fromHtml decodes markup and entities in the name, and toString drops any
            // styling, so only plain text is shown.
            if (isTitle.value) {
                Text(
                    text = Html.fromHtml(app.first, Html.FROM_HTML_MODE_LEGACY)
                        .toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .constrainAs(ref1) {
                            // Linking all four sides to the parent centers the title over the
                            // icon.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center
                )
            }
            // Runs only after a composition succeeds, so the clone captures the constraints just
            // declared.
            SideEffect {
                val newConstraintSet = RawConstraintSet(containerObject.clone())
                // On the first pass start and end share one instance; later passes hand the new
                // set to the collector of channel, and trySend does not suspend and its result is
                // not checked.
                if (start.value == null || end.value == null) {
                    start.value = newConstraintSet
                    end.value = start.value
                } else {
                    channel.trySend(newConstraintSet)
                }
            }
        }
    }
}
