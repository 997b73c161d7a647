/*
 * Draws one app tile inside a constraint layout: the app's icon fills the tile, and a centered
 * white title replaces it when the icon fails to load. On each pass it writes the tracker state
 * that the measure policy reads and records that the composition came from content. It then
 * rebuilds the layout references, and after composition hands the new constraint set to
 * ApplyConstraintSet through a side effect.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.isTraceInProgress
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
import android.text.Html
import coil.compose.AsyncImage
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class AppsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val app: AppsIconsEntity?
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the low two bits of changed are 0b10 and the composer allows skipping, the body is
        // skipped and the earlier output is kept.
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start and end calls wrap the body only while a trace is recording.
            if (isTraceInProgress()) {
                traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // ConstraintLayoutMeasurePolicy reads this state, so writing it here makes the layout
            // measure again after the content changes.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source already set elsewhere is kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before createRefs, so the references are rebuilt from scratch on
            // each pass.
            scope.reset()
            val (logoText, logoImage) = scope.createRefs()
            // This flag is remembered across recompositions and set by ErrorStateListener. It is
            // true only while the icon request is in the error state and false for any other
            // state.
            val isTitle = remember { mutableStateOf(false) }
            // The icon is requested only when the app has a name. Its URL is BASE_ICON_URL with
            // iconPath appended directly, with no separator added.
            if (app?.name != null) {
                AsyncImage(
                    model = "${AppsRetrofitClient.BASE_ICON_URL}${app.iconPath}",
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    onState = ErrorStateListener(isTitle),
                    contentScale = ContentScale.FillBounds
                )
            }
            // With a null app, no icon is requested, the flag stays false and the tile shows
            // nothing.
            if (isTitle.value) {
                Text(
                    modifier = with(scope) {
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .constrainAs(logoText, ParentConstraints)
                    },
                    text = Html.fromHtml(
                        app?.name,
                        Html.FROM_HTML_MODE_LEGACY
                    ).toString(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(
                        Font(
                            R.font.sf_pro,
                        )
                    ),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                )
            }
            // SideEffect runs after this composition is applied, so the snapshot includes the
            // constraint set on logoText above.
            SideEffect(ApplyConstraintSet(scope, start, end, channel))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
