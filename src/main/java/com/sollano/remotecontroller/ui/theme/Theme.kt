/*
 * Chooses a Material 3 colour scheme from the dark and dynamic flags and can force the dark
 * background and surface onto it. The result then wraps the content in MaterialTheme.
 */
package com.sollano.remotecontroller.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Roles left out here keep darkColorScheme's defaults.
 */
private val DarkColors = darkColorScheme(
    primary = lightSky,
    onPrimary = Color.Black,
    secondary = strokeGray,
    tertiary = greenSuccess,
    background = bgDark,
    onBackground = textIcon,
    surface = bgMain,
    onSurface = textIcon,
    outline = inputStroke,
)

private val LightColors = lightColorScheme(
    primary = blueInnerShadow,
    secondary = strokeGray,
    tertiary = greenShadow,
    outline = strokeGray,
)

/**
 * The app's Material theme. dynamicColor takes the wallpaper colours where the system has them;
 * backgroundDark keeps the dark screen background whatever the scheme.
 */
@Composable
fun RemoteControllerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    backgroundDark: Boolean = true,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val scheme = when {
        // Wallpaper-based schemes need Android 12 (API level S) or later. On older versions, or
        // with dynamicColor off, the fixed schemes are used.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        darkTheme -> DarkColors
        else -> LightColors
    }
    // copy changes only background and surface. With the defaults on a light-mode device, the
    // result is LightColors with bgDark behind and bgMain on surfaces.
    MaterialTheme(
        colorScheme = if (backgroundDark) scheme.copy(background = bgDark, surface = bgMain) else scheme,
        content = content,
    )
}
