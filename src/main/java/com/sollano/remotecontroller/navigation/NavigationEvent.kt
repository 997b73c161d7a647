/*
 * Declares the closed set of navigation requests that NavigationManager accepts. One request
 * carries a top-level destination. Every other request is a data object named for the screen
 * change it asks for, so each has no payload and all instances of it compare equal.
 */
package com.sollano.remotecontroller.navigation

sealed interface NavigationEvent {
    /**
     * The only event that carries data; its destination decides which top-level graph is shown.
     */
    data class NavigateToTopLevel(val destination: TopLevelDestination) : NavigationEvent
    data object NavigateBack : NavigationEvent

    data object ConnectionToRemote : NavigationEvent
    data object ConnectionToPremium : NavigationEvent
    data object CloseConnection : NavigationEvent

    data object OpenKeyboard : NavigationEvent
    data object KeyboardBack : NavigationEvent

    data object RemoteToPremium : NavigationEvent
    data object AppsToConnection : NavigationEvent
    data object RemoteToConnection : NavigationEvent
    data object CastToPremium : NavigationEvent
    data object CastToConnection : NavigationEvent
    data object SettingsToPremium : NavigationEvent

    data object OpenThemes : NavigationEvent
    data object ThemesToPremium : NavigationEvent
    data object ThemesBack : NavigationEvent

    data object PremiumBack : NavigationEvent
}
