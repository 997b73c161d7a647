/*
 * Publishes the launcher's app list to the view model's applications state, with filter-listed
 * apps moved to the front. A null list or an error publishes null instead.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.core.AppInfo
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.sollano.remotecontroller.Application

class AppListCallback(private val viewModel: ConnectionViewModel) : Launcher.AppListListener {
    override fun onSuccess(apps: MutableList<AppInfo>?) {
        if (apps == null) {
            viewModel._applications.value = null
        } else {
            // Apps are keyed by name, so when two apps share a name only the last one is kept
            // here, and the earlier one falls into the trailing group.
            val appsMap = apps.associateBy { it.name }
            val appsForFilter = Application.appsForFilter
            // Apps named in the filter come first, in filter order, followed by the rest
            val priorityList: List<AppInfo?> = appsForFilter.map { appsMap[it] }
            val sortedAppList = mutableListOf<AppInfo>()
            sortedAppList.addAll(priorityList.filterNotNull())
            // For apps A, B, C and filter C, X, A the result is C, A, B; X has no match and is
            // dropped as null.
            sortedAppList.addAll(apps.filter { !priorityList.contains(it) })
            viewModel._applications.value = sortedAppList.toTypedArray()
        }
    }
    override fun onError(error: ServiceCommandError?) {
        viewModel._applications.value = null
    }
}
