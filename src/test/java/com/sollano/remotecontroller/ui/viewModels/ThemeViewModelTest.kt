/*
 * Applies a theme and colour to a fresh ThemeViewModel and reads the pad colours back through
 * getThemeColors, which takes no model and so reflects the last applied pairing.
 */
package com.sollano.remotecontroller.ui.viewModels

import androidx.compose.ui.graphics.Color
import com.sollano.remotecontroller.ui.theme.purple
import com.sollano.remotecontroller.ui.theme.purpleShadow
import com.sollano.remotecontroller.utils.getThemeColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeViewModelTest {
    @Test
    fun appliedThemeAndColourDecideThePadColours() {
        val model = ThemeViewModel()
        // A new model starts on Blue before any theme is applied.
        assertEquals(ThemeColor.Blue, model.provideActiveColor())

        model.applyTheme(ThemeType.Third.id, ThemeColor.Purple)
        assertEquals(ThemeColor.Purple, model.provideActiveColor())
        assertEquals(ThemeType.Third.id, model.provideActiveThemeId())
        assertEquals(ColorPresets(purple, purpleShadow, Color.White), getThemeColors())

        // Purple on the Second theme is the one pairing that keeps black indication.
        model.applyTheme(ThemeType.Second.id, ThemeColor.Purple)
        // Only the indication colour is checked for this pairing.
        assertEquals(Color.Black, getThemeColors().indicationColor)
    }
}
