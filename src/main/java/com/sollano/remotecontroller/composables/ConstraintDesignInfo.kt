/*
 * Semantics block that sets the node's designInfoProvider to the supplied Measurer2 whenever the
 * semantics are built.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class ConstraintDesignInfo(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
