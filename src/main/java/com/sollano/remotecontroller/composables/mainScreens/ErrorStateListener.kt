package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ErrorStateListener(
    private val isTitle: MutableState<Boolean>
) : (AsyncImagePainter.State) -> Unit {
    /**
     * Every state change rewrites the flag, so a later successful load hides the title again.
     */
    override fun invoke(state: AsyncImagePainter.State) {
        // Fall back to the text title when the icon fails to load
        isTitle.value = state is AsyncImagePainter.State.Error
    }
}
