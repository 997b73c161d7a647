/*
 * Semantics block that sets the given measurer as the node's designInfoProvider. This exposes the
 * measurer through the semantics of whatever node applies it.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics(
    private val measurer: Measurer2
):Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
