/*
 * Renders the last onboarding page, filled to the list viewport, as LazyItemScope.(Int) -> Unit
 * item content; its callback calls vibrate, then onClickContinue.
 */
package com.sollano.remotecontroller.composables

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class OnboardFourthItem(
    private val context: Context,
    private val onClickContinue: (() -> Unit)?
) :
    @Composable
    LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        OnboardFourth(
            with(scope) { Modifier.fillParentMaxSize() }
        ) {
            vibrate(context)
            // When onClickContinue is null, only vibrate runs.
            onClickContinue?.invoke()
        }
    }
}
