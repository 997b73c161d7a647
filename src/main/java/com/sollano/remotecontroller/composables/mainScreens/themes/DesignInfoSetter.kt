/*
 * Semantics block that publishes the given measurer as the node's design info provider.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSetter internal constructor(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The cast throws a ClassCastException when the Measurer2 passed in does not implement
        // DesignInfoProvider.
        receiver.designInfoProvider = (measurer as DesignInfoProvider)
    }
}
