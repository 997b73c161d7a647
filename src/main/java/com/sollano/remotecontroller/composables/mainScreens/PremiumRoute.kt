/*
 * Builds the premium screen from composition locals, a Hilt view model and one remembered price
 * state. A DisposableEffect keyed on Unit runs once on entry to request the offer price and
 * install a global purchase hook, and removes that hook on exit. Everything else is a scrolling
 * column of fixed content; only the price line depends on state, appearing once the billing
 * callback has filled it.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.LocalActivity
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.SettingsType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The paywall: what premium unlocks, the subscription's price once billing reports it, and the
 * purchase through billing. Close (or a completed purchase) sends PremiumBack; opened with
 * showBanner (ads needed), close first shows the app-open ad.
 */
@Composable
fun PremiumRoute(showBanner: Boolean = true) {
    // Both come from composition locals, so an ancestor must provide them for this screen to run.
    val navigationManager = LocalNavigationManager.current
    val activity = LocalActivity.current
    // Scoped by hiltViewModel to the nearest ViewModelStoreOwner, so it outlives recompositions of
    // this screen.
    val model: ConnectionViewModel = hiltViewModel()
    // Stays null until setupOfferBilling reports; it is plain remember, so a configuration change
    // resets it and the effect then asks again.
    var price by remember { mutableStateOf<String?>(null) }
    // Every text on this screen uses this family.
    val sfPro = FontFamily(Font(R.font.sf_pro))
    // Used only by the close icon; with showBanner, navigation waits for showAd to invoke its
    // callback, otherwise it happens at once.
    val close = {
        if (showBanner) {
            model.showAd(activity) { navigationManager.navigate(NavigationEvent.PremiumBack) }
        } else {
            navigationManager.navigate(NavigationEvent.PremiumBack)
        }
    }

    // Keyed on Unit, so a new showBanner value does not restart it; the offer request comes before
    // the purchase hook is set.
    DisposableEffect(Unit) {
        Application.billingApplicationClass.setupOfferBilling { price = it }
        // A completed purchase closes the paywall; an unpaid answer leaves it open.
        Application.isPurchaseUpdated = { purchased ->
            if (purchased) navigationManager.navigate(NavigationEvent.PremiumBack)
        }
        // Clears the hook unconditionally, even if another screen installed its own after this
        // one.
        onDispose { Application.isPurchaseUpdated = null }
    }

    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it, while the background fills the whole visible area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bgMain)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Start alignment overrides the column's centering for this icon only.
        Image(
            painter = painterResource(R.drawable.close),
            contentDescription = "Close",
            modifier = Modifier
                .align(Alignment.Start)
                .size(24.dp)
                .clickable(onClick = close)
        )
        Image(
            painter = painterResource(R.drawable.premium),
            contentDescription = "",
            modifier = Modifier.size(160.dp)
        )
        Text(
            text = buildAnnotatedString {
                // The trailing space separates the halves; the span color overrides the White set
                // on the Text for the second half only.
                append(stringResource(R.string.premium_main_title_first_part) + " ")
                withStyle(SpanStyle(color = lightSky)) {
                    append(stringResource(R.string.premium_main_title_second_part))
                }
            },
            modifier = Modifier.padding(vertical = 16.dp),
            color = Color.White,
            fontSize = 30.sp,
            fontWeight = FontWeight.W700,
            fontFamily = sfPro
        )
        // Each icon and string pair becomes one row, in list order.
        listOf(
            R.drawable.prem_ads_icon to R.string.premium_no_ads,
            R.drawable.prem_keyboard_icon to R.string.premium_smart_keyboard,
            R.drawable.prem_themes_icon to R.string.premium_unique_app_themes,
            R.drawable.universal_tv_remote to R.string.premium_universal_tv_remote,
            R.drawable.screen_mirroring to R.string.premium_screen_mirroring
        ).forEach { (icon, title) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding before size leaves a 24dp icon with a 12dp gap after it, 36dp wide in
                // total.
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(24.dp)
                )
                Text(
                    text = stringResource(title),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = sfPro
                )
            }
        }
        // Shown only once price is set; with a price of 4.99 the text reads the trial phrase, a
        // space, 4.99, a space and the per-week phrase.
        price?.let {
            Text(
                text = "${stringResource(R.string.premium__3_days_free_trial_then)} $it ${stringResource(R.string.premium_per_week)}",
                modifier = Modifier.padding(top = 16.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = sfPro,
                textAlign = TextAlign.Center
            )
        }
        // The button is active before any price arrives; the screen does not read the purchase
        // result here, and closes after a purchase only through the hook set in the effect.
        Button(
            onClick = { Application.billingApplicationClass.launchPurchaseFlow(activity) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = lightSky)
        ) {
            Text(
                text = stringResource(R.string.premium_subscribe),
                modifier = Modifier.padding(vertical = 8.dp),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                fontFamily = sfPro
            )
        }
        // Small note under the button; its icon and text sit on one vertically centered line.
        Row(
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.cancel_anytime),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(16.dp)
            )
            Text(
                text = stringResource(R.string.premium_subscribe_details),
                color = textIcon,
                fontSize = 12.sp,
                fontFamily = sfPro
            )
        }
        // Both links hand the activity to the view model with the matching SettingsType.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                text = stringResource(R.string.privacy_title),
                modifier = Modifier.clickable { model.openSettingsItem(SettingsType.Privacy, activity) },
                color = textIcon,
                fontSize = 12.sp,
                fontFamily = sfPro
            )
            Text(
                text = stringResource(R.string.terms_title),
                modifier = Modifier.clickable { model.openSettingsItem(SettingsType.Terms, activity) },
                color = textIcon,
                fontSize = 12.sp,
                fontFamily = sfPro
            )
        }
    }
}
