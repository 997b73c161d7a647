/*
 * Holds the app's palette as top-level Compose colours in 0xAARRGGBB form, grouped into screen
 * surfaces, pad buttons and shadows, and five accent/shadow pairs. Theme.kt builds its dark and
 * light schemes from some of them.
 */
package com.sollano.remotecontroller.ui.theme

import androidx.compose.ui.graphics.Color

// Screens: dark backgrounds, light text, gray strokes.
val bgDark = Color(0xFF111318)
val bgMain = Color(0xFF1B1E26)
val darkInput = Color(0xFF262A33)
val inputStroke = Color(0xFF7A8090)
val strokeGray = Color(0xFF8A8F99)
val textIcon = Color(0xFFE6E8EC)
val secondaryText = Color(0xFFA0A5AE)
val lightRed = Color(0xFFFF6B6B)
val greenSuccess = Color(0xFF4CAF50)
val onboardGradientTop = Color(0xFF2B3350)
/**
 * The top byte is alpha: 0x99 is 153 of 255, about 60% opaque.
 */
val blackTransparent = Color(0x99000000)
/**
 * Same value as whiteTransparent20; an alpha of 0x33 is 51 of 255, or 20%.
 */
val whiteTransparent = Color(0x33FFFFFF)
val whiteTransparent10 = Color(0x1AFFFFFF)
val whiteTransparent20 = Color(0x33FFFFFF)

// Pad buttons and their shadows.
val btnBg = Color(0xFF2A2E37)
val fourthBtnBg = Color(0xFF30343E)
val sixThemeBtnBg = Color(0xFF23262E)
val seventhTouchPadBg = Color(0xFF1E2129)
val whiteSecondInnerShadow = Color(0x40FFFFFF)
val whiteSecondCenterInnerShadow = Color(0x26FFFFFF)
val blackSecondInnerShadow = Color(0x80000000)
val crossTopShadow = Color(0x33FFFFFF)
val crossBottomShadow = Color(0x99000000)
val thirdThemeBtnTopGradient = Color(0xFF3A3E48)
val thirdThemeBtnBottomGradient = Color(0xFF1C1F26)
val fifthLeftGradient = Color(0xFF353A45)
val fifthRightGradient = Color(0xFF1F222A)

// The five theme colours (ThemeColor): the accent and its shadow.
val lightSky = Color(0xFF6EC6FF)
/**
 * Also serves as the primary colour of the light scheme in Theme.kt.
 */
val blueInnerShadow = Color(0xFF1565C0)
val purple = Color(0xFFB39DDB)
val purpleShadow = Color(0xFF5E35B1)
val green = Color(0xFF81C784)
val greenShadow = Color(0xFF2E7D32)
val orange = Color(0xFFFFB74D)
val orangeShadow = Color(0xFFE65100)
val rose = Color(0xFFF48FB1)
val roseShadow = Color(0xFFC2185B)
