/*
 * Wraps an optional themes-opening handler as a click callback; a null handler is ignored.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

private fun OpenThemesClick(openThemes: (() -> Unit)?): () -> Unit = { openThemes?.invoke() }
