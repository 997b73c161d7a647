/*
 * Shows a modal rating prompt with five tappable star images, a Submit action and a Not Now
 * action, plus a preview that draws it with no callbacks. The chosen rating is kept as local
 * remembered state. A tap on a star overwrites it, and recomposition then recolors every star from
 * that one value. Submit hands the current rating out through onSubmit, while Not Now and a
 * dismiss request both go to onDismiss. Nothing is saved here, so the rating starts at zero each
 * time the dialog enters composition.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.utils.DevicePreviews

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Both callbacks are optional and are called through ?.invoke. If one is left null, its matching
 * action still takes the tap but does nothing and reaches no caller.
 */
@Composable
fun RateUsDialog(
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    onSubmit: ((Int) -> Unit)? = null
) {
    // Holds the rating from 0 to 5, where 0 means no star has been tapped yet. It lives only while
    // the dialog stays in composition, so hiding the dialog and showing it again resets it to 0.
    // Each write to it triggers a recomposition that recolors all five stars.
    var stars by remember { mutableIntStateOf(0) }

    // All five star clickables share this one interaction source. Because their indication is
    // null, no ripple or press highlight appears on any star. The source only gathers their press
    // events.
    val interactionSource = remember { MutableInteractionSource() }

    // The dialog does not hide itself. A dismiss request, Not Now and Submit only report to the
    // caller, which must stop composing this dialog to close it.
    AlertDialog(
        modifier = modifier
            .padding(horizontal = 16.dp),
        onDismissRequest = { onDismiss?.invoke() },

        title = {
            Text(
                text = "How Do You Like The App?",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        },

        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bottom padding is applied first and the horizontal padding after it. As a
                // result, the text gets 16 dp of spacing on the left, right and bottom, but none
                // on top.
                Text(
                    text = "We value your feedback! It helps us improve the app.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    color = textIcon,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                // Each star takes weight 1f, so the five share the row width equally, and the
                // fixed 45 dp height caps how tall they can be drawn. Absolute arrangement does
                // not mirror for right-to-left layouts. This keeps the star that sets 1 on the
                // left and the star that sets 5 on the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Absolute.Center
                ) {
                    // Each star is lit when stars is at least its position (stars > position - 1).
                    // For example, stars = 3 tints the first three lightSky and the last two
                    // textIcon. Keep each threshold one below the value its click sets, or a star
                    // will not light when tapped.
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // A tap sets the rating to exactly this star's position and does
                                // not toggle it. For example, tapping the first star after
                                // choosing 4 drops the rating to 1. No tap can bring the rating
                                // back to 0 once a star is chosen.
                                stars = 1
                            },
                        painter = painterResource(id = R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        colorFilter = ColorFilter.tint(
                            color = if (stars > 0) lightSky else textIcon
                        )
                    )

                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Tapping here after choosing 5 lowers the rating to 2, which
                                // turns the last three stars back to textIcon.
                                stars = 2
                            },
                        painter = painterResource(id = R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        colorFilter = ColorFilter.tint(
                            color = if (stars > 1) lightSky else textIcon
                        )
                    )

                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // A middle value. With stars = 3, the thresholds 0, 1 and 2 pass
                                // and 3 and 4 fail, so exactly three stars are lit.
                                stars = 3
                            },
                        painter = painterResource(id = R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        colorFilter = ColorFilter.tint(
                            color = if (stars > 2) lightSky else textIcon
                        )
                    )

                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Choosing 4 lights every star except the last, because only the
                                // last star's threshold of 4 is not exceeded.
                                stars = 4
                            },
                        painter = painterResource(id = R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        colorFilter = ColorFilter.tint(
                            color = if (stars > 3) lightSky else textIcon
                        )
                    )

                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Five is the highest value any tap can set. At 5, all five
                                // thresholds, from 0 to 4, are passed, so every star is lit.
                                stars = 5
                            },
                        painter = painterResource(id = R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        colorFilter = ColorFilter.tint(
                            color = if (stars > 4) lightSky else textIcon
                        )
                    )
                }
            }
        },
        confirmButton = {
            Text(
                text = "Submit",
                color = lightSky,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // Sends whatever rating is current, including 0 when no star was tapped,
                        // so the receiver must be ready for a zero rating. The rating is not reset
                        // here. If the caller keeps the dialog shown, a second tap sends the same
                        // value again.
                        onSubmit?.invoke(stars)
                    },
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        },
        dismissButton = {
            Text(
                text = "Not Now",
                color = textIcon,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable { onDismiss?.invoke() },
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        },
        containerColor = bgDark
    )
}

/**
 * Draws the dialog with both callbacks left null. Tapping stars still changes their colors through
 * local state, but Submit, Not Now and dismiss requests have no effect.
 */
@DevicePreviews
@Composable
fun RateDialogPreview() {
    // The theme wrapper gives the preview the app's theme setup. The dialog's own text and
    // container colors are set directly in its code.
    RemoteControllerTheme {
        RateUsDialog()
    }
}
