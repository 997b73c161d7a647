/*
 * Image-load listener that shows a title only when the image fails to load and hides it for every
 * other painter state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class AppsTitleVisibilityListener(
    private val isTitle: MutableState<Boolean>
) : (AsyncImagePainter.State) -> Unit {

    override fun invoke(state: AsyncImagePainter.State) {
        isTitle.value = state is AsyncImagePainter.State.Error
    }
}
