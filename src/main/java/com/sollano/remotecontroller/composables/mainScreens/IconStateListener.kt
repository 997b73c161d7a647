/*
 * Sets the title flag when the icon's load state is an error and clears it for any other state,
 * such as loading or success.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

class IconStateListener(
    private val isTitleState: MutableState<Boolean>,
) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(p1: AsyncImagePainter.State) {
        isTitleState.value = p1 is AsyncImagePainter.State.Error
    }
}
