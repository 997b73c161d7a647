/*
 * Wraps an index-and-file key function so lazy lists can ask by index only.
 */
package com.sollano.remotecontroller.composables.mainScreens

import java.io.File

class ItemKeyFunction(
    private val key: (Int, File) -> Any,
    private val items: List<File>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
