/*
 * Renders the second onboarding page, filled to the list viewport, as item content of type
 * LazyItemScope.(Int) -> Unit; its callback calls vibrate and then animates the shared
 * LazyListState to item 2.
 */
package com.sollano.remotecontroller.composables

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnboardSecondItem(
    private val context: Context,
    private val scope: CoroutineScope,
    private val state: LazyListState
) :
    @Composable
    LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        OnboardSecond(
            with(scope) { Modifier.fillParentMaxSize() }
        ) {
            vibrate(context)
            // Move on to the next onboarding page
            this.scope.launch {
                // Launched because animateScrollToItem suspends; this.scope is the CoroutineScope
                // property, which the invoke parameter scope shadows.
                state.animateScrollToItem(2)
            }
        }
    }
}
