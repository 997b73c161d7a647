/*
 * Provides a screen where the user types text and sends it to the connected TV. KeyboardRoute
 * wraps KeyboardScreen and supplies a back callback that fires a navigation event. KeyboardScreen
 * keeps the typed text in local state and filters each edit by the current device model. It
 * forwards Backspace key events to the controller that matches that model, and sends the whole
 * text through ConnectionViewModel when the IME search action fires.
 * Application.currentDeviceModel and Application.tvDevice are read when each event happens, so the
 * screen acts on whatever device is set at that moment.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.darkInput
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.connection.FireTVController
import com.sollano.remotecontroller.utils.connection.LGController
import com.sollano.remotecontroller.utils.connection.VizioTVController
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun KeyboardRoute(modifier: Modifier = Modifier) {
    val navigationManager = LocalNavigationManager.current
    // Keyed on navigationManager, so the same lambda instance is reused across recompositions and
    // rebuilt only if the manager changes.
    val onClickBack = remember(navigationManager) {
        {
            navigationManager.navigate(NavigationEvent.KeyboardBack)
        }
    }
    KeyboardScreen(onClickBack = onClickBack)
}

@Composable
fun KeyboardScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    onClickBack: () -> Unit
) {
    // Holds the typed text together with its selection, and survives recomposition but not leaving
    // the screen.
    var text by remember { mutableStateOf(TextFieldValue()) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // This call sits directly in the composable body, so it runs on every recomposition of this
    // screen, whatever the device model is.
    LGController.subscribeToKeyboard()
    // imePadding pads the bottom by the soft keyboard's height, so the text field stays above the
    // keyboard.
    Column(
        modifier = Modifier.imePadding().background(Color.Black)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 24.dp, bottom = 16.dp).wrapContentHeight()
        ) {
            // The title is centred across the full width and lined up vertically with the back
            // icon, so it stays centred no matter how wide the icon is.
            val (topNav, headingText) = createRefs()
            Icon(
                painter = painterResource(R.drawable.nav_back_icon),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(topNav) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable {
                        // Hides the soft keyboard before navigating, so it does not stay open over
                        // the previous screen.
                        keyboardController?.hide()
                        onClickBack()
                    },
                tint = lightSky
            )
            Text(
                text = "Keyboard", modifier = Modifier
                    .constrainAs(headingText) {
                        top.linkTo(topNav.top)
                        bottom.linkTo(topNav.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = strokeGray, fontSize = 20.sp, fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro))
            )
        }
        OutlinedTextField(
            value = text,
            onValueChange = { value ->
                // Letters are limited to ASCII on Android TV devices
                text = value.copy(
                    text = value.text.replace(
                        when (Application.currentDeviceModel) {
                            // On Android devices only ASCII letters A to Z and a to z pass, so
                            // typing "café" leaves "caf". Whitespace, Unicode digits, dash and
                            // connector punctuation, and the listed URL-style symbols are also
                            // kept.
                            DeviceModel.Android -> {
                                Regex("[^[A-Za-z]\\s\\p{N}\\p{Pd}\\p{Pc}_.~:/?#\\[@\\]!$&'()*+,;=]")
                            }

                            else -> {
                                // On every other model, any Unicode letter passes, so "café" is
                                // kept as is. Characters outside all the allowed groups, such as
                                // emoji, are stripped for every model.
                                Regex("[^\\p{L}\\s\\p{N}\\p{Pd}\\p{Pc}_.~:/?#\\[@\\]!$&'()*+,;=]")
                            }
                        }, ""
                    )
                )
            },
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 24.dp).focusRequester(
                focusRequester
            ).onKeyEvent { keyEvent ->
                // Forward backspace to the connected TV
                when (keyEvent.key) {
                    // Each model uses its own delete call. Vizio and Fire TV also need
                    // Application.tvDevice, and LG is the fallback for every model not named here.
                    Key.Backspace -> {
                        when(Application.currentDeviceModel) {
                            DeviceModel.Android -> AndroidTVController.sendDelCode()
                            DeviceModel.VizioTV -> {
                                // If no tvDevice is set, nothing is sent, but the branch still
                                // falls through to return true.
                                Application.tvDevice?.let {
                                    VizioTVController.sendDelAction(it)
                                }
                            }

                            DeviceModel.FireTV -> {
                                Application.tvDevice?.let {
                                    FireTVController.sendDelAction(it)
                                }
                            }

                            else -> LGController.sendTvKeyDelete()
                        }
                        // Returning true marks the Backspace event as handled. All other keys
                        // return false, so their normal handling goes on.
                        true
                    }

                    else -> false
                }
            },
            shape = RoundedCornerShape(7.dp),
            textStyle = TextStyle(
                color = lightSky,
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                fontWeight = FontWeight.W500,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    connectionViewModel.onPadButtonClick(DPadBtnType.Keyboard(text.text))
                }
            ),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = lightSky,
                unfocusedTextColor = lightSky,
                focusedContainerColor = darkInput,
                unfocusedContainerColor = darkInput,
                cursorColor = lightSky,
                focusedBorderColor = inputStroke,
                unfocusedBorderColor = inputStroke,
            )
        )
    }
    // Keyed on Unit, this runs once when the screen enters composition, after the focusRequester
    // has been attached to the field. Focusing the field then lets the soft keyboard open without
    // a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
