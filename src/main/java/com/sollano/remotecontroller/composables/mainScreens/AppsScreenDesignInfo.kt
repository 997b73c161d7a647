/*
 * Returns a semantics block that sets the measurer as the node's design info provider, so layout
 * tooling can read its constraint data.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal fun AppsScreenDesignInfo(
    measurer: Measurer2,
): SemanticsPropertyReceiver.() -> Unit = {
    this.designInfoProvider = measurer
}
