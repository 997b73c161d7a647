/*
 * Draws a themed remote-control pad: four square corner buttons around a centred inner D-pad whose
 * border follows a fixed path shape, and turns each press into a DPadBtnType callback or a
 * keyboard callback. The composable holds three pieces of state: the theme colours, the corner
 * width and the corner height. It hands these MutableState objects themselves to
 * SecondCenterPadConstraintContent, which can read the colours and write the sizes. Theme colours
 * load once in a LaunchedEffect after the first composition, so the first frames use the
 * ColorPresets defaults. A helper picks a border colour from a pressed flag, and a preview renders
 * the pad inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import android.view.KeyEvent
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.getThemeColors

/**
 * Both callbacks are optional; when one is null the matching taps are ignored, because every call
 * goes through a safe-call invoke.
 */
@Composable
fun SecondCenterPad(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onTapKeyboard: (() -> Unit)? = null
) {
    // Read once from the composition locals and only forwarded to the inner content; nothing else
    // in this function uses it.
    val density = LocalDensity.current
    // Held as state and shared with the inner content, so the single write from the LaunchedEffect
    // recomposes both this border and whatever the inner content colours.
    val themeColors = remember { mutableStateOf(ColorPresets()) }
    // The corner squares and the inner pads start at 55 dp. The inner left pad later overwrites
    // both values with its measured size, so the corner squares follow its measured width.
    val chevronW = remember { mutableStateOf(55.dp) }
    // Here chevronH is only forwarded to the inner content; no corner button in this function
    // reads it.
    val chevronH = remember { mutableStateOf(55.dp) }

    // The result is used only as the outline passed to the inner pad's border below.
    val secondPadShape = ShapeByPathData(
        "M0,108.74H-1H0ZM0,130.26H1H0ZM79.73,30C79.73,13.98 92.72,1 108.73,1V-1C91.61,-1 77.73,12.88 77.73,30H79.73ZM79.73,47.74V30H77.73V47.74H79.73ZM30,79.74H47.73V77.74H30V79.74ZM1,108.74C1,92.72 13.98,79.74 30,79.74V77.74C12.88,77.74 -1,91.62 -1,108.74H1ZM1,130.26L1,108.74H-1L-1,130.26H1ZM30,159.26C13.98,159.26 1,146.28 1,130.26H-1C-1,147.38 12.88,161.26 30,161.26V159.26ZM47.73,159.26H30V161.26H47.73V159.26ZM79.73,209V191.26H77.73V209H79.73ZM108.73,238C92.72,238 79.73,225.02 79.73,209H77.73C77.73,226.12 91.61,240 108.73,240V238ZM130.26,238H108.73V240H130.26V238ZM159.26,209C159.26,225.02 146.28,238 130.26,238V240C147.38,240 161.26,226.12 161.26,209H159.26ZM159.26,191.26V209H161.26V191.26H159.26ZM209,159.26H191.26V161.26H209V159.26ZM238,130.26C238,146.28 225.02,159.26 209,159.26V161.26C226.12,161.26 240,147.38 240,130.26H238ZM238,108.74V130.26H240V108.74H238ZM209,79.74C225.02,79.74 238,92.72 238,108.74H240C240,91.62 226.12,77.74 209,77.74V79.74ZM191.26,79.74H209V77.74H191.26V79.74ZM159.26,30V47.74H161.26V30H159.26ZM130.26,1C146.28,1 159.26,13.98 159.26,30H161.26C161.26,12.88 147.38,-1 130.26,-1V1ZM108.73,1H130.26V-1H108.73V1ZM191.26,77.74C174.69,77.74 161.26,64.3 161.26,47.74H159.26C159.26,65.41 173.59,79.74 191.26,79.74V77.74ZM161.26,191.26C161.26,174.7 174.69,161.26 191.26,161.26V159.26C173.59,159.26 159.26,173.59 159.26,191.26H161.26ZM47.73,161.26C64.3,161.26 77.73,174.7 77.73,191.26H79.73C79.73,173.59 65.41,159.26 47.73,159.26V161.26ZM77.73,47.74C77.73,64.3 64.3,77.74 47.73,77.74V79.74C65.41,79.74 79.73,65.41 79.73,47.74H77.73Z",
        239f,
        239f
    )

    // The key never changes, so this runs once when the pad enters composition and is not
    // restarted on recomposition; until it finishes, the border uses the default ColorPresets
    // bgColor.
    LaunchedEffect(key1 = Unit) {
        themeColors.value = getThemeColors()
    }

    ConstraintLayout(
        modifier
    ) {
        // Placement and the value sent do not line up by name. Top-start sends UP, top-end sends
        // DOWN, bottom-start sends LEFT, bottom-end calls onTapKeyboard; the centre holds the
        // D-pad with OK.
        val (centerPad, keyboardBtn, leftBtn, downBtn, upBtn) = createRefs()

        // All four corner buttons share identical styling and differ only in their constraints and
        // onClick, so a style change has to be repeated in each one.
        PadSimpleButton(
            modifier = Modifier
                .constrainAs(upBtn) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .wrapContentSize(),
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            blur = 4.dp,
            elevation = 7.dp,
            cornerRadius = 16.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            onClick = {
                onTap?.invoke(DPadBtnType.Up)
            }
        ) {
            // Reading chevronW.value inside the content lambda ties this box's size to that state,
            // so a new width written by the inner content resizes the corner; wrapContentSize lets
            // the button take exactly that size.
            Box(Modifier.size(chevronW.value))
        }

        PadSimpleButton(
            modifier = Modifier
                .constrainAs(downBtn) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .wrapContentSize(),
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            blur = 4.dp,
            elevation = 7.dp,
            cornerRadius = 16.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            onClick = {
                onTap?.invoke(DPadBtnType.Down)
            }
        ) {
            Box(Modifier.size(chevronW.value))
        }

        PadSimpleButton(
            modifier = Modifier
                .constrainAs(leftBtn) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .wrapContentSize(),
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            blur = 4.dp,
            elevation = 7.dp,
            cornerRadius = 16.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            onClick = {
                onTap?.invoke(DPadBtnType.Left)
            }
        ) {
            Box(Modifier.size(chevronW.value))
        }

        PadSimpleButton(
            modifier = Modifier
                .constrainAs(keyboardBtn) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .wrapContentSize(),
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            blur = 4.dp,
            elevation = 7.dp,
            cornerRadius = 16.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            onClick = {
                onTapKeyboard?.invoke()
            }
        ) {
            // onTapKeyboard is the only callback that is not routed through onTap; when it is null
            // this corner does nothing on click.
            Box(Modifier.size(chevronW.value))
        }

        // Inner pad outlined with the path-based shape in the theme background color
        ConstraintLayout(
            Modifier
                .constrainAs(centerPad) {
                    // Centred and filling the parent, the inner pad spans the whole layout area;
                    // it is declared after the corners, which sit at the four edges.
                    centerTo(parent)
                }
                .fillMaxSize()
                .border(
                    1.dp,
                    themeColors.value.bgColor,
                    secondPadShape
                )
        ) {
            // The inner D-pad reports KeyEvent codes; they are sent as the matching keys.
            SecondCenterPadConstraintContent(chevronW, chevronH, themeColors, { code ->
                onTap?.invoke(
                    when (code) {
                        // Any code other than these four falls into the else branch and becomes
                        // Ok. For example, KEYCODE_DPAD_RIGHT yields Right, while a centre or
                        // enter code yields Ok.
                        KeyEvent.KEYCODE_DPAD_UP -> DPadBtnType.Up
                        KeyEvent.KEYCODE_DPAD_LEFT -> DPadBtnType.Left
                        KeyEvent.KEYCODE_DPAD_RIGHT -> DPadBtnType.Right
                        KeyEvent.KEYCODE_DPAD_DOWN -> DPadBtnType.Down
                        else -> DPadBtnType.Ok
                    }
                )
            }, density)
        }
    }
}

/**
 * Returns bgDark while idle and the theme colour only while pressed.
 */
fun getBtnBorder(isPressed: Boolean, activeColor: Color): Color {
    // With isPressed = false the result is bgDark whatever activeColor is passed; with true,
    // activeColor is returned unchanged.
    return if (!isPressed) bgDark else activeColor
}


@DevicePreviews
@Composable
fun SecondCenterPadPreview() {
    // Wrapped in the app theme so that theme values resolve; both callbacks keep their null
    // defaults, so taps in the preview send nothing.
    RemoteControllerTheme {
        SecondCenterPad()
    }
}
