/*
 * Lays out the third theme's remote-control screen as a full-size ConstraintLayout, stacked from
 * top to bottom: the toolbar and guide pads, the volume/channel and app pads, a horizontal pager,
 * the navigation tabs with previous/next pads, and a bottom bar supplied by the caller. The
 * caller's PagerState is the shared state: the tabs scroll it, the pager shows it, and the
 * volume/channel pads react to whether it is off page zero. The pager row's measured size is
 * converted to dp and passed to each page, so pages get real dimensions only after the first
 * layout pass. Most pad callbacks go to ConnectionViewModel.setWidth, with their value converted
 * to Float.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.launch

/**
 * Builds the screen for the given pager and view model. openThemes, navigateToPremium and
 * onTapConnect are passed unchanged to child composables, and bottomBar is drawn in the bottom
 * slot.
 */
@Composable
internal fun ThirdThemeConstraintLayoutContent(
    connectionViewModel: ConnectionViewModel,
    pagerState: PagerState,
    onTapConnect:()-> Unit,
    openThemes:()-> Unit,
    navigateToPremium:()-> Unit,
    bottomBar:@Composable ()-> Unit


) {

 // This scope is tied to the composition and is needed because scrollToPage is a suspend function
 // while tab taps arrive in a plain lambda. Coroutines launched here are cancelled when the screen
 // leaves composition.
 val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // The guide's drawWidth callback writes this value. It starts at 100 and survives
    // recomposition through remember.
    var padBtnWidth by remember { mutableStateOf(100f) }
    // Holds the pager area width in dp. It stays 0 until onGloballyPositioned first reports a
    // size, so pages receive a zero size on the first frame.
    var centerW by remember {
        mutableStateOf(0f)
    }
    // Holds the pager area height in dp and starts at 0 until measured, like centerW.
    var centerH by remember {
        mutableStateOf(0f)
    }
        // Children get only vertical links, and each one fills the width itself. The pager row
        // sits between the pad column above and the tabs below.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(0.dp, 0.dp, 0.dp, 0.dp)
                .animateContentSize()
                .background(color = MaterialTheme.colorScheme.background),


            content = {
                val (
                    bottomAds, view, box, tabs, recycler) = createRefs()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(view) {
                            top.linkTo(parent.top)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Tapping the toolbar image starts a connection through the view model, while
                    // the connect tap is passed up to the caller.
                    ToolbarView(

                            modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 16.dp, 0.dp, 12.dp),
                        onImageClick = {
                            connectionViewModel.connect()
                                       },
                        onTapConnect = { onTapConnect() }
                            )
                    ThirdPadsGuide(

                        drawWidth ={ padBtnWidth = it.toFloat() },
                        setGyroAvailable = {
                            connectionViewModel.setWidth(it.toFloat())
                        },
                        openThemes={ openThemes() }
                    )



                }
                Column(
                    modifier = Modifier
                        .constrainAs(box) {
                            // Stacks this column directly below the toolbar column.
                            top.linkTo(view.bottom)
                        }
                        .wrapContentHeight()
                        .padding(top = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // True when the pager is on any page except the first. remember sets it only
                    // once, so the effect below keeps it in sync.
                    var inMainPager by remember {
                             mutableStateOf(pagerState.currentPage != 0)
                         }


                    // Runs again each time currentPage changes. For example, moving from page 0 to
                    // page 2 sets inMainPager to true, and returning to 0 sets it to false, so
                    // ThirdVolChPads recomposes with the new flag.
                    LaunchedEffect(pagerState.currentPage) {
                        inMainPager = pagerState.currentPage != 0
                        }
                    ThirdVolChPads(
                        modifier = Modifier.fillMaxWidth(),
                        isMainPager = inMainPager,
                        iconSize = 100.dp,
                        volUPClick = {connectionViewModel.connect()},
                        setGyroAvailable = { connectionViewModel.setWidth(it.toFloat()) }


                    )
                    SecondAppsPads(
                        iconSize = 100.dp,
                        netflixiconSize = 2.dp,
                        txtSize = 2.dp,
                        iconSize2 = 3.dp,
                        padding = 8.dp,
                        spaceBetween =  { connectionViewModel.setWidth(it.toFloat()) }
                    )

                }

                Row (
                    modifier = Modifier
                        .constrainAs(recycler) {
                            // Linking both top and bottom places this row in the gap between the
                            // pad column and the tabs. What gets measured below is the row's own
                            // size, not the gap.
                            top.linkTo(box.bottom)
                            bottom.linkTo(tabs.top)
                        }
                        .fillMaxWidth()
                        .padding(top = 8.dp).onGloballyPositioned { coordinates ->
                            // Store the pager area size in dp
                            centerW = coordinates.size.width.toFloat() / density.density
                            // Dividing pixels by density gives dp. For example, a 1080 px wide row
                            // at density 2.75 gives about 392.7.
                            centerH = coordinates.size.height.toFloat() / density.density
                        },

                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top){
                        // Swiping is disabled, so pages change only through the tabs' scrollToPage
                        // calls.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier,
                            userScrollEnabled = false,

                        )
                        {
                            // The page index is not passed on, so every page is drawn with the
                            // same arguments, sized by the measured pager area.
                            ThirdThemeScreenPagerPage(
                                connectionViewModel = connectionViewModel,
                                navigateToPremium = navigateToPremium,
                                centerW = centerW,
                                centerH = centerH,
                                )

                        }


                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(tabs) {
                            // Anchors this column above the bottom bar column, which is pinned to
                            // the parent's bottom.
                            bottom.linkTo(bottomAds.top)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A tab tap launches scrollToPage in the remembered scope, which jumps to the
                    // page without animation. selectedPage reads currentPage, so the highlighted
                    // tab follows the pager.
                    ThirdNavigationTabsBar(
                        manageScrollState = {page -> coroutineScope.launch {
                        pagerState.scrollToPage(page)
                    } },
                        selectedPage = pagerState.currentPage,
                        modifier = Modifier
                            .fillMaxWidth(),
                        navigateToPremium = navigateToPremium
                    )

                    // Passes the callback value to the view model's setWidth as a Float, the same
                    // way the other pad callbacks do.
                    ThirdPrevNextPads {
                        connectionViewModel.setWidth(it.toFloat())
                    }

                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(bottomAds) {
                            bottom.linkTo(parent.bottom)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Places whatever the caller supplies at the very bottom of the screen.
                    bottomBar()
                }



            }
        )


}

/**
 * Renders ThirdThemePadsCollection for one pager page, passing the view model, the premium
 * navigation callback and the pager area size in dp unchanged.
 */
@Composable
private fun ThirdThemeScreenPagerPage(
    connectionViewModel: ConnectionViewModel,
    navigateToPremium:()-> Unit,
    centerW: Float,
    centerH: Float,


) {

    ThirdThemePadsCollection(
        connectionViewModel = connectionViewModel,
        navigateToPremium = navigateToPremium,
        centerW = centerW,
        centerH = centerH,


        )
}
