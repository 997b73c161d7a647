/*
 * Builds the theme picker: a horizontal pager of preview images for the chosen colour, a row of
 * colour swatches, and a button that either applies the theme or leads to the premium screen.
 * ThemeSelectorRoute connects the screen's two callbacks to navigation events. ThemeSelectorScreen
 * holds the selected theme index and colour as local state, read once from ThemeViewModel. The
 * pager writes its current page back into that index, and a tap on a swatch swaps the image list
 * that getThemePreviewByActiveColor returns. isPremiumTheme decides what the button shows and
 * does, and calculateScale shrinks each page by its distance from the centred one.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.bgMain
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
import com.sollano.remotecontroller.utils.shadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import kotlin.math.absoluteValue
import kotlin.ranges.coerceIn

/**
 * Reads the navigation manager from the composition local and passes two callbacks to the screen:
 * Close sends NavigationEvent.ThemesBack, and the locked-theme button sends
 * NavigationEvent.ThemesToPremium.
 */
@Composable
fun ThemeSelectorRoute(modifier: Modifier = Modifier) {
    val navigationManager = LocalNavigationManager.current
    ThemeSelectorScreen(
        onClickBack = {
            navigationManager.navigate(NavigationEvent.ThemesBack)
        },
        onShowPremium = {
            navigationManager.navigate(NavigationEvent.ThemesToPremium)
        }
    )
}

/**
 * Stateful screen that gets its ThemeViewModel from Hilt by default. Theme and colour choices stay
 * local until the button calls model.applyTheme. onClickBack is used both by Close and after a
 * successful apply, so leaving the screen looks the same either way.
 */
@Composable
fun ThemeSelectorScreen(
    model: ThemeViewModel = hiltViewModel(),
    onClickBack: () -> Unit,
    onShowPremium: () -> Unit
) {
    // One interaction source is shared by every clickable on the screen. Each of those clickables
    // passes indication = null, so none of them draws a ripple or pressed effect.
    val interactionSource = remember { MutableInteractionSource() }
    // remember has no keys, so provideActiveColor is read only on first composition. Later changes
    // inside the model do not reach this screen, and swatch taps change only this local value.
    var activeColor by remember { mutableStateOf(model.provideActiveColor()) }
    // The theme id is also the pager page index. It seeds ImageSlider's initial page, and the
    // pager's onPageChanged callback updates it, so the button always acts on the page in view.
    var activeTheme by remember { mutableIntStateOf(model.provideActiveThemeId()) }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(bgMain)
    ) {
        // References for the Close label, the title, the pager and the bottom control column,
        // which the constraints below link to each other.
        val (close, title, slider, colors) = createRefs()

        // The Close label is tied to the title's top and bottom, so it stays vertically centred on
        // the title whatever the title's padding.
        Text(
            text = "Close",
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 16.dp)
                .zIndex(9f)
                .constrainAs(close) {
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    start.linkTo(parent.start)
                }
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onClickBack
                ),
            color = lightRed,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.sf_pro))
        )

        // The title is pinned to the parent's top and centred between start and end. Its 16dp
        // vertical padding sets the band that Close aligns to.
        Text(
            text = "Themes",
            modifier = Modifier
                .padding(vertical = 16.dp)
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.sf_pro))
        )

        // The slider runs from the parent's top down to the top of the colour column, so it takes
        // all space not used by the controls and sits beneath the title. Without
        // Dimension.fillToConstraints its height would not follow those two links.
        ImageSlider(
            modifier = Modifier.constrainAs(slider) {
                top.linkTo(parent.top)
                bottom.linkTo(colors.top)
                height = Dimension.fillToConstraints
            },
            color = activeColor,
            initialPage = activeTheme,
            onPageChanged = {
                activeTheme = it
            }
        )


        // This column is anchored only at the bottom. fillMaxWidth handles the horizontal size,
        // and its measured height decides where the slider ends.
        Column(
            modifier = Modifier
                .constrainAs(colors) {
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifier order matters here. The rounded background is painted first, then clip
            // confines the inner shadow and the click area to the pill shape inside the 70dp side
            // insets.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 70.dp)
                    .background(
                        color = lightSky,
                        shape = RoundedCornerShape(50.dp)
                    )
                    .clip(RoundedCornerShape(50.dp))
                    .innerShadow(
                        RoundedCornerShape(50.dp),
                        blueInnerShadow,
                        15.dp,
                        0.dp,
                        0.dp,
                        (-0.5).dp
                    )
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = {
                            // Locked themes lead to the premium screen, free ones are applied
                            if (isPremiumTheme(activeTheme)) {
                                // Nothing is applied when the theme is locked. The user is only
                                // sent to the premium screen, and the local selection is left as
                                // it is.
                                onShowPremium()
                            } else {
                                // The theme and colour are saved before onClickBack, so the
                                // previous screen sees the new theme when it comes back into view.
                                model.applyTheme(activeTheme, activeColor)
                                onClickBack()
                            }
                        }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon, label and click action each call isPremiumTheme(activeTheme). Because
                // activeTheme is state, all three update together as soon as the pager moves.
                if (isPremiumTheme(activeTheme)) {
                    Image(
                        painter = painterResource(R.drawable.premium_icon),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Color.Black)
                    )
                }
                Text(
                    text = if (isPremiumTheme(activeTheme)) "Premium" else "Apply",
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

            Text(
                text = "Colors",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center
            )

            // Five swatch columns, each with weight 1f, split the inset width equally. Each swatch
            // writes only activeColor. The pager then recomposes with the matching preview list,
            // and the theme index is kept.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Blue swatch. Its background is lightSky, the same fill used by the Apply button.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = { activeColor = ThemeColor.Blue }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The same icon is drawn on every swatch. Tinting it white marks the selected
                    // colour, while a transparent tint leaves only the coloured pill showing.
                    // Selection is therefore shown purely by comparing activeColor.
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = lightSky,
                                shape = RoundedCornerShape(100.dp)
                            )
                            .padding(
                                horizontal = 18.dp,
                                vertical = 12.dp
                            ),
                        colorFilter = ColorFilter.tint(
                            if (activeColor == ThemeColor.Blue) Color.White else Color.Transparent
                        )
                    )

                    Text(
                        text = "Blue",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        textAlign = TextAlign.Center
                    )
                }

                // Purple swatch, built like the Blue one. Tapping it sets ThemeColor.Purple, which
                // loads the purple previews.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = { activeColor = ThemeColor.Purple }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = purple,
                                shape = RoundedCornerShape(100.dp)
                            )
                            .padding(
                                horizontal = 18.dp,
                                vertical = 12.dp
                            ),
                        colorFilter = ColorFilter.tint(
                            if (activeColor == ThemeColor.Purple) Color.White else Color.Transparent
                        )
                    )

                    Text(
                        text = "Purple",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        textAlign = TextAlign.Center
                    )
                }

                // Green swatch, built like the Blue one. Its checked state depends only on
                // activeColor == ThemeColor.Green.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = { activeColor = ThemeColor.Green }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = green,
                                shape = RoundedCornerShape(100.dp)
                            )
                            .padding(
                                horizontal = 18.dp,
                                vertical = 12.dp
                            ),
                        colorFilter = ColorFilter.tint(
                            if (activeColor == ThemeColor.Green) Color.White else Color.Transparent
                        )
                    )

                    Text(
                        text = "Green",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        textAlign = TextAlign.Center
                    )
                }

                // Orange swatch, built like the Blue one, with the orange theme colour as its pill
                // fill.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = { activeColor = ThemeColor.Orange }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = orange,
                                shape = RoundedCornerShape(100.dp)
                            )
                            .padding(
                                horizontal = 18.dp,
                                vertical = 12.dp
                            ),
                        colorFilter = ColorFilter.tint(
                            if (activeColor == ThemeColor.Orange) Color.White else Color.Transparent
                        )
                    )

                    Text(
                        text = "Orange",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        textAlign = TextAlign.Center
                    )
                }

                // Rose swatch, the last of the five. The rose colour tints its pill, and tapping
                // it selects ThemeColor.Rose.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = { activeColor = ThemeColor.Rose }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = rose,
                                shape = RoundedCornerShape(100.dp)
                            )
                            .padding(
                                horizontal = 18.dp,
                                vertical = 12.dp
                            ),
                        colorFilter = ColorFilter.tint(
                            if (activeColor == ThemeColor.Rose) Color.White else Color.Transparent
                        )
                    )

                    Text(
                        text = "Rose",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}


/**
 * Theme ids 0, 1 and 2 are never premium. Any other id is premium only while
 * Application.isPurchased is false. For example, id 4 gives true before purchase and false after
 * it, and id 1 gives false in both cases.
 */
fun isPremiumTheme(themeId: Int): Boolean {
    return (if(themeId in 0..2) false else true) && !Application.isPurchased
}

/**
 * Shows one preview per theme for the given colour in a horizontal pager and reports the centred
 * page through onPageChanged. It measures its own size so that the side padding, and so how much
 * of each neighbouring page peeks in, follows the space it actually gets.
 */
@Composable
fun ImageSlider(
    modifier: Modifier = Modifier,
    color: ThemeColor = ThemeColor.Blue,
    initialPage: Int = 0,
    onPageChanged: ((Int) -> Unit)? = null
) {
    // The list order defines theme ids: page n shows theme n. Every colour's list has eight
    // entries, so the page count does not change when the colour changes.
    val images = getThemePreviewByActiveColor(color)
    
    val density = LocalDensity.current

    // These are only starting values, used until the first layout pass reports the real size.
    // Until then the side padding is 200dp / 6, about 33dp.
    var maxWidth by remember { mutableStateOf(200.dp) }
    var maxHeight by remember { mutableStateOf(300.dp) }

    val pageCount = images.size
    // initialPage is used only when the pager state is first created. Later changes to initialPage
    // do not move the pager, so the page position survives colour changes. pageCount is read
    // through a lambda as the pager requires.
    val scrollState = rememberPagerState(initialPage = initialPage, pageCount = { pageCount })

    Column (
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned {
                // Layout reports pixels, so density converts them to dp. Writing these states
                // triggers a recomposition that recomputes contentPadding from the measured width.
                maxHeight = density.run { it.size.height.toDp() }
                maxWidth = density.run { it.size.width.toDp() }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Worked example: with a measured width of 360dp, the padding is 60dp on each side, so
        // each page is 240dp wide and the neighbouring pages show in the 60dp edges.
        // beyondViewportPageCount = 1 keeps one extra page composed on each side, ready before it
        // scrolls in.
        HorizontalPager(
            state = scrollState,
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(horizontal = (maxWidth) / 6),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 1
        ) { index ->
            
            val currentIndex = scrollState.currentPage
            
            // Each page receives its own scale from the pager's live position, so neighbouring
            // pages grow and shrink smoothly while dragging rather than jumping when the page
            // settles.
            val scale = calculateScale(
                page = index,
                currentPage = currentIndex,
                offsetFraction = scrollState.currentPageOffsetFraction
            )
            
            // The effect is keyed on the current page and is launched inside every composed page.
            // When currentPage changes, each composed page invokes onPageChanged with the same
            // index, which keeps the screen's activeTheme in step with the centred page.
            LaunchedEffect(currentIndex) {
                onPageChanged?.invoke(currentIndex)
            }

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In this chain, aspectRatio 0.6 makes the width 60% of the padded height. scale
                // is a drawing transform, so shrinking a side page does not change its layout
                // slot. The shadow, rounded background, inner padding and clip are then all drawn
                // at the scaled size.
                Image(
                    painter = painterResource(images[index]),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(top = 42.dp, bottom = 16.dp)
                        .scale(scale)
                        .aspectRatio(0.6f)
                        .shadow(
                            color = Color.Black,
                            blurRadius = 30.dp
                        )
                        .background(
                            color = bgMain,
                            shape = RoundedCornerShape(20.dp),
                        )
                        .padding(vertical = 8.dp)
                        .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

/**
 * Maps a colour to its eight preview drawables in a fixed order, where the position in the list is
 * the theme id. Reordering entries would change which themes isPremiumTheme treats as free,
 * because it checks ids 0 to 2. The when covers each ThemeColor the file uses and has no else
 * branch.
 */
fun getThemePreviewByActiveColor(activeColor: ThemeColor) : List<Int>{
    return when(activeColor){
        ThemeColor.Rose -> listOf(
            R.drawable.main_first_rose,
            R.drawable.main_second_rose,
            R.drawable.second_rose,
            R.drawable.third_rose,
            R.drawable.fourth_rose,
            R.drawable.fifth_rose,
            R.drawable.sixth_rose,
            R.drawable.seventh_rose,
        )
        ThemeColor.Green -> listOf(
            R.drawable.main_first_green,
            R.drawable.main_second_green,
            R.drawable.second_green,
            R.drawable.third_green,
            R.drawable.fourth_green,
            R.drawable.fifth_green,
            R.drawable.sixth_green,
            R.drawable.seventh_green,
        )
        ThemeColor.Blue -> listOf(
            R.drawable.main_first_blue,
            R.drawable.main_second_blue,
            R.drawable.second_blue,
            R.drawable.third_blue,
            R.drawable.fourth_blue,
            R.drawable.fifth_blue,
            R.drawable.sixth_blue,
            R.drawable.seventh_blue,
        )
        ThemeColor.Purple -> listOf(
            R.drawable.main_first_purple,
            R.drawable.main_second_purple,
            R.drawable.second_purple,
            R.drawable.third_purple,
            R.drawable.fourth_purple,
            R.drawable.fifth_purple,
            R.drawable.sixth_purple,
            R.drawable.seventh_purple,

        )
        ThemeColor.Orange -> listOf(
            R.drawable.main_first_orange,
            R.drawable.main_second_orange,
            R.drawable.second_orange,
            R.drawable.third_orange,
            R.drawable.fourth_orange,
            R.drawable.fifth_orange,
            R.drawable.sixth_orange,
            R.drawable.seventh_orange
        )
    }
}

/**
 * Returns a scale between 0.9 and 1.0 from how far a page is from the pager's current position. It
 * computes a plain value from its arguments and reads no composition state.
 */
@Composable
fun calculateScale(
    page: Int,
    currentPage: Int,
    offsetFraction: Float
): Float {
    // This is the distance in pages between this page and the pager's fractional position.
    // Example: currentPage 2 with offsetFraction 0.3 gives 0.3 for page 2 and 0.7 for page 3.
    val rawOffset = (currentPage + offsetFraction - page).absoluteValue

    // Any page one or more pages away is treated as exactly one away. Continuing the example, page
    // 2 scales to 0.97, page 3 to 0.93, and page 5 (distance 2.3, clamped to 1) to 0.9.
    val clampedOffset = rawOffset.coerceIn(0f, 1f)

    // Pages shrink by up to 10% as they move away from the current page
    return 1f - (clampedOffset * 0.1f)
}
