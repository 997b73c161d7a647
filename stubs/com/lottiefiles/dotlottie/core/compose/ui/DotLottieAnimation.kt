// Stand-in for the dotLottie player's composable (a renderer, not served): a plain placeholder
// where the animation would play.
package com.lottiefiles.dotlottie.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dotlottie.dlplayer.Mode
import com.lottiefiles.dotlottie.core.util.DotLottieSource

@Composable
fun DotLottieAnimation(
    source: DotLottieSource,
    autoplay: Boolean = false,
    loop: Boolean = false,
    modifier: Modifier = Modifier,
    mode: Mode = Mode.BOUNCE,
) {
    Box(modifier.background(Color.White.copy(alpha = 0.1f)))
}
