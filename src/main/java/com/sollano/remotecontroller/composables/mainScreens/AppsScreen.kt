/*
 * Renders the Applications tab of the remote, showing a two-column grid of TV apps for the
 * connected device or a placeholder when no list has arrived. AppsRoute binds the navigation
 * manager to a connect callback and hands it to AppsScreen. AppsScreen observes app lists from the
 * view model and from the Samsung, Android TV, Fire TV and Vizio sources, along with the view
 * model's icon map. It then shows either EmptyAppsView or the grid builder that matches
 * Application.currentDeviceModel. Once the screen has been composed, it asks the view model to
 * load the applications and then their icons.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.secondaryText
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.connection.FireTVController
import com.sollano.remotecontroller.utils.connection.VizioTVController
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun AppsRoute(
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit
) {
    val navigationManager = LocalNavigationManager.current
    // Keyed on navigationManager, so the same lambda instance survives recompositions and a new
    // one is made only if a different manager is provided through LocalNavigationManager.
    val onTapConnect = remember(navigationManager) {
        { navigationManager.navigate(NavigationEvent.AppsToConnection) }
    }

    // No view model is passed here, so AppsScreen falls back to its hiltViewModel() default, which
    // is scoped to the current navigation destination.
    AppsScreen(
        bottomBar = bottomBar,
        onTapConnect = onTapConnect,
    )
}

@Composable
fun AppsScreen(
    model: ConnectionViewModel = hiltViewModel(),
    bottomBar: @Composable () -> Unit,
    onTapConnect: () -> Unit
) {
    val density = LocalDensity.current
    // A single MutableState starting at 108.dp is handed to whichever grid builder is active. The
    // builder can therefore read and write one shared card height that persists across
    // recompositions of this screen.
    val cardHeight = remember { mutableStateOf(108.dp) }

    // observeAsState is called without an initial value, so each State holds null until its
    // LiveData first emits. The emptiness test below relies on isNullOrEmpty for that reason.
    val applications = model.applications.observeAsState()
    val sonyApplications = model.sonyApplications.observeAsState()
    // These four lists come from shared holders on the controller and socket types rather than
    // from the view model, so every screen observing them sees the same data.
    val samsungApplications = SamsungAppsWebSocket.samsungApplications.observeAsState()
    val androidApplications = AndroidTVController.androidApplications.observeAsState()
    val fireTVApplications = FireTVController.fireTVApplications.observeAsState()
    val vizioTVApplications = VizioTVController.vizioTVApplications.observeAsState()
    val appIcons = model.applicationIcons.observeAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first inside the Box so the ConstraintLayout paints over it. ContentScale.Crop
        // fills the whole screen and clips any overflow instead of letterboxing.
        Image(
            painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Three anchors define the layout: a toolbar at the top, the bottom bar at the bottom,
            // and the grid stretched between them.
            val (toolbarRef, gridRef, bottomRef) = createRefs()

            val toolbarModifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .constrainAs(toolbarRef) {
                    top.linkTo(parent.top)
                }

            // PowerButtonClick(model) is invoked during composition, and the value it returns
            // becomes the power handler. Tapping connect forwards to the navigation callback from
            // AppsRoute.
            ToolbarView(
                modifier = toolbarModifier,
                txtTitle = "Applications",
                onPowerClick = PowerButtonClick(model),
                onConnectClick = { onTapConnect() }
            )


            // The top and bottom links combined with Dimension.fillToConstraints give this column
            // exactly the height between the toolbar and the bottom bar. The lazy grid therefore
            // scrolls within that gap instead of running under the bottom bar.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(gridRef) {
                        top.linkTo(toolbarRef.bottom)
                        bottom.linkTo(bottomRef.top)
                        height = Dimension.fillToConstraints
                    }
            ) {
                // The placeholder is shown only when all six observed lists are null or empty. If
                // any one list has items, the device-model switch below runs.
                if (applications.value.isNullOrEmpty() &&
                    sonyApplications.value.isNullOrEmpty() &&
                    samsungApplications.value.isNullOrEmpty() &&
                    androidApplications.value.isNullOrEmpty() &&
                    fireTVApplications.value.isNullOrEmpty() &&
                    vizioTVApplications.value.isNullOrEmpty()
                ) {
                    // isTvConnected() is read on each recomposition of this block. It decides
                    // whether the placeholder asks the user to connect or shows the searching
                    // spinner.
                    EmptyAppsView(model.isTvConnected())
                } else {
                    // Which grid appears depends only on the current device model, not on which
                    // list has items. For example, a non-empty Samsung list while the model is
                    // Sony still selects the Sony branch, and any model not listed renders
                    // nothing.
                    when (Application.currentDeviceModel) {
                        DeviceModel.Sony -> {
                            // Here the grid is created without checking the list value first. The
                            // builder receives the State object itself, so it reads the current
                            // value on its own.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(8.dp),
                                content = AppsGridContent(
                                    sonyApplications,
                                    model,
                                    density,
                                    cardHeight,
                                    appIcons
                                )
                            )
                        }

                        DeviceModel.Samsung -> {
                            // When the Samsung list is null this branch emits nothing, leaving the
                            // column empty instead of showing the placeholder.
                            samsungApplications.value?.let {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(8.dp),
                                    content = AppsGridContent(
                                        samsungApplications,
                                        model,
                                        density,
                                        cardHeight,
                                        appIcons
                                    )
                                )
                            }
                        }

                        DeviceModel.Android -> {
                            androidApplications.value?.let {
                                // The Android and Fire TV builders are not given appIcons, unlike
                                // the Sony, Samsung, Vizio and Default builders.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(8.dp),
                                    content = AppsGridItemsBuilder(
                                        androidApplications,
                                        model,
                                        density,
                                        cardHeight,
                                    )
                                )
                            }
                        }

                        DeviceModel.FireTV -> {
                            fireTVApplications.value?.let {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(8.dp),
                                    content = AppsScreenGridContent(
                                        fireTVApplications,
                                        model,
                                        density,
                                        cardHeight,
                                    )
                                )
                            }
                        }

                        DeviceModel.VizioTV -> {
                            vizioTVApplications.value?.let {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(8.dp),
                                    content = VizioAppsGridContent(
                                        vizioTVApplications,
                                        model,
                                        density,
                                        cardHeight,
                                        appIcons
                                    )
                                )
                            }
                        }

                        // The default model uses the view model's general applications list
                        // instead of a platform-specific one.
                        DeviceModel.Default -> {
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(8.dp),
                                content = AppsGridItems(
                                    applications,
                                    model,
                                    density,
                                    cardHeight,
                                    appIcons
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }

            // Pinned to the parent's bottom edge. The grid column's bottom constraint links to
            // this reference, so the bar's measured height sets where the grid ends.
            val bottomModifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomRef) {
                    bottom.linkTo(parent.bottom)
                }
            Column(
                modifier = bottomModifier
            ) {
                bottomBar()
            }
        }
    }

    // Fetched once when the screen opens, not on every recomposition.
    LaunchedEffect(model) {
        // Applications are requested before icons. The two calls are made in sequence within one
        // effect coroutine, which restarts only if a different model instance is supplied.
        model.getTvApplications()
        model.getTvApplicationIcons()
    }
}

@Composable
fun EmptyAppsView(isTvConnected: Boolean = false) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message depends on connection state: "No Applications found" once a TV is connected,
        // otherwise a prompt to connect first.
        Text(
            text = if (isTvConnected) "No Applications found" else "First, connect to the TV.",
            modifier = Modifier.padding(bottom = 20.dp),
            color = inputStroke,
            fontSize = 20.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            lineHeight = 24.sp
        )
        // The spinner row appears only while connected, showing that apps may still be loading.
        if (isTvConnected) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                val infiniteTransition = rememberInfiniteTransition(label = "infinite rotation")
                // The angle runs linearly from 0 to 360 over 1000 ms and restarts each cycle,
                // which is the infiniteRepeatable default. Because 360 and 0 degrees look
                // identical, the jump back is invisible. For example, at 250 ms into a cycle the
                // icon is at 90 degrees.
                val angle by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(1000, easing = LinearEasing)
                    ), label = "rotation"
                )

                // rotate(angle) reads the animated value, so this icon updates on every frame
                // while the transition runs. The padding comes before the rotation, so the gap to
                // the text is not rotated.
                Icon(
                    painterResource(R.drawable.spinner_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .rotate(angle),
                    tint = secondaryText
                )

                Text(
                    text = "Searching...",
                    color = secondaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    letterSpacing = (-0.4).sp,
                    lineHeight = 22.sp
                )
            }
        }
    }
}
