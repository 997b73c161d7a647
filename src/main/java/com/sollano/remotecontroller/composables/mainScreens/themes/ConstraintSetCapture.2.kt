/*
 * Takes a snapshot of the layout scope's container as a RawConstraintSet on each call. While
 * either state is empty, the snapshot fills both states; otherwise it is offered to the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(private val scope : ConstraintLayoutScope, private val start : MutableState<RawConstraintSet?>, private val end : MutableState<RawConstraintSet?>, private val channel : Channel<RawConstraintSet>) : () -> Unit{

    override operator fun invoke(){
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // The first capture fills both states; later ones are queued on the channel
        if(start.value == null || end.value == null){
            start.value = newSet
            // End reads the value just stored, so both states hold the same set. For example, if
            // start is set but end is null, both are still overwritten.
            end.value = start.value
        }
        else channel.trySend(newSet)
    }
}
