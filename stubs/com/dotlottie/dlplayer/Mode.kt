// Stand-in for the dotLottie player's play modes (the player is not served): the one mode the app uses.
package com.dotlottie.dlplayer

enum class Mode { BOUNCE }
