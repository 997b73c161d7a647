/*
 * Builds the settings screen as a three-layer chain: a route that supplies navigation, a stateful
 * screen that owns the view-model wiring and local UI state, and a stateless content composable
 * that only draws and reports clicks. The screen keeps the vibration flag and the rate-us dialog
 * flag in remembered state. It reads the progress and consent flags as Compose state from the
 * model's flows, and starts effects that sync vibration, re-check consent and collect manage-data
 * events while the lifecycle is at least STARTED. Taps on rows travel up as callbacks and end in
 * model.openSettingsItem or the premium navigation lambda.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.runtime.collectAsState
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.LocalActivity
import com.sollano.remotecontroller.composables.RateUsDialog
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.SettingsType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Entry point used by navigation; it only adds the premium navigation target and forwards the
 * bottom bar, leaving the view model to SettingsScreen's default.
 */
@Composable
fun SettingsRoute(
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit
) {
    // Read during composition so the trailing lambda below captures this instance; the lambda runs
    // only when the premium row is tapped.
    val navigationManager = LocalNavigationManager.current
    SettingsScreen(bottomBar = bottomBar) {
        navigationManager.navigate(NavigationEvent.SettingsToPremium)
    }
}

/**
 * Owns all state for the screen. The model defaults to hiltViewModel(), which scopes it to the
 * nearest ViewModelStoreOwner, so a test or preview can pass its own instance instead.
 */
@Composable
fun SettingsScreen(
    model: ConnectionViewModel = hiltViewModel(),
    bottomBar: @Composable () -> Unit,
    navigateToPremium: () -> Unit
) {
    val context = LocalContext.current
    // This activity is passed both to the manage-data collector and to model.openSettingsItem for
    // rows; the rate flow below passes the plain context instead.
    val activity = LocalActivity.current
    // Controls whether RateUsDialog is in composition; the Rate Us row sets it to true and both
    // dialog callbacks set it back to false.
    var isRateUsVisible by remember { mutableStateOf(false) }
    // remember keeps this from re-reading Application.getVibrationStatus() on recomposition. The stored
    // value is read only when the screen first enters composition.
    var isVibration by remember { mutableStateOf(Application.getVibrationStatus()) }
    // collectAsState turns the model's flow into Compose state, so a new value from the model
    // recomposes this function and shows or hides the spinner.
    val showProgressBar by model.showProgressBar.collectAsState()
    val owner = LocalLifecycleOwner.current
    // The Manage Data row is only rendered while this is true.
    val isConsentFormAvailable by model.isConsentFormAvailable.collectAsState()

    // Runs on first composition as well as on every toggle, so the value read from
    // Application.getVibrationStatus() is pushed to the model once on entry, even if the user never
    // touches the switch.
    LaunchedEffect(isVibration) {
        model.changeVibrationStatus(isVibration)
    }
    // Runs once on entry and again each time the flag's value changes, calling the model's check
    // again after every change it reports.
    LaunchedEffect(isConsentFormAvailable) {
        model.checkConsentFormAvailable()
    }
    // Starts collecting the manage-data events each time the lifecycle reaches STARTED and cancels
    // it when it drops below. Keying on owner relaunches the whole block if a different lifecycle owner is
    // supplied.
    LaunchedEffect(owner) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectManageDataEvents(model, activity)
        }
    }

    // Content receives plain values and callbacks only, so every state change is made here and
    // flows back down as new parameters on recomposition.
    SettingsScreenContent(
        isVibration = isVibration,
        isConsentFormAvailable = isConsentFormAvailable,
        navigateToPremium = navigateToPremium,
        onVibrationChanged = {
            isVibration = it
        },
        showRateUs = {
            isRateUsVisible = true
        },
        openSettingsItem = { openedItem ->
            model.openSettingsItem(openedItem, activity)
        },
        bottomBar = bottomBar
    )

    // The dialog is composed after the content, so it appears only while isRateUsVisible is true.
    if (isRateUsVisible) {
        RateUsDialog(
            Modifier,
            {
                // In this callback the launch counter is cleared before the dialog is hidden.
                Application.clearLaunchCount()
                isRateUsVisible = false
            },
            {
                // The dialog is hidden first in every case; the value passed to this callback then
                // picks the branch. For example 4 or 5 open the Rate item, while 3 or lower only
                // close the dialog.
                isRateUsVisible = false
                if (it > 3) {
                    model.openSettingsItem(SettingsType.Rate, context)
                }
            }
        )
    }
    // The spinner is emitted after the content and the dialog and is removed as soon as
    // showProgressBar becomes false; its position comes from the caller's layout because this
    // function adds no container of its own.
    if (showProgressBar) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 4.dp
        )
    }
}

/**
 * Stateless layout for the screen: it draws a full-screen background image, a fixed header, and a
 * weighted scrolling list below it. It changes no state itself; every interaction is reported
 * through the callbacks.
 */
@Composable
internal fun SettingsScreenContent(
    isVibration: Boolean,
    isConsentFormAvailable: Boolean,
    navigateToPremium: (() -> Unit)?,
    onVibrationChanged: (Boolean) -> Unit,
    showRateUs: () -> Unit,
    openSettingsItem: (SettingsType) -> Unit,
    bottomBar: @Composable () -> Unit
) {
    // One font family object shared by every Text in this layout.
    val sfPro = FontFamily(Font(R.font.sf_pro))
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first inside the Box so the Column below paints on top of it; Crop fills the whole
        // screen at the cost of trimming edges.
        Image(
            painter = painterResource(id = R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The header items above the inner Column keep their natural height, and the inner Column
        // takes what is left.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .fillMaxWidth(),
                text = "Settings",
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
                fontFamily = sfPro,
                color = Color.White,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(id = R.drawable.logo_remote_icon),
                contentDescription = "",
                modifier = Modifier.size(60.dp)
            )
            Text(
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                text = stringResource(id = R.string.app_name),
                fontSize = 22.sp,
                fontWeight = FontWeight(600),
                fontFamily = sfPro,
                color = Color.White
            )
            Text(
                modifier = Modifier.padding(bottom = 0.dp),
                text = "Version: 1.19",
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = sfPro,
                color = textIcon
            )
            // weight(1f) gives this column the height remaining after the header, and
            // verticalScroll lets its rows, including the bottom bar at the end, scroll inside
            // that space instead of being cut off.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                // Application.isPurchased is read as a plain call during composition. The
                // premium entry is shown only while it returns false.
                if (!Application.isPurchased) {
                    // navigateToPremium is nullable, so ?.invoke makes the tap do nothing when no
                    // lambda is supplied.
                    SettingsItem(
                        title = stringResource(id = R.string.buy_premium),
                        iconStart = R.drawable.premium_icon,
                        onClickItem = {
                            navigateToPremium?.invoke()
                        }
                    )
                }
                // Each of these rows hands a fixed SettingsType to openSettingsItem;
                // SettingsScreen routes that to the model along with the activity.
                SettingsItem("Privacy Policy") {
                    openSettingsItem(SettingsType.Privacy)
                }
                SettingsItem("Terms & Conditions") {
                    openSettingsItem(SettingsType.Terms)
                }
                SettingsItem("Support") {
                    openSettingsItem(SettingsType.Support)
                }

                // Hidden unless the model has reported a consent form as available.
                if (isConsentFormAvailable) {
                    SettingsItem("Manage Data") {
                        openSettingsItem(SettingsType.ManageData)
                    }
                }

                // Modifier order matters here: the first padding leaves a margin outside the
                // rounded background, and the second padding, applied after background, insets the
                // text and switch inside it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 8.dp,
                            start = 24.dp,
                            end = 24.dp
                        )
                        .background(
                            bgDark,
                            RoundedCornerShape(12.dp)
                        )
                        .padding(
                            start = 24.dp,
                            end = 16.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .padding(vertical = 14.dp)
                            .align(Alignment.CenterStart),
                        text = "Vibration",
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = sfPro,
                        color = Color.White
                    )
                    // The handler ignores the value the Switch passes and sends the inverse of
                    // isVibration instead; the flag only flips when the parent stores it and
                    // recomposes with the new value.
                    Switch(
                        checked = isVibration,
                        onCheckedChange = {
                            onVibrationChanged(!isVibration)
                        },
                        modifier = Modifier.align(Alignment.CenterEnd),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = lightSky,
                            checkedTrackColor = Color.White,
                            checkedBorderColor = Color.White,
                            uncheckedThumbColor = bgDark,
                            uncheckedTrackColor = whiteTransparent,
                            uncheckedBorderColor = whiteTransparent,
                        )
                    )
                }
                // SpaceBetween puts Share at the start and Rate Us at the end of this row, with
                // the free width between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 24.dp,
                            vertical = 16.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Share goes through openSettingsItem like the list rows, while Rate Us below
                    // only calls showRateUs so SettingsScreen can open its dialog.
                    Row(
                        modifier = Modifier.clickable {
                            openSettingsItem(SettingsType.Share)
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.share_icon),
                            contentDescription = "",
                            modifier = Modifier,
                            tint = lightSky
                        )
                        Text(
                            modifier = Modifier.padding(
                                horizontal = 8.dp
                            ),
                            text = "Share",
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = sfPro,
                            color = lightSky
                        )
                    }

                    Row(
                        modifier = Modifier.clickable {
                            showRateUs()
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.rate_us_icon),
                            contentDescription = "",
                            modifier = Modifier,
                            tint = lightSky
                        )
                        Text(
                            modifier = Modifier.padding(
                                horizontal = 8.dp
                            ),
                            text = "Rate Us",
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = sfPro,
                            color = lightSky
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        text = "Our other apps",
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = sfPro,
                        color = textIcon,
                        textAlign = TextAlign.Center
                    )

                    // The two padding calls add up: 24dp above, 12dp below and 24dp on each side.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, bottom = 12.dp)
                            .padding(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.Absolute.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each of the three app columns has weight(1f), so each takes one third of
                        // the row's width and its icon and label are centred in that third.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    openSettingsItem(SettingsType.Muzoff)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.muzof_icon),
                                contentDescription = "",
                                modifier = Modifier.size(50.dp)
                            )
                            Text(
                                modifier = Modifier.padding(top = 4.dp),
                                text = "Muzoff",
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = sfPro,
                                color = Color.White
                            )
                        }

                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    openSettingsItem(SettingsType.Alarmio)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.alarmio_icon),
                                contentDescription = "",
                                modifier = Modifier.size(50.dp)
                            )
                            Text(
                                modifier = Modifier.padding(top = 4.dp),
                                text = "Alarmio",
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = sfPro,
                                color = Color.White
                            )
                        }

                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    openSettingsItem(SettingsType.SwipeGuru)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.swipe_icon),
                                contentDescription = "",
                                modifier = Modifier.size(50.dp)
                            )
                            Text(
                                modifier = Modifier.padding(top = 4.dp),
                                text = "Swipe Guru",
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = sfPro,
                                color = Color.White
                            )
                        }
                    }
                }
                // The bottom bar sits inside the scrolling column, so it moves with the list
                // rather than staying fixed at the screen edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    bottomBar()
                }
            }
        }
    }
}

/**
 * A tappable card row with a title and an optional start icon. Both are passed to
 * settingsItemContent inside a ConstraintLayout; iconStart defaults to null and is annotated as a
 * drawable resource id.
 */
@Composable
fun SettingsItem(
    title: String,
    @DrawableRes
    iconStart: Int? = null,
    onClickItem: () -> Unit
) {
    // clickable comes after padding in the chain, so the 24dp side margins and 8dp top gap are not
    // part of the tap area; only the card itself responds.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 8.dp, end = 24.dp)
            .clickable {
                onClickItem()
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgDark)
    ) {
        // Full width with 16dp horizontal padding, so the content laid out by settingsItemContent
        // starts 16dp inside the card's edges.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            settingsItemContent(title, iconStart)
        }
    }
}

/**
 * Preview entry point for Android Studio's tooling, with showBackground so it draws on a plain
 * background; it composes RemoteControllerTheme with an empty body.
 */
@Preview(showBackground = true)
@Composable
fun SettingsPreview() {
    RemoteControllerTheme {

    }
}
