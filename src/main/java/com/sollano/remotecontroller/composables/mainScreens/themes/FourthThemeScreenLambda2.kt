package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Internal object to hold composables
 */
internal object FourthThemeScreenLambda2 {
    /**
     * Same volume_off_icon in strokeGray as FourthMuteIcon and FourthThemeScreenLambda3. Editing
     * one leaves the others unchanged.
     */
    val lambda: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.volume_off_icon), "", tint = strokeGray)
    }
}
