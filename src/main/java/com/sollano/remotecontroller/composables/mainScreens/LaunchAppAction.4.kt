/*
 * Zero-argument action, usable as a click handler, that passes the first element of the app pair
 * to connectionViewModel.launchApplication.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: Pair<String, VizioAppBody>
) : Function0<Unit> {
    override fun invoke() {
        connectionViewModel.launchApplication(app.first)
    }
}
