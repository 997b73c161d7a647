package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * A ConstraintLayout whose content is one of the theme content classes that take the content
 * tracker, the layout scope and the helpers-changed callback (what the inline ConstraintLayout
 * hands its content).
 */
@Suppress("DEPRECATION")
@Composable
internal fun SecondThemeConstraintLayout(
    modifier: Modifier,
    content: @Composable (MutableState<Unit>, ConstraintLayoutScope, () -> Unit) -> Unit
) {
    val density = LocalDensity.current
    val measurer = remember { Measurer2(density) }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequesterState = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val constraintSet = remember { ConstraintSetForInlineDsl(scope) }
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    // Changed helpers: measure again with the constraints rebuilt.
    val onHelpersChanged = remember {
        {
            remeasureRequesterState.value = Unit
            constraintSet.knownDirty = true
        }
    }
    MultiMeasureLayout(
        modifier = modifier.semantics(properties = ConstraintLayoutToolingProvider(measurer)),
        measurePolicy = remember {
            SecondThemeMeasurePolicy(contentTracker, measurer, constraintSet, 257, remeasureRequesterState)
        },
        content = { content(contentTracker, scope, onHelpersChanged) }
    )
}
