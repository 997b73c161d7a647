package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.ui.theme.textIcon
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

private class SettingsItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val iconStart: Int?,
    private val title: String
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit // signal the layout that its content was recomposed
        // Taken before reset so it can be compared with the hash once the constraints below are
        // rebuilt.
        val helpersHashCode = scope.helpersHashCode
        // Clears references created on the previous recomposition before new ones are made.
        scope.reset()
        val (titleRef, arrow) = scope.createRefs()
        val titleModifier = scope.constrainAs(
            Modifier.padding(
                horizontal = 8.dp,
                vertical = 10.dp
            ), titleRef
        ) {
            // Linking both top and bottom to the parent centres the row vertically.
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        Row(
            modifier = titleModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // With no icon id the row holds the title alone.
            iconStart?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 8.dp)
                )
            }
            // Titles beside an icon use weight 500, bare titles 400.
            Text(
                text = title,
                modifier = Modifier,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight =  if (iconStart!=null) FontWeight.W500 else FontWeight.W400,
                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                )
            )
        }

        // Pinned to the parent's end and centred vertically like the title.
        Icon(
            painter = painterResource(id = R.drawable.right_icon),
            contentDescription = "",
            modifier = scope.constrainAs(Modifier, arrow) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            tint = textIcon
        )

        // The callback is scheduled only when the helpers changed in this pass; SideEffect runs it
        // after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }

}
