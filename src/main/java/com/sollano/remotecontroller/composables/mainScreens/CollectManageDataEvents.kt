/*
 * Suspends while collecting the view model's manage-data events; for each event it resets, then
 * re-initialises, the billing application's Cmp for this activity, hiding the progress bar once
 * initialisation calls back.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.activity.ComponentActivity
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectManageDataEvents(
    connectionViewModel: ConnectionViewModel,
    activity: ComponentActivity
) {
    connectionViewModel.manageDataEvent.collect(object : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            Application.billingApplicationClass.resetCmp()
            Application.billingApplicationClass.initCmp(activity) {
                connectionViewModel.hideProgressBar()
            }
        }
    })
}
