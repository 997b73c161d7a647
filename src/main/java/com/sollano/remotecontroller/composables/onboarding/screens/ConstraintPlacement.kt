/*
 * Places the measured children of a constraint layout by running the measurer's layout step inside
 * the placement scope it receives, so an instance can serve as a layout placement block.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Lambda used to place constraint layout items for the Onboarding screen.
 */
internal class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The measurables list and placeable map are handed over as they are, so they must come
        // from the same measure pass as this placement.
        with(measurer) { scope.performLayout(measurables,
            placeableMap
        ) }
    }
}
