/*
 * Draws one app tile inside a constraint layout scope: an icon picked by matching the app title
 * against the icon list, and the decoded title underneath once the icon has loaded. Each
 * composition writes contentTracker, which the measure policy reads, so new content forces a
 * remeasure. The scope is reset before refs are created so constraints start fresh each time. A
 * remembered side effect built from the scope, start, end and channel runs after each composition.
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
import coil.compose.AsyncImage
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * All state arrives from the caller, so this class keeps no state of its own beyond the values
 * remembered in invoke.
 */
internal class AppsScreenConstraintContent(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val app: AppResult?,
    private val appIconsDelegate: State<List<AppsIconsEntity?>?>,
) {
    @Composable
    operator fun invoke() {
        // Writing Unit here still counts as a write, so the measure policy that reads this state
        // is invalidated on every composition of the content.
        contentTracker.value = Unit
        // Marks the source as Content only the first time, while it is still Unknown, and leaves
        // any other value untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears constraints gathered in the previous composition so createRefs starts over and
        // hands out matching refs on every recomposition.
        scope.reset()
        with(scope) {
            val (constraintAppTitle, constraintAppImage) = createRefs()
            // Starts false and is handed to the icon load listener as imageExists; the title below
            // shows only while it is true.
            val haveImage = remember { mutableStateOf(false) }

            // Matching is a case-insensitive substring test. For example, the title "Netflix"
            // matches an icon named "netflix_tv". Locale.ROOT keeps the lowercasing the same on
            // every device locale.
            app?.title?.let { title ->
                // First icon whose name contains the app title, ignoring case
                appIconsDelegate.value
                    ?.firstOrNull { entity ->
                        entity?.name?.lowercase(Locale.ROOT)
                            ?.contains(title.lowercase(Locale.ROOT)) == true
                    }
                    .also { entity ->
                        AsyncImage(
                            model = "${AppsRetrofitClient.BASE_ICON_URL}${entity?.iconPath}",
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                            onState = remember {
                                // Remembered without keys, so one listener instance survives
                                // recompositions and keeps writing to the same haveImage state.
                                AppsScreenIconLoadListener(
                                    imageExists = haveImage,
                                )
                            }
                        )
                    }
            }

            if (haveImage.value) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .constrainAs(ref = constraintAppTitle, constrainBlock = remember {
                            // Remembered so the same constrain block instance is passed on each
                            // recomposition.
                            AppsScreenTitleConstrain
                        }),
                    textAlign = TextAlign.Center,
                    text = Html.fromHtml(
                        app?.title,
                        Html.FROM_HTML_MODE_LEGACY
                    ).toString(),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                )
            }

            SideEffect(
                effect = remember(scope, channel) {
                    // Rebuilt only when scope or channel changes; SideEffect runs it after every
                    // successful composition of this content.
                    AppsScreenSideEffect(
                        scope = scope,
                        start = start,
                        end = end,
                        channel = channel,
                    )
                }
            )
        }
    }
}
