/*
 * Wraps the same four drawables as DrawableIcons, but passes no tint argument. Material's Icon
 * therefore tints them with the surrounding LocalContentColor. None of them accepts a modifier.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The media icons of PrevNextPads: previous, play, pause and next.
 */
object CustomIconButtons {
    /**
     * The hyphenated content descriptions are what screen readers announce for these icons.
     */
    @Composable
    fun Backward() = Icon(painter = painterResource(R.drawable.prev_icon), contentDescription = "previous-icon")

    @Composable
    fun Play() = Icon(painter = painterResource(R.drawable.play_arrow_icon), contentDescription = "play-icon")

    @Composable
    fun Pause() = Icon(painter = painterResource(R.drawable.pause_player_icon), contentDescription = "pause-icon")

    @Composable
    fun Forward() = Icon(painter = painterResource(R.drawable.next_icon), contentDescription = "next-icon")
}
