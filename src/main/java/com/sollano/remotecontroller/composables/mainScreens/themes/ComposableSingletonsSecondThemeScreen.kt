/*
 * Holds four fixed composable lambdas, each drawing one drawable as a Material Icon tinted
 * strokeGray with an empty content description. As vals of an object, each lambda is created once
 * and can be passed as button content anywhere in the module.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Icons of the corner buttons on the second theme's touchpad and number pad pages: keyboard, mute,
 * back and home.
 */
object ComposableSingletonsSecondThemeScreenKt {
    /**
     * The empty content description leaves the icon itself unlabelled for screen readers, so any
     * spoken label has to come from the hosting button.
     */
    internal val keyboardIcon: @Composable () -> Unit =
        @Composable { Icon(painter = painterResource(id = R.drawable.keyboard_icon), contentDescription = "", tint = strokeGray) }

    internal val muteIcon: @Composable () -> Unit =
        @Composable { Icon(painter = painterResource(id = R.drawable.volume_off_icon), contentDescription = "", tint = strokeGray) }

    internal val backIcon: @Composable () -> Unit =
        @Composable { Icon(painter = painterResource(id = R.drawable.back_pad_icon), contentDescription = "", tint = strokeGray) }

    /**
     * Shares the strokeGray tint with the other three, so changing one icon's colour means
     * changing all four to keep them matched.
     */
    internal val homeIcon: @Composable () -> Unit =
        @Composable { Icon(painter = painterResource(id = R.drawable.home_icon), contentDescription = "", tint = strokeGray) }
}
