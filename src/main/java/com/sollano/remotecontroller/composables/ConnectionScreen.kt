/*
 * Draws the app's entry screen and its TV picker with Compose. ConnectionRoute picks onboarding,
 * the tutorial or ConnectionScreen from flags kept by Application. It may also compose a gift
 * offer once billing setup reports a price. ConnectionScreen observes the model's two device lists
 * and starts discovery once. A tapped device then becomes a pending connection whose outcome comes
 * back through model.connectionCallback, where pairing goes through ConnectionDialog, and the
 * outcome either clears the pending state or navigates to the remote. DevicesListView and
 * DeviceItemView render the lists, while EmptyConnectionView and ConnectionProgressView show the
 * searching and connecting states.
 */
package com.sollano.remotecontroller.composables

import android.app.Activity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import androidx.compose.runtime.livedata.observeAsState
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.LocalActivity
import com.sollano.remotecontroller.composables.mainScreens.GiftOfferScreen
import com.sollano.remotecontroller.composables.onboarding.OnboardingScreen
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.blackTransparent
import com.sollano.remotecontroller.ui.theme.darkInput
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.secondaryText
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.viewModels.ConnectionCallback
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.SettingsType
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.filterDevices
import com.sollano.remotecontroller.utils.toastMe
import com.sollano.remotecontroller.utils.billing.BillingManager
import com.sollano.remotecontroller.utils.network.entity.FireTvDeviceEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Entry screen: it may overlay the gift offer and then shows the onboarding on first launch, the
 * tutorial once, or the device connection screen.
 */
@Composable
fun ConnectionRoute(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Both flags are read from Application only on first composition; after that, the local state
    // decides what is shown, so the callbacks below must update it as well as the stored flag.
    var isOnboarding by remember { mutableStateOf(Application.isFirstLaunch()) }
    var wasTutorialShown by remember { mutableStateOf(Application.wasTutorialShown()) }
    val activity = LocalActivity.current

    // Stays empty until the billing callback delivers a price, and the gift offer is gated on it
    // being non-empty.
    var offerPrice by remember { mutableStateOf("") }
    // Keyed on Unit, so the offer billing setup runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        Application.billingApplicationClass.setupOfferBilling { price ->
            offerPrice = price
        }
    }

    // All three conditions must hold: a price has arrived, nothing is purchased, and a free-trial
    // product exists. Only then is ableToShowGiftScreen consulted.
    if (offerPrice.isNotEmpty() && !Application.isPurchased && BillingManager.freeTrialProduct != null) {
        if (Application.ableToShowGiftScreen()) {
            val onGiftDismiss: () -> Unit = {}
            // Remembered per activity, so the purchase lambda is rebuilt only when the activity
            // changes. The cast throws if LocalActivity holds something that is not an Activity.
            val onGiftPurchase: (String) -> Unit = remember(activity) {
                {
                    // The product is read again at tap time rather than captured, so a product
                    // that has become null since composition just makes the tap do nothing.
                    val billingManager = BillingManager.freeTrialProduct
                    if (billingManager != null) {
                        BillingManager.launchPurchaseFlow(
                            activity as Activity,
                            billingManager,
                        )
                    }
                }
            }
            // The gift offer is emitted alongside, not instead of, whichever of the three screens
            // below is chosen.
            GiftOfferScreen(
                onGiftDismiss,
                onGiftPurchase,
                offerPrice,
            )
        }
    }

    // Precedence is fixed: onboarding wins over the tutorial, and the tutorial wins over the
    // connection screen. Each callback stores its flag and then flips local state, which moves the
    // next recomposition one step down.
    if (isOnboarding) {
        OnboardingScreen(navigateToHome = {
            Application.setIsFirstLaunch()
            isOnboarding = false
        })
    } else if (!wasTutorialShown) {
        TutorialScreen(
            onClick = {
                Application.setTutorialShown()
                wasTutorialShown = true
            },
        )
    } else {
        ConnectionScreen()
    }

}


/**
 * PIN entry dialog. The typed text lives only inside this composable and is handed to onSubmit as
 * is, with no trimming or length check, so an empty PIN can be submitted.
 */
@Composable
fun ConnectionDialog(
    modifier: Modifier = Modifier,
    onCancel: (() -> Unit)? = null,
    onSubmit: ((String) -> Unit)? = null,
) {
    // Uses TextFieldValue rather than a String so cursor and selection survive recomposition while
    // typing.
    var text by remember {
        mutableStateOf(TextFieldValue(""))
    }
    val backColor = bgDark
    AlertDialog(
        onDismissRequest = {
            onCancel?.invoke()
        },
        modifier = modifier,
        confirmButton = {
            Text(
                text = "Submit",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // With no onSubmit, as in DialogPreview, tapping Submit does nothing and
                        // the dialog stays open.
                        onSubmit?.invoke(text.text)
                    },
                color = lightSky,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            )
        },
        dismissButton = {
            Text(
                text = "Cancel",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // Tapping Cancel and dismissing outside the dialog both route to the same
                        // onCancel, so callers see a single cancel path.
                        onCancel?.invoke()
                    },
                color = Color.White,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            )
        },
        title = {
            Text(
                text = "Pair with TV",
                color = Color.White,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                fontWeight = FontWeight.W600,
                fontSize = 20.sp,
            )
        },
        text = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Please enter the PIN code displayed on your TV",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    color = textIcon,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    fontWeight = FontWeight.W500,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                )
                // Focused and unfocused colours are set equal, so the field looks the same whether
                // or not it has focus.
                OutlinedTextField(
                    value = text,
                    onValueChange = {
                        text = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    textStyle = TextStyle(
                        color = lightSky,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = lightSky,
                        unfocusedTextColor = lightSky,
                        cursorColor = lightSky,
                        focusedBorderColor = inputStroke,
                        unfocusedBorderColor = inputStroke,
                        focusedContainerColor = darkInput,
                        unfocusedContainerColor = darkInput,
                    ),
                )
            }
        },
        containerColor = backColor,
    )
}


/**
 * Observes discovered devices, drives a single pending connection through pairing and progress
 * states, and navigates to the remote at most once per successful connection or skip.
 */
@Composable
fun ConnectionScreen(
    model: ConnectionViewModel = hiltViewModel(),
) {

    val context = LocalContext.current
    val activity = LocalActivity.current
    val manager = LocalNavigationManager.current
    // The first connection screen of a run opens premium with its app-open ad while nothing is
    // purchased; PremiumBack clears isPremiumNeeded. Navigation waits for a resumed entry.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    // Keyed on the lifecycle state, so the check runs again on every state change. For example,
    // returning to this screen passes through RESUMED and re-evaluates the premium flags.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED && Application.isPremiumNeeded && !Application.isPurchased) {
            manager.navigate(NavigationEvent.ConnectionToPremium)
        }
    }
    // These states are null until each LiveData emits, which is why both lists are null-checked
    // below.
    val devices = model.devices.observeAsState()
    val fireTVDevices = model.fireTVDevices.observeAsState()
    // Runs on every recomposition, not once. The cast fails with an exception if LocalActivity
    // does not hold an Activity.
    Application.billingApplicationClass.initCmp(activity as Activity)

    // Kept as a MutableState object so it can be handed to ConnectionScreenDeviceSelection as the
    // holder itself, not as its current value.
    val deviceToProceedState = remember { mutableStateOf<ConnectableDevice?>(null) }
    var deviceToProceed by deviceToProceedState
    var isPinVisible by remember { mutableStateOf(false) }
    // Seeded once from isThirdLaunch, and both dialog callbacks clear the launch count.
    var isRateUsVisible by remember { mutableStateOf(Application.isThirdLaunch()) }
    var isConnectionInProgress by remember { mutableStateOf(false) }
    var hasNavigated by remember { mutableStateOf(false) }
    // Both model hooks are reassigned on every recomposition. The lambdas capture this
    // composition's state delegates, so calls from the model update what this screen draws.
    model.openPairingDialog = {
        isPinVisible = true
    }
    model.connectionCallback = { callback ->
        when (callback) {
            // hasNavigated turns a repeated Connected, or a Connected after Skip, into a no-op, so
            // the remote route is pushed only once until a Disconnected or Error resets the guard.
            ConnectionCallback.Connected -> {
                deviceToProceed = null
                isConnectionInProgress = false
                if (!hasNavigated) {
                    hasNavigated = true
                    manager.navigate(NavigationEvent.ConnectionToRemote)
                }
            }
            // Disconnected and Error clear the same three states and differ only in their toast
            // text.
            ConnectionCallback.Disconnected -> {
                toastMe("Device disconnected!")
                deviceToProceed = null
                isConnectionInProgress = false
                hasNavigated = false
            }
            ConnectionCallback.Error -> {
                toastMe("Connection failed, try again!")
                isConnectionInProgress = false
                deviceToProceed = null
                hasNavigated = false
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Whenever a device is pending, the Connecting overlay is on unless the pairing dialog
        // shows, so the overlay never covers it; written once, so composition doesn't loop.
        if (deviceToProceed != null) {
            // Example: a device is pending and the pairing dialog is open, so the overlay is off.
            // After Submit hides the dialog, the overlay comes back on while the model finishes
            // pairing.
            isConnectionInProgress = !isPinVisible

            if (isPinVisible) {

                // Shown only while a device is pending and the model has asked for a PIN through
                // openPairingDialog.
                ConnectionDialog(
                    onCancel = {
                        model.cancelConnection()
                        deviceToProceed = null
                        isConnectionInProgress = false
                        isPinVisible = false
                    },
                    onSubmit = {
                        if (it != null) {
                            // The entered PIN goes to the model, and isPinVisible is cleared just
                            // after, while deviceToProceed stays set, so the Connecting overlay
                            // replaces the dialog.
                            model.sendDevicePairingCode(it)
                        } else {
                            model.cancelConnection()
                            deviceToProceed = null
                            isConnectionInProgress = false
                            isPinVisible = false
                        }
                        isPinVisible = false
                    },
                )
            }
        }

        // AlertDialog-based dialogs open in their own window, so their place among the Box
        // children does not affect whether they appear above the background image.
        if (isRateUsVisible) {
            RateUsDialog(
                onDismiss = {
                    Application.clearLaunchCount()
                    isRateUsVisible = false
                },
                onSubmit = {
                    isRateUsVisible = false
                    Application.clearLaunchCount()
                    if (it > 3) {
                        // Only a value above 3 opens the store rating through settings; for
                        // example 4 opens it and 3 just closes the dialog. Both paths clear the
                        // launch count first.
                        model.openSettingsItem(
                            type = SettingsType.Rate,
                            context = context,
                        )
                    }
                },
            )
        }

        // Drawn first among the Box's in-layout children, so everything after it paints on top of
        // this background.
        Image(
            painter = painterResource(id = R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The outer layout pins the header to the top and the content below it, inside 16 dp side
        // and 24 dp vertical padding.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ),
        ) {
            val (header, content) = createRefs()

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                    },
            ) {
                // Title and Skip share the header row, pinned to opposite ends and each centred
                // vertically in it.
                val (title, skip) = createRefs()

                Text(
                    text = "Select your TV",
                    modifier = Modifier
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            centerVerticallyTo(parent)
                        },
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                )

                Text(
                    text = "Skip",
                    modifier = Modifier
                        .constrainAs(skip) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        }
                        .clickable {
                            // Any pending connection is cancelled before leaving. The shared
                            // hasNavigated guard keeps a double tap, or a late Connected, from
                            // pushing the remote route twice.
                            model.cancelConnection()
                            if (!hasNavigated) {
                                hasNavigated = true
                                manager.navigate(NavigationEvent.ConnectionToRemote)
                            }
                        },
                    color = lightSky,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(content) {
                        top.linkTo(header.bottom)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The searching view shows only while neither list has a device, so a lone Fire TV
                // found by NSD is listed too.
                if (devices.value.isNullOrEmpty() && fireTVDevices.value.isNullOrEmpty()) {
                    EmptyConnectionView()
                } else {
                    // Only the connectable devices pass through filterDevices, and orEmpty turns a
                    // not-yet-emitted null into an empty list. The fireTVDevices list is passed
                    // unfiltered and may still be null.
                    DevicesListView(
                        devices = filterDevices(devices.value.orEmpty()),
                        fireTvDevices = fireTVDevices.value,
                        onDeviceClick = ConnectionScreenDeviceSelection(model, deviceToProceedState),
                    )
                }
            }

            // Declared last in the layout, so the dimmed overlay paints over the header and the
            // list.
            if (isConnectionInProgress) {
                ConnectionProgressView()
            }
        }
    }

    // Discovery setup and scanning start when this screen is shown; on every recomposition each
    // new NSD search's finds would recompose it again, without end.
    LaunchedEffect(Unit) {
        // Runs in the order shown within one coroutine: NSD setup completes its call before the
        // device scan is started.
        model.setupNSDDiscovery(context)
        model.startDevicesScan()
    }
}

/**
 * Fire TV entries follow the devices; a tap on one reports it as a ConnectableDevice.
 */
@Composable
fun DevicesListView(
    devices: List<ConnectableDevice>,
    fireTvDevices: List<FireTvDeviceEntity>?,
    onDeviceClick: ((ConnectableDevice) -> Unit)? = null,
) {
    // Connectable devices come first and fireTvDevices after them, in one scrolling list with no
    // item keys, so rows are identified by their position.
    LazyColumn(
        modifier = Modifier
            .padding(
                top = 16.dp,
            ),
    ) {
        items(devices) { device ->
            DeviceItemView(
                modifier = Modifier
                    .clickable {
                        // With a null onDeviceClick, tapping a row does nothing.
                        onDeviceClick?.invoke(device)
                    },
                name = device.friendlyName,
                ipAddress = device.ipAddress,
                modelName = device.modelName,
            )
        }

        // A null or empty fireTvDevices list adds no rows. Missing fields fall back to "Unknown"
        // for the name and an empty string elsewhere, and deviceName also fills the model line.
        if (!fireTvDevices.isNullOrEmpty()) {
            items(fireTvDevices) { fireTvDevice ->
                DeviceItemView(
                    modifier = Modifier.clickable(onClick = FireTvDeviceClickAction(fireTvDevice, onDeviceClick)),
                    name = fireTvDevice.deviceName ?: "Unknown",
                    ipAddress = fireTvDevice.ipAddress ?: "",
                    modelName = fireTvDevice.deviceName ?: "",
                )
            }
        }
    }
}

/**
 * One tappable card per device: an icon and bold name on the first row, with the model name on the
 * left and the IP address on the right below it.
 */
@Composable
fun DeviceItemView(
    modifier: Modifier = Modifier,
    name: String,
    ipAddress: String,
    modelName: String,
) {
    // The caller's modifier comes first in the chain, so its clickable wraps the 16 dp top padding
    // too, and the gap above the card also responds to taps.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp,
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = bgDark,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.tv_icon),
                    contentDescription = "",
                    modifier = Modifier,
                    tint = secondaryText,
                )

                Text(
                    text = name,
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp,
                            vertical = 16.dp,
                        ),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    fontWeight = FontWeight.Bold,
                )
            }
            // The model name is constrained to the start and the IP address to the end of the same
            // full-width row.
            ConstraintLayout(
                modifier = Modifier
                    .padding(
                        bottom = 16.dp,
                    )
                    .fillMaxWidth(),
            ) {
                val (content, helpers) = createRefs()

                Text(
                    text = modelName,
                    modifier = Modifier
                        .constrainAs(content) {
                            start.linkTo(parent.start)
                        },
                    color = textIcon,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    fontSize = 14.sp,
                )

                Text(
                    text = ipAddress,
                    modifier = Modifier
                        .constrainAs(helpers) {
                            end.linkTo(parent.end)
                        },
                    color = textIcon,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

@Composable
fun EmptyConnectionView() {
    // Shown while both device lists are empty: a title plus a spinner with "Searching...", centred
    // in the available space.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "No devices found",
            modifier = Modifier
                .padding(
                    bottom = 20.dp,
                ),
            color = inputStroke,
            fontSize = 20.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            lineHeight = 24.sp,
        )

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val infiniteTransition = rememberInfiniteTransition(label = "infinite rotation")

            // Goes linearly from 0 to 360 degrees over 1000 ms and restarts, so the spinner makes
            // one full turn per second at constant speed. The jump back from 360 to 0 looks
            // identical.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, easing = LinearEasing),
                ),
                label = "rotation",
            )
            Icon(
                painter = painterResource(id = R.drawable.spinner_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        end = 12.dp,
                    )
                    .rotate(angle),
                tint = secondaryText,
            )
            Text(
                text = "Searching...",
                color = secondaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.W400,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                letterSpacing = (-0.4).sp,
                lineHeight = 22.sp,
            )
        }
    }
}

@Composable
fun ConnectionProgressView() {
    // Fills its parent with the semi-transparent blackTransparent colour to dim the screen, then
    // centres a white spinner with "Connecting...".
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackTransparent),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val infiniteTransition = rememberInfiniteTransition(label = "infinite rotation")

            // Same one-turn-per-second linear rotation as the searching spinner.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, easing = LinearEasing),
                ),
                label = "rotation",
            )
            Icon(
                painter = painterResource(id = R.drawable.spinner_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        end = 12.dp,
                    )
                    .rotate(angle),
                tint = Color.White,
            )
            Text(
                text = "Connecting...",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.W400,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                letterSpacing = (-0.4).sp,
                lineHeight = 22.sp,
            )
        }
    }
}

/**
 * With both lists empty, the LazyColumn has no rows, so this renders only the top padding.
 */
@Composable
fun DeviceListPreview() {
    RemoteControllerTheme {
        DevicesListView(
            devices = listOf(),
            fireTvDevices = emptyList(),
            onDeviceClick = {},
        )
    }
}

@DevicePreviews
@Composable
fun ConnectPreview() {
    RemoteControllerTheme {
        ConnectionScreen()
    }
}

@DevicePreviews
@Composable
fun DialogPreview() {
    RemoteControllerTheme {
        // Both callbacks are left null, so Submit and Cancel render but do nothing when tapped.
        ConnectionDialog()
    }
}
