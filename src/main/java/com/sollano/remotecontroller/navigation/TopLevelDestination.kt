package com.sollano.remotecontroller.navigation

import androidx.annotation.StringRes
import com.sollano.remotecontroller.utils.DPadIcons
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Type for the top level destinations in the application. Contains metadata about the destination
 * that is used in the navigation UI.
 * @param selectedIcon The icon to be displayed in the navigation UI when this destination is
 * selected.
 * @param titleTextId The id of the title resource. Used in Navigation UI.
 */

enum class TopLevelDestination(
    val selectedIcon: Int,
    @StringRes val titleTextId: Int
) {
    /**
     * Declaration order sets each entry's ordinal, so iterating entries yields Remote, Apps, Cast,
     * Settings in this order.
     */
    Remote(
        selectedIcon = DPadIcons.remoteIcon,
        titleTextId = R.string.remote_nav_title
    ),
    Apps(
        selectedIcon = DPadIcons.appsIcon,
        titleTextId = R.string.apps_nav_title
    ),
    Cast(
        selectedIcon = DPadIcons.castIcon,
        titleTextId = R.string.cast_nav_title
    ),
    /**
     * selectedIcon takes an icon from DPadIcons; titleTextId must be a string resource id.
     */
    Settings(
        selectedIcon = DPadIcons.settingsIcon,
        titleTextId = R.string.settings_nav_title
    )
}
