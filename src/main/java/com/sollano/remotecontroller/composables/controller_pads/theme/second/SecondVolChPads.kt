/*
 * Lays out a volume and channel control block: a vertical Vol pad on the left, a centre column of
 * volume up, mute and volume down buttons, and a vertical Ch pad on the right. Every button
 * reports a press only by passing a DPadBtnType to the optional onTap callback, so the caller
 * decides what each press does. The centre column is the only child tied to the parent, and both
 * side pads are placed relative to it. Private icon helpers supply the centre buttons' contents,
 * and a preview renders the block inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Because spacing has no default and follows defaulted parameters, callers must pass it by name,
 * as the preview does. Every handler calls onTap through a safe call, so with a null onTap the
 * buttons still render but presses reach nothing outside them.
 */
@Composable
fun SecondVolChPads(
    model: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    spacing: Dp,
    cornerRadius: Dp = 16.dp,
    onTap: ((DPadBtnType) -> Unit)? = null,
) {
    ConstraintLayout(
       modifier = modifier
           .fillMaxWidth()
           .wrapContentHeight(),
   ) {

       // The three references let both side pads be constrained against the centre column rather
       // than against the parent.
       val (volumePad, chevronPad, volumeColumn) = createRefs()

       PadVerticalButton(
           modifier = Modifier
               .constrainAs(volumePad) {
                   // Linking end to the column's start places this pad to the column's left, and
                   // linking both top and bottom to the column's edges centres it vertically on
                   // the column's height. The 12.dp end padding comes after constrainAs, so it
                   // keeps a gap between the pad and the column.
                   end.linkTo(volumeColumn.start)
                   top.linkTo(volumeColumn.top)
                   bottom.linkTo(volumeColumn.bottom)
               }
               .padding(end = 12.dp),
           onTopClick = {
               onTap?.invoke(DPadBtnType.VolumeUp)
           },
           onBottomClick = {
               onTap?.invoke(DPadBtnType.VolumeDown)
           },
           title = "Vol",
           topIcon = R.drawable.volum_up_icon,
           bottomIcon = R.drawable.volum_down_icon,
           cornerRadius = cornerRadius,
           innerColor = whiteSecondInnerShadow,
           shadowColor = blackSecondInnerShadow,
           offsetY = 2.dp,
           offsetX = 4.dp,
           blur = 7.dp
       )

       // Centred horizontally and pinned to the parent's top, this column fixes the block's
       // horizontal centre and its height, because the layout only wraps its content height.
       Column(
           modifier = Modifier
               .constrainAs(volumeColumn) {
                   centerHorizontallyTo(parent)
                   top.linkTo(parent.top)
               }
               .wrapContentHeight(),
           verticalArrangement = Arrangement.Center,
           horizontalAlignment = Alignment.CenterHorizontally
       ) {
           Row(
               horizontalArrangement = Arrangement.Start,
               verticalAlignment = Alignment.Top
           ) {
               // The volume up button sends the same VolumeUp value as the top half of the left
               // pad.
               PadSimpleButton(
                   modifier = Modifier.wrapContentWidth(),
                   onClick = {
                       onTap?.invoke(DPadBtnType.VolumeUp)
                   },
                   cornerRadius = cornerRadius,
                   shadowColor = whiteSecondInnerShadow,
                   offsetY = 2.dp,
                   offsetX = 4.dp,
                   blur = 7.dp,
                   contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                   content = { volumeUpContent() }
               )
           }
           // The 8.dp top padding separates this row from the volume up row. The row holds two
           // buttons side by side, each with 3.dp horizontal content padding; both dispatch
           // DPadBtnType.Mute and differ only in their icon.
           Row(
               horizontalArrangement = Arrangement.Start,
               verticalAlignment = Alignment.Top,
               modifier = Modifier.padding(top = 8.dp)
           ) {
               PadSimpleButton(
                   modifier = Modifier.wrapContentWidth(),
                   onClick = {
                       onTap?.invoke(DPadBtnType.Mute)
                   },
                   cornerRadius = cornerRadius,
                   shadowColor = whiteSecondInnerShadow,
                   offsetY = 2.dp,
                   offsetX = 4.dp,
                   blur = 7.dp,
                   contentPadding = PaddingValues(horizontal = 3.dp, vertical = 8.dp),
                   content = { muteContent() }
               )
               PadSimpleButton(
                   modifier = Modifier.wrapContentWidth(),
                   onClick = {
                       onTap?.invoke(DPadBtnType.Mute)
                   },
                   cornerRadius = cornerRadius,
                   shadowColor = whiteSecondInnerShadow,
                   offsetY = 2.dp,
                   offsetX = 4.dp,
                   blur = 7.dp,
                   contentPadding = PaddingValues(horizontal = 3.dp, vertical = 8.dp),
                   content = { unmuteContent() }
               )
           }
           // This button sits directly in the column with no Row, so its own 8.dp top padding
           // gives the same gap as the middle row. It sends VolumeDown, like the bottom half of
           // the left pad.
           PadSimpleButton(
               modifier = Modifier
                   .wrapContentWidth()
                   .padding(top = 8.dp),
               onClick = {
                   onTap?.invoke(DPadBtnType.VolumeDown)
               },
               cornerRadius = cornerRadius,
               shadowColor = whiteSecondInnerShadow,
               offsetY = 2.dp,
               offsetX = 4.dp,
               blur = 7.dp,
               contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
               content = { volumeDownContent() }
           )
       }

       // This pad mirrors the volume pad: start linked to the column's end places it on the right,
       // and the 12.dp start padding keeps the gap. Its halves send ChUp and ChDown.
       PadVerticalButton(
           modifier = Modifier
               .constrainAs(chevronPad) {
                   start.linkTo(volumeColumn.end)
                   top.linkTo(volumeColumn.top)
                   bottom.linkTo(volumeColumn.bottom)
               }
               .padding(start = 12.dp),
           onTopClick = {
               onTap?.invoke(DPadBtnType.ChUp)
           },
           onBottomClick = {
               onTap?.invoke(DPadBtnType.ChDown)
           },
           title = "Ch",
           topIcon = R.drawable.chevron_gray_up,
           bottomIcon = R.drawable.chevron_gray_down,
           cornerRadius = cornerRadius,
           innerColor = whiteSecondInnerShadow,
           offsetY = 2.dp,
           offsetX = 4.dp,
           blur = 7.dp
       )
   }
}

// The icons of the centre buttons, top to bottom.
@Composable
private fun volumeUpContent() = Icon(painterResource(R.drawable.volum_up_icon), "", tint = strokeGray)

/**
 * Each icon helper draws its drawable tinted with strokeGray, so all centre icons share one colour
 * whatever the drawable's own colours are.
 */
@Composable
private fun muteContent() = Icon(painterResource(R.drawable.mute_ic), "", tint = strokeGray)

@Composable
private fun unmuteContent() = Icon(painterResource(R.drawable.volume_off_icon), "", tint = strokeGray)

@Composable
private fun volumeDownContent() = Icon(painterResource(R.drawable.volum_down_icon), "", tint = strokeGray)

@DevicePreviews
@Composable
fun SecondVolChPadsPreview() {
    RemoteControllerTheme {
        // Only spacing is given, because it is the one parameter without a default; the model
        // falls back to hiltViewModel() and onTap to null.
        SecondVolChPads(
            spacing = 0.dp
        )
    }
}
