/*
 * Wraps four drawables as Material icons with Color.Unspecified tint, so each keeps its own
 * colours instead of the LocalContentColor that MainActivity provides. Each icon takes an optional
 * modifier and has an English content description.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/** The media icons of SeventhPrevNextPads, drawn in the drawables' own colours. */
object DrawableIcons {
    /**
     * prev_icon is the same drawable that CustomIconButtons.Backward tints, shown here in its own
     * colours.
     */
    @Composable
    fun DoublePlayLeft(modifier: Modifier = Modifier) =
        Icon(painterResource(R.drawable.prev_icon), "Previous", modifier, tint = Color.Unspecified)

    @Composable
    fun PlayMediaFilled(modifier: Modifier = Modifier) =
        Icon(painterResource(R.drawable.play_arrow_icon), "Play", modifier, tint = Color.Unspecified)

    @Composable
    fun PauseMediaFilled(modifier: Modifier = Modifier) =
        Icon(painterResource(R.drawable.pause_player_icon), "Pause", modifier, tint = Color.Unspecified)

    @Composable
    fun DoublePlayRight(modifier: Modifier = Modifier) =
        Icon(painterResource(R.drawable.next_icon), "Next", modifier, tint = Color.Unspecified)
}
