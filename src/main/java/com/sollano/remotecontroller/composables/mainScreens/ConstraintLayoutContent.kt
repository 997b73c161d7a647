/*
 * Builds the content of one app cell inside a constraint layout. It signals the measure policy
 * through the tracker state and then resets the scope's references. It shows the app icon and
 * falls back to the app's name when the icon fails to load. After each composition it captures the
 * declared constraints.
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
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val app: AppsIconsEntity?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The measure policy reads this state while measuring, so writing it here makes every
        // recomposition of the content trigger a new measure pass.
        contentTracker.value = Unit
        // The source is set only while it is still Unknown, so a value that was set earlier is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // The scope is reset before refs are created, so each recomposition hands out references
        // starting from a fresh state.
        scope.reset()
        val (tv, icon) = scope.createRefs()
        // The flag is remembered so that it survives recomposition, and IconStateListener flips it
        // as the image's load state changes.
        val isTitle = remember {
            mutableStateOf(false)
        }
        // The image is composed only when the app has a non-null name, even though it loads the
        // icon path.
        app?.name?.let {
            AsyncImage(
                model = app?.iconPath,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                onState = remember { IconStateListener(isTitle) },
                contentScale = ContentScale.FillBounds
            )
        }
        // The name is shown only when the icon failed to load
        if (isTitle.value) {
            Text(
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .constrainAs(tv, ConstrainToParent)
                },
                text = Html.fromHtml(app?.name, Html.FROM_HTML_MODE_LEGACY).toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center
            )
        }

        // SideEffect runs after every successful composition, so the capture sees the constraints
        // declared in that pass.
        SideEffect(ConstraintSetCapture(scope, start, end, channel))
    }
}
