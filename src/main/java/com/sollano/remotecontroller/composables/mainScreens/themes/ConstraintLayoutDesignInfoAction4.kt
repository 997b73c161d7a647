/*
 * Publishes the given measurer as a layout's design-info provider, in the function shape that a
 * Compose semantics block expects.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutDesignInfoAction4(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Each invocation assigns the same measurer.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
