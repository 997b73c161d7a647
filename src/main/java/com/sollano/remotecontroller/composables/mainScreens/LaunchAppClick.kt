/*
 * On click, asks the connection view model to launch the given app by its id.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class LaunchAppClick(private val connectionViewModel: ConnectionViewModel, private val app: AppInfo) : () -> Unit {
    override fun invoke() {
        connectionViewModel.launchApplication(app.id)
    }
}
