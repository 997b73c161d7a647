/*
 * Holds the drawable resource IDs of the remote, apps, cast and settings navigation icons.
 */
package com.sollano.remotecontroller.utils

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

object DPadIcons {
    val remoteIcon = R.drawable.remote_nav_icon
    val appsIcon = R.drawable.apps_nav_icon
    val castIcon = R.drawable.cast_nav_icon
    val settingsIcon = R.drawable.settings_nav_icon
}
