/*
 * Semantics block that sets the row's Measurer2 as the designInfoProvider property, so that
 * anything reading the semantics can query layout design information.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class SettingsItemDesignInfo(
    val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
