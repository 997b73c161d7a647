/*
 * Semantics setter that attaches the measurer to the receiver as its design info provider.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSetterInLayout internal constructor(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // If the measurer is not a DesignInfoProvider, this cast fails with a ClassCastException.
        receiver.designInfoProvider = (measurer as DesignInfoProvider)
    }
}
