/*
 * Click action that asks the view model to launch an application by URI, and sends an empty string
 * when the application or its URI is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult

internal class AppsLaunchAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: AppResult?
) : () -> Unit {
    override fun invoke() {
        val uri = (app?.uri ?: "")
        connectionViewModel.launchApplication(uri)
    }
}
