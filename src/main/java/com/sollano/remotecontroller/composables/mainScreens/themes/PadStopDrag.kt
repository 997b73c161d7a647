/*
 * Callback that reports the end of a drag by calling the view model's onStopDrag with no
 * arguments.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class PadStopDrag(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() = connectionViewModel.onStopDrag()
}
