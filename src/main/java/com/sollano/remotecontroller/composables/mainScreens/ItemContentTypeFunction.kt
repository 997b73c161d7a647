package com.sollano.remotecontroller.composables.mainScreens

import java.io.File

class ItemContentTypeFunction(
    private val items: List<File>,
): (Int) -> Any? {
    /**
     * Indexing still throws for an index outside items, although every item returns null.
     */
    override fun invoke(p1: Int): Any? {
        // Items share a single content type
        items[p1]
        return null
    }
}
