/*
 * Keeps two shared composable lambdas, each built once by composableLambdaInstance and reused
 * wherever the property is read. tabsBar and otherTabsBar wrap separate functions whose bodies are
 * identical, so both draw FifthNavigationTabsBar with a page callback that does nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A caller invokes either property with a Composer and change flags. The object is initialized on
 * first access, and after that neither instance changes.
 */
internal object `ComposableSingletons$FifthNavigationTabsBarKt` {
    /**
     * Silences the property-name inspection for tabsBar; the long list of repeated ids acts the
     * same as a single entry.
     */
    @Suppress(
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName"
    )
    internal val tabsBar: Function2<Composer, Int, Unit> =
        composableLambdaInstance(901077712, false, @Composable { ComposableSingletonsFifthNavigationTabsBar1() }) as Function2<Composer, Int, Unit>

    /**
     * otherTabsBar uses its own key and wraps ComposableSingletonsFifthNavigationTabsBar2, so the
     * two lambdas remain separate groups even though they draw the same bar.
     */
    @Suppress(
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName",
        "ObjectPropertyName"
    )
    internal val otherTabsBar: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1157418670, false, @Composable { ComposableSingletonsFifthNavigationTabsBar2() }) as Function2<Composer, Int, Unit>
}
