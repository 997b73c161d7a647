package com.sollano.remotecontroller.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Side effect that captures the current constraints as a [RawConstraintSet]. If both [start] and
 * [end] are already set, the set is passed to [Channel.trySend], otherwise [start] and [end] are
 * initialised with it.
 */
internal class ConnectionScreenConstraintLayoutSetApply(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
  override fun invoke() {
    // Cloning keeps this snapshot unchanged by later edits to the scope's container.
    val constraintSet = RawConstraintSet(scope.containerObject.clone())
    // The first call seeds both states. Later calls go to the channel instead. trySend never
    // suspends, and its result is ignored.
    if (start.value != null && end.value != null) {
      channel.trySend(constraintSet)
    } else {
      start.value = constraintSet
      // end holds the same instance as start.
      end.value = start.value
    }
  }
}
