/*
 * A semantics block that exposes the shared Measurer2 on the layout's semantics node, so whatever
 * reads designInfoProvider there gets the same measurer used for measuring.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSetter(private val measurer:Measurer2
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke( receiver: SemanticsPropertyReceiver) {
        // The measurer serves as the design info provider of the semantics node.
        receiver.designInfoProvider = measurer
    }
}
