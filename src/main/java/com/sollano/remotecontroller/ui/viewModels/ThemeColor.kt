package com.sollano.remotecontroller.ui.viewModels

/**
 * The colours a theme comes in; id is what Application stores (0, the default, is Blue).
 */
enum class ThemeColor(val id: Int) {
    Blue(0), Purple(1), Green(2), Orange(3), Rose(4)
}
