/*
 * Wraps an optional connect handler as a click callback; a null handler makes clicks do nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

private fun ConnectClick(onTapConnect: (() -> Unit)?): () -> Unit = { onTapConnect?.invoke() }
