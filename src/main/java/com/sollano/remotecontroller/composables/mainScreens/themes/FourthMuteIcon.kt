/*
 * Provides a single composable lambda that draws the volume_off_icon drawable tinted strokeGray,
 * held in an object so callers can pass it as an icon slot.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Internal object to hold composables
 */
internal object FourthMuteIcon {
    val lambda: @Composable () -> Unit = { 
        Icon(painter = painterResource(id = R.drawable.volume_off_icon), "", tint = strokeGray)
    }
}
