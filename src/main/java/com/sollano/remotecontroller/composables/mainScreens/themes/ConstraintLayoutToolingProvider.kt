/*
 * Exposes the Measurer2 to semantics as designInfoProvider, so tooling that reads the semantics
 * tree can reach the measurer through it.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutToolingProvider(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
