package com.sollano.remotecontroller

import androidx.activity.ComponentActivity
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The activity hosting the screens, for calls that need one (consent form, purchase flow).
 */
val LocalActivity = staticCompositionLocalOf<ComponentActivity> {
    error("LocalActivity not provided")
}
