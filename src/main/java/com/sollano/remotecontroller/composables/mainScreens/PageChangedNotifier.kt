/*
 * Suspend block that passes the page number fixed at construction to the optional callback, or
 * does nothing when that callback is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

import kotlinx.coroutines.CoroutineScope

private class PageChangedNotifier(
    private val onPageChanged: ((Int) -> Unit)?,
    private val currentPage: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onPageChanged?.invoke(currentPage)
    }
}
