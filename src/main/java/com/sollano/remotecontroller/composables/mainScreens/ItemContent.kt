/*
 * Draws one lazy-list thumbnail as a composable function object: the file at the given index is
 * loaded through Coil with a crossfade and shown cropped in a 72dp rounded square. The selected
 * index lives in the shared indexState; reading it here makes these items recompose when it
 * changes.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sollano.remotecontroller.ui.theme.strokeGray
import java.io.File

class ItemContent(
    private val items: List<File>,
    private val context: Context,
    private val indexState: MutableIntState,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside items, or this lookup throws.
        val item = items[index]
        val isSelected = index == indexState.intValue
        val painter = ImageRequest.Builder(context)
            .data(item)
            .crossfade(true)
            .build()
        // The click handler is remembered per index, so a slot reused for another index gets a
        // fresh one; the selected item gets a 2dp primary border, the rest a 1dp strokeGray
        // border.
        AsyncImage(
            model = painter,
            contentDescription = item.name,
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = if (isSelected) MaterialTheme.colorScheme.primary else strokeGray,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable(onClick = remember(index) { ItemClickAction(index, indexState) }),
            contentScale = ContentScale.Crop
        )
    }
}
