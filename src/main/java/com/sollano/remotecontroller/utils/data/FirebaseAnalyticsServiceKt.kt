/*
 * Logs a screen view each time this enters composition, through a Hilt view model. The constant
 * Unit key stops recomposition from sending it again.
 */
@file:JvmName("FirebaseAnalyticsServiceKt")

package com.sollano.remotecontroller.utils.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ScreenAnalytics(screenName: String) {
    val viewModel: ScreenAnalyticsViewModel = hiltViewModel()
    LaunchedEffect(Unit) {
        viewModel.sendScreenEvent(screenName)
    }
}
