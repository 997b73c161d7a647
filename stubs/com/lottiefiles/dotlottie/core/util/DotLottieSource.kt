// Stand-in for the dotLottie player's animation source (the player is not served): a raw resource.
package com.lottiefiles.dotlottie.core.util

sealed class DotLottieSource {
    data class Res(val resourceId: Int) : DotLottieSource()
}
