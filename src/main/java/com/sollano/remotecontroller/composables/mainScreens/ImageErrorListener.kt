/*
 * Sets the isTitle flag while an async image load has failed, and clears it otherwise.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

private class ImageErrorListener(private val isTitle: MutableState<Boolean>): (AsyncImagePainter.State) -> Unit {
    override fun invoke(imageState: AsyncImagePainter.State) {
        // Loading, success and empty states all set the flag back to false.
        isTitle.value = imageState is AsyncImagePainter.State.Error
    }
}
