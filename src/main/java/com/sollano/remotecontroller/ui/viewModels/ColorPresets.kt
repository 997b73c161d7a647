/*
 * Bundles three mutable colors for background, shadow and indication, defaulting to the theme's
 * lightSky, blueInnerShadow and black.
 */
package com.sollano.remotecontroller.ui.viewModels

import androidx.compose.ui.graphics.Color
import com.sollano.remotecontroller.ui.theme.blueInnerShadow
import com.sollano.remotecontroller.ui.theme.lightSky

data class ColorPresets(
    var bgColor: Color = lightSky,
    var shadowColor: Color = blueInnerShadow,
    var indicationColor: Color = Color.Black)
