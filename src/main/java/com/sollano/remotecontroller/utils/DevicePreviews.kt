/*
 * Declares a parameterless marker annotation that is retained at runtime.
 */
package com.sollano.remotecontroller.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class DevicePreviews
