package com.sollano.remotecontroller.ui.viewModels

/**
 * The remote screen's themes; id is what Application stores (0, the default, is MainFirst) and the
 * index of the theme selector's preview.
 */
enum class ThemeType(val id: Int) {
    MainFirst(0), MainSecond(1), Second(2), Third(3), Fourth(4), Fifth(5), Sixth(6), Seventh(7)
}
