/*
 * Builds the whole interface in Compose from onCreate. It sets the app theme, provides this
 * activity through LocalActivity and a default light content colour, and builds the app state from
 * the window size class and the injected network monitor. That state's offline flag drives an
 * indefinite snackbar, which is drawn over the navigation host at the bottom of the screen.
 * networkMonitor must already be injected when setContent first composes.
 */
package com.sollano.remotecontroller

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sollano.remotecontroller.navigation.DPadNavHost
import com.sollano.remotecontroller.ui.rememberDPadAppState
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.utils.NetworkMonitor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The one activity: the navigation host in the app's theme, with a notice while offline.
 * Hilt's long form, as for Application.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Hilt fills this during super.onCreate, and reading a lateinit before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var networkMonitor: NetworkMonitor

    /**
     * Needed because calculateWindowSizeClass belongs to the experimental window size class API.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because it performs the injection that rememberDPadAppState below relies
        // on.
        super.onCreate(savedInstanceState)
        setContent {
            RemoteControllerTheme {
                // Text and icons with no colour of their own read light on the dark screens.
                CompositionLocalProvider(LocalActivity provides this, LocalContentColor provides textIcon) {
                    // calculateWindowSizeClass is recalculated when the window size changes, so
                    // the app state is handed a fresh class on rotation or resize.
                    val appState = rememberDPadAppState(calculateWindowSizeClass(this), networkMonitor)
                    // With the lifecycle-aware collector, the flow is not read while the activity
                    // is below the started state.
                    val isOffline by appState.isOffline.collectAsStateWithLifecycle()
                    // Remembered so the same host, and any snackbar it is showing, survives
                    // recomposition.
                    val snackbarHostState = remember { SnackbarHostState() }
                    // Read here because stringResource is composable and cannot be called from the
                    // effect's coroutine.
                    val notConnected = stringResource(R.string.not_connected)
                    // Restarts whenever isOffline changes, and each restart cancels the previous
                    // coroutine. Cancelling a suspended showSnackbar dismisses its snackbar, so
                    // the notice disappears when the device comes back online.
                    LaunchedEffect(isOffline) {
                        if (isOffline) {
                            // Indefinite means the snackbar never times out and is removed only by
                            // the cancellation described above.
                            snackbarHostState.showSnackbar(notConnected, duration = SnackbarDuration.Indefinite)
                        }
                    }
                    Box(Modifier.fillMaxSize()) {
                        DPadNavHost(appState)
                        // Declared after the nav host so it is drawn on top of it.
                        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }
}
