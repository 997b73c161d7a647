package com.sollano.remotecontroller.composables.mainScreens.themes

private class SixthThemeOpenThemes(
    private val openThemes: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // When openThemes is null, the tap is ignored without error.
        openThemes?.invoke()
    }
}
