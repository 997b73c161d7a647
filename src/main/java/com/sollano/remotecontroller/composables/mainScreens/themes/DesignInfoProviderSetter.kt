/*
 * Semantics block that, when run on a node's semantics receiver, publishes the wrapped Measurer2
 * as that node's design info provider.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoProviderSetter(private val measurer: Measurer2): (SemanticsPropertyReceiver) -> Unit
{
    // The cast throws ClassCastException at call time if this Measurer2 does not implement
    // DesignInfoProvider.
    override fun invoke(receiver: SemanticsPropertyReceiver)
    {
        // lets tooling inspect the measurements
        receiver.designInfoProvider = measurer as DesignInfoProvider
    }

}
