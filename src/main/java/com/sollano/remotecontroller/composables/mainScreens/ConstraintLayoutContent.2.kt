/*
 * Composes one app tile inside a ConstraintLayout scope. It looks up an icon entry whose name
 * contains the app's name, loads that icon from its URL, and draws the app name as white text when
 * the image load fails. After each composition, a SideEffect wraps the scope's declared
 * constraints in a ConstraintSet. The first such set fills both start and end, and later ones go
 * through the channel. contentTracker and compositionSource are shared with the layout's measuring
 * side.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val app: AppInfo,
    private val appIconsDelegate: State<List<AppsIconsEntity?>?>
) {
    @Composable
    operator fun invoke() {
        // The measure policy reads this state, so this write ties the next measurement to the
        // content that was just composed.
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content, and later
        // compositions leave it as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // This clears the refs and constraints from the previous composition so that they are
        // declared fresh each time.
        scope.reset()
        val (text, icon) = scope.createRefs()
        // The flag is remembered across recompositions, so a failed load keeps the text visible
        // until the image state changes.
        val loading = remember { mutableStateOf(false) }
        // This takes the first entry whose lowercased name contains the lowercased app name, so
        // "Netflix" matches an entry named "Netflix Kids". A null list or no match gives null.
        val find = appIconsDelegate.value?.find {
            it?.name?.lowercase()?.contains(app.name.lowercase()) == true
        }
        // When nothing matched, the string template inserts the text "null" as the path.
        val iconLink = "${AppsRetrofitClient.BASE_ICON_URL}${find?.iconPath}"
        // The flag is true only in the Error state, and every other state, loading included, sets
        // it back to false.
        AsyncImage(modifier = Modifier
            .fillMaxSize()
            , model = iconLink,
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            onState = {
                loading.value = it is AsyncImagePainter.State.Error
            })
        // The app name is shown in place of an icon that could not be loaded
        if (loading.value) {
            Text(text = Html.fromHtml(app.name, Html.FROM_HTML_MODE_LEGACY).toString(),
                with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .constrainAs(
                            text
                        ) {
                        }
                },
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                ), )
        }
        // After each composition, hand the constraints declared by the content over to the layout
        val onContentChanged: () -> Unit = remember(scope, channel) {
            {
                // The set does not copy the constraints. It reads the scope's current constraints
                // each time it is applied.
                val newConstraintSet = object : ConstraintSet {
                    override fun applyTo(state: androidx.constraintlayout.compose.State, measurables: List<Measurable>) {
                        scope.applyTo(state)
                    }
                }
                // The first run sets both ends to the same set. After that, start and end are
                // already set, and new sets go to the channel instead.
                if (start.value == null || end.value == null) {
                    start.value = newConstraintSet
                    end.value = newConstraintSet
                } else {
                    // trySend does not suspend, so it can be called from this non-suspending
                    // callback.
                    channel.trySend(newConstraintSet)
                }
            }
        }
        SideEffect(onContentChanged)
    }

}
