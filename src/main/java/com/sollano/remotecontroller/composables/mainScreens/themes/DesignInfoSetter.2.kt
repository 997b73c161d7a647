/*
 * Used as a semantics block that exposes the layout's Measurer2 as its design info provider.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * A lambda that is used to set a `DesignInfoProvider` on the [SemanticsPropertyReceiver]
 * of a composable.
 *
 * The [invoke] function registers the stored [measurer] instance (which implements
 * `DesignInfoProvider`) as the design info provider of the given receiver.
 *
 * @param measurer The [Measurer2] instance that implements `DesignInfoProvider`.
 */
internal class DesignInfoSetter(private val measurer: Measurer2): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Each call assigns the same stored measurer, so invoking this more than once leaves the
        // receiver unchanged.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
