/*
 * Builds the device connection screen: a remote image pinned to the top, with the
 * discovered-device list or an empty view below it, and a progress view while a connection runs. A
 * selected FireTVDevice is connected through FireTVConnectManager and navigates to the remote
 * controller once connected. Any other device is stored in deviceToProceed and handed to
 * connectionViewModel.connectDevice.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.connectsdk.device.ConnectableDevice
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.navigation.NavigationManager
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.filterDevices

@Composable
internal fun ConnectionScreenContent(
  connectionViewModel: ConnectionViewModel,
  devices: State<List<ConnectableDevice>?>,
  fireTVDevices: State<List<ConnectableDevice>>,
  navigationManager: NavigationManager,
  hasNavigated: MutableState<Boolean>,
  isConnectionInProgress: State<Boolean>,
  deviceToProceed: MutableState<ConnectableDevice?>,
) {
  ConstraintLayout {
    // These references tie the two children together, so the list can be linked to the image's
    // bottom edge.
    val (imageView, devicesListView) = createRefs()
    ConstraintLayout(modifier = Modifier
      .fillMaxWidth()
      .constrainAs(imageView) {
        top.linkTo(parent.top)
        start.linkTo(parent.start, 0.dp)
        end.linkTo(parent.end, 0.dp)
      }) {
      Image(modifier = Modifier.fillMaxWidth(),
        contentDescription = stringResource(R.string.remote),
        painter = painterResource(id = R.drawable.remote_gray),
        contentScale = ContentScale.Fit)
    }
    Column(modifier = Modifier
      .fillMaxSize()
      .constrainAs(devicesListView) {
        // The list starts directly below the image, so the image's height decides where the list
        // begins.
        top.linkTo(imageView.bottom, 0.dp)
        start.linkTo(parent.start, 0.dp)
        end.linkTo(parent.end, 0.dp)
      },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // A null or empty device list shows EmptyConnectionView instead; the !! on the next line
      // depends on this check.
      if (!devices.value.isNullOrEmpty()) {
        val discoveredDevices = devices.value!!.filterDevices()

        DevicesListView(devices = discoveredDevices,
          fireTVDevices = fireTVDevices.value,
          onDiscoveredDeviceSelected = { selectedDevice ->
            when (selectedDevice) {
              is FireTVDevice -> {
                FireTVConnectManager.sharedManager.connect(
                  device = selectedDevice,
                  onDeviceConnected = {
                    connectionViewModel.navigateToRemoteController()
                  })
              }

              else -> {
                // The device is saved in the shared state before the connect request is made.
                deviceToProceed.value = selectedDevice
                connectionViewModel.connectDevice(selectedDevice)
              }
            }
          })
      } else {
        EmptyConnectionView()
      }
    }
    // This view is emitted after the other children, so it draws over the image and the list while
    // the flag is true.
    if (isConnectionInProgress.value) {
      ConnectionProgressView()
    }
  }
}
