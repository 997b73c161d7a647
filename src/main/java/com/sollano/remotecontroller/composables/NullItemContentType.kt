/*
 * Content-type function that returns null for any item it receives.
 */
package com.sollano.remotecontroller.composables

object NullItemContentType : Function1<Any?, Nothing?> {
    override operator fun invoke(it: Any?): Nothing? = null
}
