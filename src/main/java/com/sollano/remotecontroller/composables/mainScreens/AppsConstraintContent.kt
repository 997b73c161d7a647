/*
 * Composes one app tile in a ConstraintLayout scope. It loads the app's icon with Coil and shows
 * the HTML-decoded title instead when loading fails. After each composition it hands the scope's
 * constraints to ConstraintSetSender, which fills the start and end states or posts to the
 * channel.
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

import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
internal fun AppsConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    app: AppResult,
    appIcons: State<List<AppsIconsEntity?>?>
) = with(scope) {
    // Writes the shared tracker on every composition of this content.
    contentTracker.value = Unit
    // Only an Unknown source is changed, so a source recorded earlier is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope's recorded state so that the references created next start from a clean
    // scope on each recomposition.
    reset()
    val (title, _) = createRefs()

    val isTitle = remember { mutableStateOf(false) }
    // Picks the first non-null entry whose lowercased name contains the lowercased title; e.g.
    // title Netflix matches name netflix kids. A null list or a null name gives no match, and icon
    // stays null.
    val icon = appIcons.value?.find {
        it?.name?.lowercase()?.contains(app.title.lowercase()) ?: false
    }
    // The title text is shown instead when the icon fails to load
    AsyncImage(
        model = AppsRetrofitClient.BASE_ICON_URL + icon?.iconPath,
        contentDescription = "",
        onState = remember { ErrorStateTracker(isTitle) },
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
    )
    if (isTitle.value) {
        // Html.fromHtml decodes markup, so a title like Tom &amp; Jerry shows as Tom & Jerry, and
        // ConstrainFillParent pins the text to all four parent edges.
        Text(
            text = Html.fromHtml(app.title, Html.FROM_HTML_MODE_LEGACY)
                .toString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp,
                    vertical = 0.dp
                )
                .constrainAs(title, ConstrainFillParent),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }

    // SideEffect runs after every committed composition, and remember keeps one sender until scope
    // or channel changes.
    SideEffect(remember(scope, channel) {
        ConstraintSetSender(scope, start, end, channel)
    })
}
