/*
 * Shows the back_pad_icon drawable as a Material 3 icon with an empty content description, and its
 * white tint replaces the drawable's own colours.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
internal fun FifthBackIcon() {
    Icon(painter = painterResource(id = R.drawable.back_pad_icon), contentDescription = "", tint = Color.White)
}
