/*
 * Publishes the fetched icon entities to the view model's icon state unchanged.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

fun ConnectionViewModel.applyApplicationIcons(resultBody: List<AppsIconsEntity>) {
    _applicationIcons.value = resultBody
}
