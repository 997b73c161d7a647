/*
 * Placement callback for a custom ConstraintLayout: during the placement phase it passes the
 * measured children and their placeable map to the measurer, which then positions them.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(private val measurer : Measurer2, private val measurables : List<Measurable>, private val placeableMap : MutableMap<Measurable,Placeable>) : (Placeable.PlacementScope) -> Unit{

    override operator fun invoke(scope : Placeable.PlacementScope){
        with(measurer){ scope.performLayout(measurables,placeableMap) }
    }

}
