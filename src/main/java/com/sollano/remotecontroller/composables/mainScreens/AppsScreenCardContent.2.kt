/*
 * Renders one app tile by finding an icon entry whose name contains the app's name and loading
 * that icon with Coil to fill the tile. A remembered boolean ties the image's load callback to the
 * fallback text. The app name is drawn only after a load reports Error, and is hidden again once a
 * load reports Success.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody
import java.util.Locale
import kotlin.Pair
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun ColumnScope.AppsScreenCardContent(
    app: Pair<String, VizioAppBody>,
    appIcons: State<List<AppsIconsEntity?>?>
) {

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (textRef, imageRef) = createRefs()

        // Starts false, so no text overlays the tile while the image is still loading. Remember
        // keeps the flag across recompositions triggered by the load callback.
        val iconPainter = remember {
            mutableStateOf(false)
        }

        // Takes the first entry whose lowercased name contains the lowercased app name, so app
        // "hulu" matches an entry named "Hulu Plus". The result is null when the list is null,
        // empty or has no match.
        val iconUrl = appIcons.value?.find { entity ->

            entity?.name?.lowercase(Locale.ROOT)?.contains(app.first.lowercase(Locale.ROOT)) == true

        }
        // Rebuilt on every recomposition from the matched entry's icon path.
        val appliconUrl = "${AppsRetrofitClient.BASE_ICON_URL}${iconUrl?.iconPath}"

        AsyncImage(
            model = appliconUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            onState = {
                 when (it) {
                    is AsyncImagePainter.State.Success -> {
                        // Loading and empty states leave the flag unchanged, so a tile keeps its
                        // last outcome until the next Success or Error.
                        iconPainter.value = false
                    }

                    is AsyncImagePainter.State.Error -> {
                        iconPainter.value = true
                    }

                    else -> {
                        // Do Nothing
                    }
                }
            },
            contentScale = ContentScale.FillBounds
        )
        // The app name is shown in place of an icon that could not be loaded
        if (iconPainter.value)
        {
            // Decoding through Html turns entities in the name, such as &amp;, into plain
            // characters before display.
            Text(
                text = Html.fromHtml(app.first, Html.FROM_HTML_MODE_LEGACY).toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .constrainAs(textRef) {
                        // Centering against the parent places the text over the middle of the
                        // full-size image.
                        centerTo(parent)
                    },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center
            )
        }
    }
}
