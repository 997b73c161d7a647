/*
 * Lays out one settings row inside a ConstraintLayoutScope: a Row holding an optional icon and the
 * title, pinned to the parent's start, and a chevron icon pinned to the parent's end. It is
 * invoked as a composable lambda with a Composer and change flags. Each time it runs it writes
 * contentTracker, which SettingsItemMeasurePolicy reads, so measurement repeats after the content
 * is recomposed. It then records the composition source, resets the scope and declares both
 * children with their constraint objects. After composition, a SideEffect runs
 * SettingsItemConstraintSnapshot, which publishes the scope's constraints through the start and
 * end states or the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.ui.theme.textIcon
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The states, scope and channel are shared with the snapshot and the measure policy, so all of
 * them must refer to the same layout instance.
 */
internal class SettingsItemConstraintContent(
    val contentTracker: MutableState<Unit?>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    @DrawableRes val icon: Int?,
    val title: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the low two change bits equal 0b10 and the composer is skipping.
        // For example, changed = 2 while skipping goes to skipToGroupEnd, and changed = 0 always
        // composes.
        if ((changed and 0b11) != 0b10 || !composer.skipping) {
            // invalidates the measure policy, which reads this state
            contentTracker.value = Unit
            // set source of this recomposition
            if (compositionSource.value == CompositionSource.Unknown)
                compositionSource.value = CompositionSource.Content
            // reset ConstraintLayoutScope
            scope.reset()
            with(scope) {
                // Refs are created after the reset, so each pass declares the same pair of
                // references afresh instead of adding new ones.
                val (startRef, endRef) = createRefs()

                // The Row gets 8dp horizontal and 10dp vertical padding and is centered vertically
                // against the parent by SettingsItemStartConstraints.
                Row(
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 10.dp
                    ).constrainAs(startRef, SettingsItemStartConstraints),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When icon is null no Image is emitted, and the title below drops from weight
                    // W500 to W400.
                    icon?.let { iconId ->
                        Image(
                            modifier = Modifier.padding(end = 8.dp),
                            painter = painterResource(id = iconId),
                            contentDescription = ""
                        )
                    }
                    Text(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = if (icon != null) FontWeight.W500 else FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        text = title
                    )

                }
                // The chevron is tinted with textIcon and sits at the right edge through
                // SettingsItemEndConstraints.
                Icon(
                    modifier = Modifier.constrainAs(endRef, SettingsItemEndConstraints),
                    painter = painterResource(id = R.drawable.right_icon),
                    contentDescription = "",
                    tint = textIcon,
                )
                // fetch ConstraintSet representing constraints of this layout
                val constraintSnapshot = remember(scope, channel) {
                    // The snapshot is remembered with only scope and channel as keys, so it is
                    // kept across recompositions that pass new start or end states.
                    SettingsItemConstraintSnapshot(scope, start, end, channel)
                }
                // actual read of constraint set
                SideEffect(constraintSnapshot)
            }
        } else {
            // A skipped pass leaves the children and the constraint snapshot from the previous
            // composition in place.
            composer.skipToGroupEnd()
        }
    }
}
