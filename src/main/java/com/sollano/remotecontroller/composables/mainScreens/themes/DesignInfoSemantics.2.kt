/*
 * Semantics block that sets the receiver's designInfoProvider to the given Measurer2, so
 * design-info requests against that semantics node are answered by that measurer.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import android.annotation.SuppressLint
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics @SuppressLint("RestrictedApi") constructor(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
