/*
 * Renders the second theme's pager pages and turns user input on them into ControllerIntent values
 * sent through the ConnectionViewModel's handleIntent. invoke picks the page by index. Page 0
 * shows SecondCenterPad, sized from the centerW and centerH states. Page 1 places keyboard and
 * premium buttons beside a swap switch and a grid of ColorSwitch rows, and page 2 adds an
 * apply-to-others switch, all placed by ConstraintLayout. Each color page keeps its own remembered
 * ColorPresets, builds a new copy on every change and sends it as ChangeColors, so the view model
 * gets the whole preset set each time. centerW and centerH are only read here, and reading them
 * during composition recomposes pages 0 and 2 when they change.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondCenterPad
import com.sollano.remotecontroller.ui.viewModels.ColorButton
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.ControllerIntent

/**
 * Pages of the second theme's pager: the center pad on page 0 and the
 * constraint-laid-out control pages on pages 1 and 2.
 */
internal class SecondThemePageContent(
    private val connectionViewModel: ConnectionViewModel,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val openKeyboard: () -> Unit,
    private val navigateToPremium: () -> Unit,
) {
    /**
     * As an operator, an instance can be called like a function with the pager scope and a page
     * index. Pages 0, 1 and 2 each compose their own tree, and the when has no else branch, so any
     * other page index composes nothing.
     */
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        when (page) {
            0 -> {
                // Centers the pad horizontally and keeps it at the top of the page, so any height
                // it does not use stays below it.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The pad's draw scale, remembered for this page. The modifier chain below
                    // assigns it again on every composition before scale(scale) reads it in the
                    // same pass, so the value drawn always matches the current centerW and
                    // centerH.
                    var scale by remember { mutableFloatStateOf(1f) }
                    // Key presses are forwarded as ControllerIntent.KeyPress carrying the key the
                    // pad reports, and the pad's action is forwarded as ControllerIntent.Ok, both
                    // through the same handleIntent entry point.
                    SecondCenterPad(
                        modifier = Modifier
                            .let {
                                // Fill the smaller axis and shrink the pad when that axis is under 220dp.
                                if (centerW.value >= centerH.value) {
                                    // Height decides here. For example, centerW 240dp and centerH
                                    // 200dp take this branch, and 200 < 220 gives 0.7, so a pad
                                    // laid out at 200dp square draws at 140dp. scale() changes
                                    // drawing only, so the pad still occupies its full laid-out
                                    // square.
                                    scale =
                                        if (centerH.value < 220.dp) .7f else 1f
                                    it.fillMaxHeight()
                                } else {
                                    // Width decides here. For example, centerW 210dp and centerH
                                    // 240dp take this branch, and 210 < 220 gives 0.7.
                                    scale =
                                        if (centerW.value < 220.dp) .7f else 1f
                                    it.fillMaxWidth()
                                }
                            }
                            .widthIn(min = 200.dp, max = 260.dp)
                            .heightIn(min = 200.dp, max = 260.dp)
                            .aspectRatio(1f)
                            .scale(scale),
                        onKeyPress = { key ->
                            connectionViewModel.handleIntent(ControllerIntent.KeyPress(key))
                        },
                        onAction = {
                            connectionViewModel.handleIntent(ControllerIntent.Ok)
                        }
                    )
                }
            }

            // Page 1 is a two-column ConstraintLayout, with the action buttons on the left and the
            // color controls on the right.
            1 -> {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                ) {
                    // Local copy of the color presets, starting from a default ColorPresets().
                    // Every ColorSwitch change replaces it with an updated copy, so later changes
                    // build on earlier ones. It is remembered inside this page, so it lasts only
                    // as long as this page's composition, and it is never read back from the view
                    // model.
                    var colorPresets by remember { mutableStateOf(ColorPresets()) }
                    // createRefs is destructured into two references: basic for the button column
                    // and colors for the color column.
                    val (basic, colors) = createRefs()

                    Column(
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .widthIn(min = 200.dp)
                            .constrainAs(basic) {
                                // Stretched from the parent's start to the color column's start,
                                // and from top to bottom. fillToConstraints makes both sizes
                                // follow these links, while the widthIn above asks for at least
                                // 200dp.
                                start.linkTo(parent.start)
                                end.linkTo(colors.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            }
                    ) {
                        // Keyboard button, whose click only calls the openKeyboard callback passed
                        // into the class.
                        DarkButton(
                            icon = Icons.Filled.Keyboard,
                            modifier = Modifier
                                .padding(0.dp)
                                .clickable(onClick = {
                                    openKeyboard()
                                }),
                        )
                        // Star button, whose click calls the navigateToPremium callback given to
                        // the constructor.
                        DarkButton(
                            icon = Icons.Filled.Star,
                            modifier = Modifier
                                .padding(0.dp)
                                .clickable(onClick = {
                                    navigateToPremium()
                                }),
                        )
                    }
                    // Right column that holds the swap-switch row and the ColorSwitch grid, with
                    // 2dp between children.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier
                            .fillMaxHeight()
                            .constrainAs(colors) {
                                // Only end, top and bottom are linked here. The basic column's end
                                // is tied to this column's start, so the button column takes the
                                // space to its left.
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                            }
                    ) {
                        // Swap flag for this page, kept apart from colorPresets. The switch below
                        // sets it, and every ColorSwitch reads it through swapABProvider and
                        // copies it into the presets it sends.
                        val swapAB = remember {
                            mutableStateOf(false)
                        }
                        // Width given to the swap label. It starts at 12dp until the row is first
                        // placed.
                        val size = remember {
                            mutableStateOf(12.dp)
                        }
                        // Density used in onPlaced to turn the row's pixel height into dp.
                        val density = LocalDensity.current
                        // onPlaced copies the row's placed height, converted with the current
                        // density, into size, which the label then uses as its width. For example,
                        // a row 80px high at density 2 sets size to 40dp, so the label becomes
                        // 40dp wide. Changing size recomposes the label, which can in turn change
                        // the row's height.
                        Row(
                            modifier = Modifier
                                .onPlaced { layoutCoordinates ->
                                    size.value = with(density) {
                                        layoutCoordinates.size.height.toDp()
                                    }
                                },
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The label wraps to at most two lines within the width taken from the
                            // row height. It is aligned to the end, toward the switch, and ends in
                            // an ellipsis if the text needs more than two lines.
                            Text(
                                text = "Swap Colors",
                                color = Color.Gray,
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .width(size.value),
                                softWrap = true,
                                maxLines = 2,
                                textAlign = TextAlign.End,
                                overflow = TextOverflow.Ellipsis
                            )
                            // Toggling sets swapAB and sends a ChangeColors intent built from the
                            // current colorPresets with only swapAB replaced. colorPresets itself
                            // is not reassigned here, so the new flag reaches it only when the
                            // next ColorSwitch change copies swapAB.value in.
                            Switch(
                                checked = swapAB.value,
                                onCheckedChange = {
                                    swapAB.value = it
                                    val presets =
                                        colorPresets.copy(swapAB = it)
                                    connectionViewModel.handleIntent(
                                        ControllerIntent.ChangeColors(colorPresets = presets)
                                    )
                                },
                            )
                        }
                        // Lays out every ColorButton entry in rows of two, in declaration order.
                        // An odd count leaves a last row of one, so five entries give rows of 2, 2
                        // and 1. key(buttonRow) and key(btn) tie each row's and each switch's
                        // composition to its entries rather than to its position in the loop.
                        ColorButton.entries.chunked(2)
                            .forEach { buttonRow ->
                                key(buttonRow) {
                                    Row(
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        buttonRow.forEach { btn ->
                                            key(btn) {
                                                // Values are passed as providers, so ColorSwitch
                                                // reads swapAB and colorPresets when it calls them
                                                // rather than getting values fixed at this call.
                                                // Both switches in a row have the same weight, so
                                                // they split the row's width equally.
                                                ColorSwitch(
                                                    button = btn,
                                                    swapABProvider = { swapAB.value },
                                                    colorPresetsProvider = {
                                                        colorPresets
                                                    },
                                                    modifier = Modifier
                                                        .weight(1 / 8f)
                                                        .padding(vertical = .5.dp),
                                                    onCheckedChange = { presetKey, presets, buttonShape ->
                                                        val updatedPresets = colorPresets
                                                            .copy(
                                                                swapAB = swapAB.value,
                                                                buttonShapes = presets.buttonShapes.toMutableMap()
                                                                    .apply {
                                                                        // The new copy takes buttonShapes and presetsHelper
                                                                        // from the presets ColorSwitch hands back, and every
                                                                        // other field, such as applyToAll, from
                                                                        // colorPresets. In the shape map, only this button's
                                                                        // entry is replaced with the shape reported.
                                                                        put(btn, buttonShape)
                                                                    },
                                                                presetsHelper = presets.presetsHelper.toMutableMap()
                                                                    .apply {
                                                                        // Keeps the existing value for presetKey and only
                                                                        // adds true when the key is missing: a missing key
                                                                        // becomes true, and a stored false stays false. The
                                                                        // result is stored in colorPresets before the intent
                                                                        // is sent, so the next change starts from it.
                                                                        put(
                                                                            presetKey,
                                                                            presets.presetsHelper[presetKey] ?: true
                                                                        )
                                                                    }
                                                            )
                                                        colorPresets = updatedPresets
                                                        connectionViewModel.handleIntent(
                                                            ControllerIntent.ChangeColors(colorPresets = updatedPresets)
                                                        )
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        // Adds another set of rows built only from entries whose index is
                        // negative, chunked in pairs the same way. These entries are also part of
                        // the full list drawn above.
                        ColorButton.entries.filter { it.index < 0 }
                            .chunked(2)
                            .forEach { buttonRow ->
                                key(buttonRow) {
                                    Row(
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        buttonRow.forEach { btn ->
                                            key(btn) {
                                                // Same wiring as the switches above: the callback
                                                // rebuilds colorPresets from the returned maps,
                                                // stores it and sends it as ChangeColors.
                                                ColorSwitch(
                                                    button = btn,
                                                    swapABProvider = { swapAB.value },
                                                    colorPresetsProvider = {
                                                        colorPresets
                                                    },
                                                    modifier = Modifier
                                                        .weight(1 / 8f)
                                                        .padding(vertical = .5.dp),
                                                    onCheckedChange = { presetKey, presets, buttonShape ->
                                                        val updatedPresets = colorPresets
                                                            .copy(
                                                                swapAB = swapAB.value,
                                                                buttonShapes = presets.buttonShapes.toMutableMap()
                                                                    .apply {
                                                                        // Only this button's shape entry changes, as in the
                                                                        // first grid.
                                                                        put(btn, buttonShape)
                                                                    },
                                                                presetsHelper = presets.presetsHelper.toMutableMap()
                                                                    .apply {
                                                                        // A missing presetKey is set to true, and an
                                                                        // existing value is kept.
                                                                        put(
                                                                            presetKey,
                                                                            presets.presetsHelper[presetKey] ?: true
                                                                        )
                                                                    }
                                                            )
                                                        colorPresets = updatedPresets
                                                        connectionViewModel.handleIntent(
                                                            ControllerIntent.ChangeColors(colorPresets = updatedPresets)
                                                        )
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }

            // Page 2 has switches in a top row, the keyboard button at the top end, and the color
            // grid filling the space below.
            2 -> {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                ) {
                    // Held as a MutableState and read through .value. Both switches and the color
                    // grid write their updated copies back to it, so on this page the swap flag,
                    // applyToAll and the shape maps all live in one state. It starts from a
                    // default ColorPresets() and is not read from the view model.
                    val colorPresets = remember { mutableStateOf(ColorPresets()) }
                    var keyboardScale by remember { mutableFloatStateOf(1f) }
                    // Measured size of the keyboard button in dp. It stays zero until the first
                    // onSizeChanged, and the swap label uses its height as a minimum.
                    var keyboardSize by remember { mutableStateOf(DpSize.Zero) }
                    val density = LocalDensity.current
                    // Top chain: control sits at the parent's start, then swapText, then apply,
                    // then applyText, each starting at the previous one's end. keyboard sits at
                    // the parent's end, and colors fills the area below control.
                    val (swapText, control, applyText, apply, colors, keyboard) = createRefs()
                    // heightIn(min = keyboardSize.height) makes the label at least as tall as the
                    // keyboard button's measured height. paddingFromBaseline leaves 18dp between
                    // the text's baseline and its bottom edge.
                    Text(
                        text = "Swap Colors AB",
                        color = Color.Gray,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        modifier = Modifier
                            .constrainAs(swapText) {
                                start.linkTo(control.end)
                                top.linkTo(parent.top)
                            }
                            .heightIn(min = keyboardSize.height)
                            .wrapContentSize()
                            .paddingFromBaseline(bottom = 18.dp)
                    )
                    // Flips only swapAB in a copy of the current presets, writes the copy back to
                    // colorPresets, then sends it. The checked state and the thumb label both read
                    // that stored value.
                    Switch(
                        checked = colorPresets.value.swapAB,
                        onCheckedChange = {
                            val presets =
                                colorPresets.value.copy(
                                    swapAB = it
                                )
                            colorPresets.value = presets
                            connectionViewModel.handleIntent(
                                ControllerIntent.ChangeColors(colorPresets = presets)
                            )
                        },
                        thumbContent = {
                            if (colorPresets.value.swapAB) {
                                // The thumb shows B in red when swapAB is on and A in blue when it
                                // is off.
                                Text(
                                    text = "B",
                                    color = Color.Red,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    fontSize = 12.sp
                                )
                            } else {
                                Text(
                                    text = "A",
                                    color = Color.Blue,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    fontSize = 12.sp
                                )
                            }
                        },
                        modifier = Modifier.constrainAs(control) {
                            // The first item of the top chain, placed at the parent's top start.
                            // The color grid's top is linked to this switch's bottom.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        },
                    )
                    // Starts at apply.end, while apply starts at swapText.end, so this label is
                    // the last item of the top chain.
                    Text(
                        text = "Apply Prefs to Others",
                        color = Color.Gray,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        modifier = Modifier
                            .constrainAs(applyText) {
                                start.linkTo(apply.end)
                                top.linkTo(parent.top)
                            }
                            .wrapContentSize()
                            .paddingFromBaseline(bottom = 18.dp)
                    )
                    // Follows the same copy, store and send order as the swap switch, but for
                    // applyToAll. Its thumb reads All when on and Same when off.
                    Switch(
                        checked = colorPresets.value.applyToAll,
                        onCheckedChange = {
                            val presets =
                                colorPresets.value.copy(
                                    applyToAll = it
                                )
                            colorPresets.value = presets
                            connectionViewModel.handleIntent(
                                ControllerIntent.ChangeColors(colorPresets = presets)
                            )
                        },
                        modifier = Modifier.constrainAs(apply) {
                            start.linkTo(swapText.end)
                            top.linkTo(parent.top)
                        },
                        thumbContent = {
                            if (colorPresets.value.applyToAll) {
                                Text(
                                    text = "All",
                                    color = Color.Red,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    fontSize = 12.sp
                                )
                            } else {
                                Text(
                                    text = "Same",
                                    color = Color.Blue,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    fontSize = 12.sp
                                )
                            }
                        }
                    )
                    // Shrink the keyboard button when the center area is under 220dp.
                    keyboardScale =
                        if (minOf(centerW.value, centerH.value) < 220.dp) .7f else 1f
                    // onSizeChanged comes before scale, and scale changes drawing only, so
                    // keyboardSize records the unscaled layout size. With keyboardScale 0.7, a
                    // 48dp button still reports 48dp, and the swap label keeps that minimum
                    // height.
                    DarkButton(
                        icon = Icons.Filled.Keyboard,
                        modifier = Modifier
                            .constrainAs(keyboard) {
                                // Pinned to the parent's top end, outside the left-hand switch
                                // chain.
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            }
                            .onSizeChanged {
                                keyboardSize = with(density) { it.toSize().toDpSize() }
                            }
                            .scale(keyboardScale)
                            .clickable(onClick = {
                                openKeyboard()
                            }),
                    )
                    // Color grid running from the bottom of control to the parent's bottom and
                    // across the full width, with both sizes filled to those links.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        modifier = Modifier
                            .fillMaxHeight()
                            .constrainAs(colors) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(control.bottom)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            }
                    ) {
                        // Reads swapAB once per composition, and the providers and callbacks below
                        // capture this value. Because colorPresets.value is read here, a change to
                        // that state recomposes this column and the captured value is refreshed.
                        val swapAB = colorPresets.value.swapAB
                        ColorButton.entries.chunked(2)
                            .forEach { buttonRow ->
                                key(buttonRow) {
                                    Row(
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        buttonRow.forEach { btn ->
                                            key(btn) {
                                                // Same wiring as on page 1, but the callback reads
                                                // and writes colorPresets.value and copies the
                                                // captured swapAB. The grid and the switches above
                                                // therefore share one preset state.
                                                ColorSwitch(
                                                    button = btn,
                                                    swapABProvider = { swapAB },
                                                    colorPresetsProvider = {
                                                        colorPresets.value
                                                    },
                                                    modifier = Modifier
                                                        .weight(1 / 8f)
                                                        .padding(vertical = .5.dp),
                                                    onCheckedChange = { presetKey, presets, buttonShape ->
                                                        val updatedPresets = colorPresets.value
                                                            .copy(
                                                                swapAB = swapAB,
                                                                buttonShapes = presets.buttonShapes.toMutableMap()
                                                                    .apply {
                                                                        // Only this button's entry in the returned shape map
                                                                        // is replaced.
                                                                        put(btn, buttonShape)
                                                                    },
                                                                presetsHelper = presets.presetsHelper.toMutableMap()
                                                                    .apply {
                                                                        // A missing presetKey is set to true, and an
                                                                        // existing value is kept.
                                                                        put(
                                                                            presetKey,
                                                                            presets.presetsHelper[presetKey] ?: true
                                                                        )
                                                                    }
                                                            )
                                                        colorPresets.value = updatedPresets
                                                        connectionViewModel.handleIntent(
                                                            ControllerIntent.ChangeColors(colorPresets = updatedPresets)
                                                        )
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        // Entries with a negative index get their own extra rows, as on page 1,
                        // using the same update logic.
                        ColorButton.entries.filter { it.index < 0 }
                            .chunked(2).forEach { buttonRow ->
                                key(buttonRow) {
                                    Row(
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        buttonRow.forEach { btn ->
                                            key(btn) {
                                                // The callback stores the rebuilt presets in
                                                // colorPresets.value before sending them, so both
                                                // switches at the top see the latest copy.
                                                ColorSwitch(
                                                    button = btn,
                                                    swapABProvider = { swapAB },
                                                    colorPresetsProvider = {
                                                        colorPresets.value
                                                    },
                                                    modifier = Modifier
                                                        .weight(1 / 8f)
                                                        .padding(vertical = .5.dp),
                                                    onCheckedChange = { presetKey, presets, buttonShape ->
                                                        val updatedPresets = colorPresets.value
                                                            .copy(
                                                                swapAB = swapAB,
                                                                buttonShapes = presets.buttonShapes.toMutableMap()
                                                                    .apply {
                                                                        put(btn, buttonShape)
                                                                    },
                                                                presetsHelper = presets.presetsHelper.toMutableMap()
                                                                    .apply {
                                                                        put(
                                                                            presetKey,
                                                                            presets.presetsHelper[presetKey] ?: true
                                                                        )
                                                                    }
                                                            )
                                                        colorPresets.value = updatedPresets
                                                        connectionViewModel.handleIntent(
                                                            ControllerIntent.ChangeColors(colorPresets = updatedPresets)
                                                        )
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

}
