/*
 * Lays out the applications screen as a ConstraintLayout with three parts: a toolbar pinned to the
 * top, a bottom bar pinned to the bottom, and a middle column stretched between them. The middle
 * column shows an empty view when every application list is null or empty. Otherwise it shows a
 * two-column grid for the model in Application.currentDeviceModel, with the items built by that
 * model's grid-content function. The State values are read during composition, so a change to any
 * list recomposes the screen and can switch between the empty view and a grid. cardHeight is one
 * MutableState passed to every grid builder, so they all share it.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.DeviceModel

/**
 * Each State list belongs to one device model. All six are checked for the empty view, but only
 * the list that matches currentDeviceModel is rendered. For example, with the current model set to
 * Samsung, an empty Samsung list and a non-empty Sony list, the empty view is skipped and the
 * Samsung grid is composed with no items.
 */
@Composable
fun AppsScreenConstraintLayoutContent(
    constraintLayoutModifier: Modifier,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    sonyApplications: State<ArrayList<String>?>,
    density: Density,
    appIcons: State<*>,
    samsungApplications: State<List<String?>?>,
    androidApplications: State<List<String>?>,
    fireTVApplications: State<List<String>?>,
    vizioTVApplications: State<List<String>?>,
    applications: State<Array<AppInfo>?>,
    cardHeight: MutableState<Dp>,
    bottomBar: @Composable () -> Unit,
) {
    ConstraintLayout(modifier = constraintLayoutModifier) {
        // Three references: the toolbar, the stretched middle column and the bottom column.
        // column1's bottom is linked to column2 before column2 is constrained, which works because
        // ConstraintLayout resolves all constraints together.
        val (toolbarVew, column1, column2) = createRefs()


        // The 24.dp top padding is applied before constrainAs, so it becomes space inside the
        // toolbar's box above its content.
        val modifier = Modifier.fillMaxWidth().padding(top = 24.dp)

        val modifier1 = modifier.constrainAs(toolbarVew) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With fillToConstraints, the width spans the full distance between the start and end
            // links instead of wrapping the content.
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
        }

        // The close action passes the view model to toolbarOnClose, and the connect action
        // forwards to the caller's onTapConnect.
        ToolbarView(
            modifier1,
            "Applications",
            { toolbarOnClose(connectionViewModel) },
            { onTapConnect() }
        )


        val modifier2 = Modifier.fillMaxWidth()

        val modifier3 = modifier2.constrainAs(column1) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // There is a 24.dp gap to the toolbar above and a 24.dp gap to the bottom column
            // below.
            top.linkTo(toolbarVew.bottom, 24.dp)
            bottom.linkTo(column2.top, 24.dp)
            // With fillToConstraints, the height is exactly the space between the toolbar and the
            // bottom column, so the grid is laid out within that bounded area.
            height = Dimension.fillToConstraints
        }

        Column(
            modifier = modifier3,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                // The empty view is shown only when no device type has any applications
                if (applications.value.isNullOrEmpty() &&
                    sonyApplications.value.isNullOrEmpty() &&
                    samsungApplications.value.isNullOrEmpty() &&
                    androidApplications.value.isNullOrEmpty() &&
                    fireTVApplications.value.isNullOrEmpty() &&
                    vizioTVApplications.value.isNullOrEmpty()) {
                    // Only the view model's isTvConnected value is passed in; the lists themselves
                    // are not.
                    EmptyAppsView(connectionViewModel.isTvConnected)
                } else {
                    // A model not listed below falls to the empty else branch, which leaves the
                    // middle column blank even when some lists have items.
                    when (Application.currentDeviceModel) {
                        DeviceModel.Default -> {
                            // Every grid uses two fixed columns, 16.dp top padding and 8.dp
                            // content padding; only the content builder changes. The Default and
                            // Sony branches have no null check and pass the State itself, so their
                            // grid is composed even when the list is null.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
                                content = defaultGridContent(
                                    applications,
                                    connectionViewModel,
                                    density,
                                    cardHeight,
                                    appIcons
                                )
                            )
                        }

                        DeviceModel.Sony -> {
                            // Sony mode
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
                                content = sonyGridContent(
                                    sonyApplications,
                                    connectionViewModel,
                                    density,
                                    cardHeight, appIcons
                                )
                            )
                        }

                        DeviceModel.Samsung -> {
                            // Samsung Mode
                            val samsung = samsungApplications.value
                            // The grid is skipped only for null. A non-null empty list still
                            // composes a grid.
                            if (samsung != null) {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
                                    content = samsungGridContent(
                                        samsungApplications,
                                        connectionViewModel,
                                        density,
                                        cardHeight,
                                        appIcons
                                    )
                                )
                            }
                        }

                        DeviceModel.Android -> {
                            // Android Mode
                            val android = androidApplications.value
                            // Unlike the Default, Sony, Samsung and Vizio builders, the Android
                            // and FireTV builders are not given appIcons.
                            if (android != null) {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
                                    content = androidGridContent(
                                        androidApplications,
                                        connectionViewModel,
                                        density,
                                        cardHeight,
                                    )
                                )
                            }
                        }

                        DeviceModel.FireTV -> {
                            // FireTV Mode
                            val fireTV = fireTVApplications.value
                            // The null check here is the same as in the Samsung and Android
                            // branches.
                            if (fireTV != null) {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
                                    content = fireTVGridContent(
                                        fireTVApplications,
                                        connectionViewModel,
                                        density,
                                        cardHeight,
                                    )
                                )
                            }
                        }

                        DeviceModel.VizioTV -> {
                            // VizioTV Mode
                            val vizio = vizioTVApplications.value
                            // The Vizio branch follows the same null check and passes appIcons
                            // like Samsung.
                            if (vizio != null) {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
                                    content = vizioGridContent(
                                        vizioTVApplications,
                                        connectionViewModel,
                                        density,
                                        cardHeight,
                                        appIcons
                                    )
                                )
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        )


        val modifier5 = Modifier.fillMaxWidth()
        // The bottom column is pinned only to the parent's bottom and sides. Its height wraps
        // bottomBar, and its top edge is the anchor for the middle column's bottom.
        val modifier6 = modifier5.constrainAs(column2) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            bottom.linkTo(parent.bottom)
        }

        // bottomBar is supplied by the caller and placed start-aligned. Its measured height
        // decides how much vertical space is left for the grid above it.
        Column(
            modifier = modifier6,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = { bottomBar() }
        )
    }
}
