package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar
import com.sollano.remotecontroller.ui.viewModels.SettingsType

@Suppress("ktlint")
internal object ComposableSingletonsSettingsScreenKt {
  @JvmField
  val bottomBar: @Composable () -> Unit = {
    DPadBottomBar(
      destinations = TopLevelDestination.entries,
      onNavigateToDestination = { },
      currentDestination = null,
      modifier = Modifier.testTag("NiaBottomBar"),
    )
  }

  /**
   * Must stay below bottomBar, because object properties initialize in declaration order and
   * bottomBar would still be null when read here.
   */
  @JvmField
  val previewScreen: @Composable () -> Unit = {
    SettingsScreenContent(
      isVibration = true,
      isConsentFormAvailable = true,
      navigateToPremium = {},
      onVibrationChanged = {},
      showRateUs = {},
      openSettingsItem = { _: SettingsType -> },
      bottomBar = bottomBar, // This refers to the bottom bar lambda
    )
  }
}
