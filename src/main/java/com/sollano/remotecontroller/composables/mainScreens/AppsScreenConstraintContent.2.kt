package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/** Показывает подпись, когда Coil [AsyncImage] не смог загрузить иконку приложения. */
internal class AppsScreenIconLoaded(
    private val state: MutableState<Boolean>,
) : Function1<AsyncImagePainter.State, Unit> {

    /**
     * Only a failed load shows the label; every other state hides it again.
     */
    override fun invoke(result: AsyncImagePainter.State) {
        AppsScreenConstraintContent.setLabelShown(
            state,
            result is AsyncImagePainter.State.Error,
        )
    }
}

/** Содержимое [ConstraintLayout] карточки: иконка приложения и подпись. */
internal class AppsScreenConstraintContent(
    private val app: AppInfo,
    private val appIcons: State<List<AppsIconsEntity?>?>,
) {

    @Composable
    operator fun invoke(
        scope: ConstraintLayoutScope,
    ) {
        val (textRef, iconRef) = scope.createRefs()
        // The label starts hidden and keeps its value across recompositions. It flips to true only
        // from the icon load callback.
        val state = remember { mutableStateOf(false) }
        // A null list or null entries just mean no icon is found. When several entries match, the
        // first one wins.
        val icons = appIcons.value
        // Иконка ищется по вхождению имени приложения в имя записи, без учёта регистра.
        val icon = icons?.firstOrNull { icon ->
            icon?.name?.lowercase()?.contains(
                other = app.name.lowercase(),
            ) == true
        }
        val url = "${AppsRetrofitClient.BASE_ICON_URL}${icon?.iconPath}"
        val modifier = Modifier.fillMaxSize()
        val contentScale = ContentScale.FillBounds
        // Remembered so that AsyncImage gets the same callback instance on every recomposition,
        // bound to this composition's label state.
        val onIconState = remember { AppsScreenIconLoaded(state) }
        AsyncImage(
            model = url,
            contentDescription = "",
            modifier = modifier,
            onState = onIconState,
            contentScale = contentScale,
        )
        // The text is composed only after the icon has failed to load, in place of the icon.
        if (isLabelShown(state)) {
            val modifier2 = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp,
                )
            val constrainAs = with(scope) {
                modifier2.constrainAs(
                    textRef,
                    ParentConstraints,
                )
            }
            val center = TextAlign.Center
            // The app name may hold HTML entities or tags. Decoding them and then calling toString
            // keeps only the plain text, so "Tom &amp; Jerry" becomes "Tom & Jerry".
            val string = Html.fromHtml(
                app.name,
                Html.FROM_HTML_MODE_LEGACY,
            ).toString()
            val white = Color.White
            val fontFamily = Font(R.font.sf_pro).toFontFamily()
            Text(
                text = string,
                modifier = constrainAs,
                color = white,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = fontFamily,
                textAlign = center,
            )
        }
    }

    companion object {

        private fun isLabelShown(
            state: MutableState<Boolean>,
        ): Boolean {
            return state.value
        }

        /**
         * This is called from the image state callback, outside composition. Writing the state
         * triggers recomposition of the composable that reads it.
         */
        fun setLabelShown(
            state: MutableState<Boolean>,
            physicalLabelShown: Boolean,
        ) {
            state.value = physicalLabelShown
        }
    }
}
