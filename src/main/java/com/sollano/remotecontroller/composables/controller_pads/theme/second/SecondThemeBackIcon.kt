package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

private val backIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.back_pad_icon),
        contentDescription = "",
        tint = strokeGray
    )
}

/**
 * The getter always returns the one private instance, so the reference stays stable.
 */
internal val backIcon: @Composable () -> Unit
    get() = backIconContent
