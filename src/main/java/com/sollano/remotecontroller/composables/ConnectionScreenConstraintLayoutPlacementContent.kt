package com.sollano.remotecontroller.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement lambda that lays out the [measurables] through the [measurer].
 *
 * @param measurer The [Measurer2] that performs the layout.
 * @param measurables The list of [Measurable]s to be laid out.
 * @param placeableMap The map of [Measurable]s to its corresponding [Placeable] result.
 */
internal class ConnectionScreenConstraintLayoutPlacementContent(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(scope: Placeable.PlacementScope) {
    // This only places children. Every measurable must already have its Placeable in placeableMap
    // from the measure pass.
    with(measurer) { scope.performLayout(measurables,
      placeableMap
    ) }
  }
}
