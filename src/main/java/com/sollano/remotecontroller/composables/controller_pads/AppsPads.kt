/*
 * Draws a centered row of three app shortcut buttons with image icons, and each button reports its
 * own DPadBtnType to the optional onButtonClick callback. Each click lambda is remembered with the
 * callback as key, so a new lambda is built only when the callback instance changes. When the
 * callback is null, as in the preview, the buttons still render but clicks do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

@Composable
fun AppsPads(
	onButtonClick: ((DPadBtnType) -> Unit)? = null,
) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.padding(top = 16.dp)
			.padding(horizontal = 16.dp),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.Top
	) {
		// Keying remember on onButtonClick keeps the same lambda across recompositions while the
		// callback is unchanged, and ?.invoke turns the click into a no-op when no callback was
		// passed.
		val onNetflixClick = remember(onButtonClick) {
			{
				onButtonClick?.invoke(DPadBtnType.Netflix)
			}
		}
		// Color.Unspecified as the tint draws each drawable in its own colors instead of a single
		// tint color.
		PadSimpleButton(
			modifier = Modifier.wrapContentWidth(),
			onClick = onNetflixClick::invoke,
			contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
			content = {
				Icon(
					painter = painterResource(id = R.drawable.img_netflix),
					contentDescription = "Center button",
					tint = Color.Unspecified
				)
			}
		)
		
		val onYoutubeClick = remember(onButtonClick) {
			{
				onButtonClick?.invoke(DPadBtnType.Youtube)
			}
		}
		PadSimpleButton(
			modifier = Modifier.wrapContentWidth(),
			onClick = onYoutubeClick::invoke,
			contentPadding = PaddingValues(horizontal = 24.dp, vertical = 13.dp),
			content = {
				Icon(
					painter = painterResource(
						id = R.drawable.ic_youtube
					),
					contentDescription = "Youtube button",
					tint = Color.Unspecified
				)
			},
		)
		
		val onMegoGoClick = remember(onButtonClick) {
			{
				onButtonClick?.invoke(DPadBtnType.MegoGo)
			}
		}
		PadSimpleButton(
			modifier = Modifier.wrapContentWidth(),
			onClick = onMegoGoClick::invoke,
			contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
			content = {
				Icon(
					painter = painterResource(
						id = R.drawable.ic_megogo
					),
					contentDescription = "MegoGo button",
					tint = Color.Unspecified
				)
			}
		)
	}
}

/**
 * With no callback given, the row renders inside the app theme and its buttons do nothing when
 * clicked.
 */
@DevicePreviews
@Composable
fun AppsPadsPreview(
) {
	RemoteControllerTheme {
		AppsPads()
	}
}
