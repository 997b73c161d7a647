/*
 * Builds one device row inside a ConstraintLayout scope: the model name, and beside it a
 * connection status with an icon when this device is the app's current TV. Each run resets the
 * scope, creates two references and binds each child to its constraint block. It compares the
 * scope's helpers hash from before and after that work, so the owner's onHelpersChanged callback
 * runs only after a run that changed the helpers, once composition is applied.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.greenSuccess
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.textIcon

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

class DeviceItemViewConstraintLayout(
    val contentTracker: MutableState<Unit>,
    private val scope : ConstraintLayoutScope,
    val onHelpersChanged: () -> kotlin.Unit,
    private val modelName: String,
    private val ipAddress: String,
) : @Composable (androidx.compose.runtime.Composer?, kotlin.Int) -> kotlin.Unit {
    @Composable
    override operator fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changed: kotlin.Int,
    ) {
        
    // The shared tracker is written on every run of this content, before any child is built.
    contentTracker.value = Unit

        with(scope) {
            // Captured before the reset so that the check below can tell whether this run changed
            // the helpers.
            val oldHash = scope.helpersHashCode

            scope.reset()

            // Two fresh references, one for the name text and one for the status row.
            val (deviceName, deviceStatus) = scope.createRefs()

            Text(
                text = modelName,
                modifier = Modifier.constrainAs(deviceName, DeviceNameConstraint),
                color = textIcon,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.sf_pro))
            )

            Row(
                modifier = Modifier.constrainAs(deviceStatus, DeviceStatusConstraint),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // True only when the app's current TV exists and its IP address equals this row's;
                // a null TV gives false.
                var isConnected = Application.tvDevice?.ipAddress == ipAddress

                if (isConnected) {
                    Icon(
                        painter = painterResource(id = R.drawable.tv_connected_icon),
                        contentDescription = "",
                        modifier = Modifier,
                        tint = greenSuccess
                    )
                }

                // Example: matching addresses show the tinted icon plus "Connected" in green;
                // otherwise only "Connect" is shown, in lightSky.
                Text(text = if (isConnected) "Connected" else "Connect",
                    color = if (isConnected) greenSuccess else lightSky,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.sf_pro))
                )
            }

            // Helpers changed during this composition: re-apply constraints afterwards
        if (scope.helpersHashCode != oldHash) {
          // SideEffect defers the callback until the composition is applied, so it never runs in
          // the middle of composition.
          SideEffect {
            onHelpersChanged()
          }
            }
        }
    }
}
