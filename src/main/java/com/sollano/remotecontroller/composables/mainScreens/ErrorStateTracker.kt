/*
 * Coil state callback that sets isTitle true only for the Error state and false for loading,
 * success or empty states.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ErrorStateTracker(
    private val isTitle: MutableState<Boolean>
) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        isTitle.value = state is AsyncImagePainter.State.Error
    }
}
