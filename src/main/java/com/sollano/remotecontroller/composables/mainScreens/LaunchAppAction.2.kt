/*
 * Click action that asks the view model to launch the app by its deep link; a null app or null
 * deep link sends an empty string.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: AppsIconsEntity?
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.launchApplication(app?.deepLink ?: "")
    }
}
