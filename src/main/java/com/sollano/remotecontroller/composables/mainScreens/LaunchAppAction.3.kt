/*
 * Asks the connection view model to launch the app identified by its deep link.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: AppsIconsEntity?,
) : () -> Unit {
    override fun invoke() {
        // A null app or a missing deep link is still passed on as an empty string instead of
        // skipping the call.
        val deepLink = app?.deepLink ?: ""
        connectionViewModel.launchApplication(id = deepLink)
    }
}
