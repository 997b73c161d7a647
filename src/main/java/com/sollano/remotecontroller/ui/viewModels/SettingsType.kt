package com.sollano.remotecontroller.ui.viewModels

/**
 * The items of the settings screen.
 */
enum class SettingsType {
    Privacy, Terms, Support, Share, Rate, Muzoff, Alarmio, SwipeGuru, ManageData
}
