/*
 * Lays out a theme-picker screen inside a Compose ConstraintLayout: a close label, a "Themes"
 * title, an image slider showing the chosen theme in the chosen color, an apply or premium button,
 * and five color swatches. The caller supplies the layout plumbing (scope, content tracker,
 * composition-source ref, start and end states, channel), and invoke() must run as that layout's
 * content. Taps write into the shared activeColorState and activeThemeState holders or go through
 * handler objects such as ApplyClick and CloseClick. After each composition a SideEffect passes
 * scope, start, end and channel to ConstraintLayoutEffect.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.ui.theme.blueInnerShadow
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.orange
import com.sollano.remotecontroller.ui.theme.purple
import com.sollano.remotecontroller.ui.theme.rose
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeViewModel
import com.sollano.remotecontroller.utils.innerShadow

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Carries everything invoke() reads as constructor state, so the caller builds one instance and
 * calls it like a composable; activeColorState and activeThemeState are read during composition,
 * so writes to them recompose this content.
 */
internal class ThemeSelectorConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val interactionSource: MutableInteractionSource,
    private val dirty: Int,
    private val onClickBack: () -> Unit,
    private val activeColorState: MutableState<ThemeColor>,
    private val activeThemeState: MutableIntState,
    private val themeViewModel: ThemeViewModel,
    private val onShowPremium: () -> Unit
) {
    /**
     * Each call resets the scope, recreates four references and re-declares every constraint, so
     * it has to run inside the composition that owns scope.
     */
    @Composable
    operator fun invoke() {
    val scope = this.scope
    // Writing the shared tracker on every pass records, for whatever reads contentTracker, that
    // this content has been composed again.
    contentTracker.value = Unit
    // Only an Unknown source is replaced with Content; any source already set is kept as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // reset comes before createRefs so the references and constraints declared in the previous
    // pass are dropped and this pass declares its layout afresh.
    scope.reset()
    // Destructured in order: ref for the close label, ref2 for the title, ref3 for the slider and
    // ref4 for the bottom section. The close label's constraint is built from ref2, so it is
    // placed against the title, and its zIndex of 9 draws it above any sibling it overlaps.
    val (ref, ref2, ref3, ref4) = scope.createRefs()


    // Close Button
    Text(
        text = "Close",
        modifier = scope.constrainAs(
            Modifier.wrapContentSize().padding(horizontal = 16.dp).zIndex(9f),
            ref, remember(ref2) { CloseConstraint(ref2) }
        ).clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = remember(onClickBack) { CloseClick(onClickBack) }
        ),
        color = lightRed,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro))
    )

    // Title
    Text(
        text = "Themes",
        modifier = scope.constrainAs(
            Modifier.padding(vertical = 16.dp),
            ref2,
            ThemesConstraint
        ),
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro))
    )

    // Theme Slider
    val sliderModifier = scope.constrainAs(
        Modifier,
        ref3,
        remember(ref4) { ImageSliderConstraint(ref4) }
    )
    // The slider is constrained through ImageSliderConstraint built from ref4, so its placement is
    // expressed against the bottom section. It receives plain values of the current color and
    // theme index, so it recomposes when either changes. ThemeIndexChange is remembered without
    // keys, so one handler bound to activeThemeState survives every recomposition.
    ImageSlider(
        sliderModifier,
        activeColorState.value,
        activeThemeState.intValue,
        remember { ThemeIndexChange(activeThemeState) }
    )

    // Apply / Colors Section
    val colorsModifier = scope.constrainAs(
        Modifier,
        ref4,
        ApplyRowConstraint
    ).fillMaxWidth().padding(bottom = 24.dp)
    // Bottom section constrained through ref4 and ApplyRowConstraint, stretched to full width with
    // 24dp kept free below it; its children stack from the top: the apply button, the Colors
    // heading and the swatch row.
    Column(
        modifier = colorsModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding is applied before background, clip and inner shadow, so the pill is drawn only
        // inside the 70dp side margins; in a 360dp-wide section the pill is 360 - 2 × 70 = 220dp
        // wide. The clickable added on the Row below also comes after this padding, so taps in the
        // margins do nothing.
        val borderModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 70.dp)
            .let { mod ->
                val shape = RoundedCornerShape(50.dp)
                // clip follows background, so the inner shadow drawn next and the row's content
                // are both clipped to the same 50dp rounded shape.
                mod
                    .background(color = lightSky, shape)
                    .clip(shape)
                    .innerShadow(
                        shape,
                        blueInnerShadow,
                        15.dp,
                        0.dp,
                        0.dp,
                        (-0.5).dp
                    )
            }
        // No indication is given, so tapping shows no ripple; every clickable on this screen uses
        // the same interactionSource, so their presses are all reported into that one source.
        Row(
            modifier = borderModifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(themeViewModel, onShowPremium, onClickBack) {
                    // Remembered against the view model and the two callbacks only; the theme and
                    // color states are handed over as holder objects, not as their current values.
                    ApplyClick(
                        onShowPremium = onShowPremium,
                        themeViewModel = themeViewModel,
                        onClickBack = onClickBack,
                        activeThemeState = activeThemeState,
                        activeColorState = activeColorState
                    )
                }
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same isPremiumTheme check drives both the icon here and the label below: a
            // premium index shows the black-tinted premium icon with "Premium", any other index
            // shows only "Apply".
            if (isPremiumTheme(activeThemeState.intValue)) {
                Image(painterResource(R.drawable.premium_icon), "", colorFilter = ColorFilter.tint(Color.Black))
            }
            // The 8dp start padding stays even when no icon precedes the label, and the Row
            // centres the padded text, so a lone "Apply" sits 4dp right of the pill's centre.
            Text(
                if (isPremiumTheme(activeThemeState.intValue)) "Premium" else "Apply",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 8.dp),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center
            )
        }
        // Full width with centred alignment keeps the heading centred between the button above and
        // the swatches below.
        Text(
            "Colors",
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            textAlign = TextAlign.Center
        )

        // Five equal-weight columns share the width left after the row's 8dp side padding, each
        // then padded 7dp per side; on a 360dp row each column gets (360 - 16) / 5 = 68.8dp and
        // its colored pill 68.8 - 14 = 54.8dp.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
        ) {
            // The whole column, pill and label, is the tap target; BlueClick is remembered without
            // keys, so one handler bound to the activeColorState holder is kept across
            // recompositions.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 7.dp).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember { BlueClick(activeColorState) }
                ),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The check icon is drawn in every swatch so all pills keep the same size; only
                // its tint changes, white when the active color is Blue and transparent otherwise,
                // so only the swatch matching the active color shows a mark.
                Image(
                    painterResource(R.drawable.active_color_icon), "",
                    modifier = Modifier.fillMaxWidth().background(
                        color = lightSky,
                        shape = RoundedCornerShape(100.dp)
                    ).padding(horizontal = 18.dp, vertical = 12.dp),
                    colorFilter = ColorFilter.tint(
                        if (activeColorState.value == ThemeColor.Blue) Color.White else Color.Transparent
                    )
                )
                Text(
                    "Blue",
                    modifier = Modifier.wrapContentSize().padding(top = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center
                )
            }
            // Same structure as the Blue column, with the purple fill, a PurpleClick handler and a
            // white mark only when the active color is Purple.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 7.dp).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember { PurpleClick(activeColorState) }
                ),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.active_color_icon), "",
                    modifier = Modifier.fillMaxWidth().background(
                        color = purple,
                        shape = RoundedCornerShape(100.dp)
                    ).padding(horizontal = 18.dp, vertical = 12.dp),
                    colorFilter = ColorFilter.tint(
                        if (activeColorState.value == ThemeColor.Purple) Color.White else Color.Transparent
                    )
                )
                Text(
                    "Purple",
                    modifier = Modifier.wrapContentSize().padding(top = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center
                )
            }
            // Same structure again with the green fill, GreenClick and a mark only for Green.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 7.dp).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember { GreenClick(activeColorState) }
                ),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.active_color_icon), "",
                    modifier = Modifier.fillMaxWidth().background(
                        color = green,
                        shape = RoundedCornerShape(100.dp)
                    ).padding(horizontal = 18.dp, vertical = 12.dp),
                    colorFilter = ColorFilter.tint(
                        if (activeColorState.value == ThemeColor.Green) Color.White else Color.Transparent
                    )
                )
                Text(
                    "Green",
                    modifier = Modifier.wrapContentSize().padding(top = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center
                )
            }
            // Same structure with the orange fill, OrangeClick and a mark only for Orange.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 7.dp).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember { OrangeClick(activeColorState) }
                ),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.active_color_icon), "",
                    modifier = Modifier.fillMaxWidth().background(
                        color = orange,
                        shape = RoundedCornerShape(100.dp)
                    ).padding(horizontal = 18.dp, vertical = 12.dp),
                    colorFilter = ColorFilter.tint(
                        if (activeColorState.value == ThemeColor.Orange) Color.White else Color.Transparent
                    )
                )
                Text(
                    "Orange",
                    modifier = Modifier.wrapContentSize().padding(top = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center
                )
            }
            // Last swatch: rose fill, RoseClick and a mark only for Rose; the order of the five
            // columns fixes their left-to-right order on screen.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 7.dp).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember { RoseClick(activeColorState) }
                ),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.active_color_icon), "",
                    modifier = Modifier.fillMaxWidth().background(
                        color = rose,
                        shape = RoundedCornerShape(100.dp)
                    ).padding(horizontal = 18.dp, vertical = 12.dp),
                    colorFilter = ColorFilter.tint(
                        if (activeColorState.value == ThemeColor.Rose) Color.White else Color.Transparent
                    )
                )
                Text(
                    "Rose",
                    modifier = Modifier.wrapContentSize().padding(top = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // SideEffect runs after every composition that is applied, so ConstraintLayoutEffect is
    // invoked once per pass, after all constraints above were declared; its instance is remembered
    // per scope and channel, while start and end are passed as state holders.
    SideEffect(remember(scope, channel) { ConstraintLayoutEffect(scope, start, end, channel) })
    }

}
