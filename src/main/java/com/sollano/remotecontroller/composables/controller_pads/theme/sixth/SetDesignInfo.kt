package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

//SetDesignInfo Is a helper for attaching the measurer as the design info provider of the layout's semantics
internal class SetDesignInfo(private val measurer: Measurer2): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Each call assigns the measurer given at construction, so repeated semantics passes set
        // the same provider.
        receiver.designInfoProvider = measurer
    }
}
