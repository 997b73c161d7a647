/*
 * Lays out one settings row inside a caller-supplied ConstraintLayout: a title row pinned to the
 * start edge and a right-arrow icon pinned to the end edge. It is an extension on
 * ConstraintLayoutScope because createRefs and constrainAs only exist inside that scope. Both
 * children are centred vertically by linking their top and bottom to the parent.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

/**
 * The content of SettingsItem's ConstraintLayout: the title (after an optional icon) at the start,
 * the arrow at the end.
 */
@Composable
fun ConstraintLayoutScope.settingsItemContent(title: String, iconStart: Int?) {
    // One reference per constrained child: titleRef goes to the Row, arrow to the trailing Icon.
    val (titleRef, arrow) = createRefs()
    val titleModifier = Modifier.padding(
        horizontal = 8.dp,
        vertical = 10.dp
    ).constrainAs(titleRef) {
        // Only the start edge is pinned horizontally; linking both top and bottom centres the
        // title vertically.
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
    Row(
        modifier = titleModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // With a null iconStart no Image is emitted, so the Row starts directly with the text.
        iconStart?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp)
            )
        }
        // The weight follows the icon: W500 when iconStart is non-null, W400 when it is null.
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

    // The arrow is positioned on its own, with no link to the title, only to the parent's end, top
    // and bottom.
    Icon(
        painter = painterResource(id = R.drawable.right_icon),
        contentDescription = "",
        modifier = Modifier.constrainAs(arrow) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
        tint = textIcon
    )
}
