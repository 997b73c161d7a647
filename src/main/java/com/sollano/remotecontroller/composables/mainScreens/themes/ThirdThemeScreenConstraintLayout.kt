/*
 * Builds the third theme's remote-control screen as ConstraintLayout content, using a scope, a
 * constraint-set channel and state holders supplied by the caller. Each call marks the
 * composition, resets the scope, creates five references and stacks five blocks: the toolbar and
 * guide pads at the top, the volume/channel and app pads below them, a horizontal pager between
 * those and the tabs bar, the tabs bar above the bottom bar, and the bottom bar itself. One pager
 * state drives the pager, the tabs bar and the first-page check. The centerW and centerH states
 * link the pager row's measured size to the pages. After composition, a side effect passes the
 * scope, start, end and channel on.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Holds everything one composition of the screen needs. Each pad callback is created inside invoke
 * and remembered against the inputs it wraps, so recompositions reuse the same callback objects
 * while those inputs stay the same.
 */
internal class ThirdThemeScreenConstraintLayout(
private val contentTracker: MutableState<Unit>,
private val compositionSource: Ref<CompositionSource>,
private val scope: ConstraintLayoutScope,
private val channel: Channel<ConstraintSet>,
private val start: MutableState<ConstraintSet?>,
private val end: MutableState<ConstraintSet?>,
private val density: Density,
private val connectionViewModel: ConnectionViewModel,
private val onTapConnect: () -> Unit,
private val openThemes: () -> Unit,
private val padBtnWidth: MutableState<Dp>,
private val pagerState: PagerState,
private val centerW: MutableState<Dp>,
private val centerH: MutableState<Dp>,
private val navigateToPremium: () -> Unit,
private val coroutineScope: CoroutineScope,
private val bottomBar: @Composable () -> Unit
) {
 /**
  * Composes straight into the passed ConstraintLayoutScope, so every constrainAs modifier below
  * resolves against references created from that scope.
  */
 @Composable
 operator fun invoke() {
     contentTracker.value =Unit
                // Only an Unknown source is changed to Content; a value already set elsewhere is
                // left as it is.
                if(compositionSource.value == CompositionSource.Unknown){
                    compositionSource.value = CompositionSource.Content
                }
                // reset comes before createRefs so the references are handed out afresh on each
                // composition rather than continuing from the previous pass.
                scope.reset()
                // The five names are bound by position, so reordering them changes which block
                // receives which reference.
                val (bottomBarRef, content1, content2, tabsBar, content3, ) = scope.createRefs()
                
                with(scope) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(content1, ConstrainTopToParentTop)
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    // onConnectClick's outer lambda is invoked on the spot, so the toolbar
                    // receives the inner lambda, which calls onTapConnect. onPowerClick is kept
                    // per view model by remember.
                    ToolbarView(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                        onPowerClick = remember(connectionViewModel) { PowerButtonAction(connectionViewModel) },
                        onConnectClick = {
                            
                            {
                                onTapConnect()
                            }
                            
                        }.invoke())
                    
                    // The guide pads report their button width into padBtnWidth for other holders
                    // of that state. onClickThemes uses the same immediately invoked wrapper as
                    // the toolbar, here around openThemes.
                    ThirdPadsGuide(onWidthChanged = { padBtnWidth.value = it },
                        onTap = remember(connectionViewModel) { PadButtonForwarder(connectionViewModel) },
                        onClickThemes = {
                            
                            {
                                openThemes()
                            }
                            
                        }.invoke()
                    )
                    
                    
                }
                
                
                
                
                // Placed under content1 by ConstrainFillBelowTop, remembered per reference so the
                // same constraint object survives recompositions.
                Column(modifier = Modifier
                    .constrainAs(content2, remember(content1) { ConstrainFillBelowTop(content1) })
                    .wrapContentHeight()
                    .padding(top=6.dp)
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    // Tracks whether the pager has left its first page
                    var isNotFirstPage by remember { mutableStateOf(pagerState.currentPage != 0) }
                    // LaunchedEffect restarts whenever currentPage changes and runs after that
                    // composition, so the flag updates one pass later. For example, a swipe from
                    // page 0 to 1 composes once with false, then the write recomposes with true.
                    LaunchedEffect(pagerState.currentPage) {
                        isNotFirstPage = pagerState.currentPage != 0
                    }
                    
                    // The pads show Back and Home whenever the pager is off its first page, whose
                    // cross pad has its own.
                    ThirdVolChPads(model = connectionViewModel, modifier = Modifier.fillMaxWidth(),
                        isHomeAndBackNeeded = isNotFirstPage,
                        onTapKeyboard = remember(connectionViewModel) { KeyboardOpener(connectionViewModel) },
                        onTap = remember(connectionViewModel) { PadButtonForwarder(connectionViewModel) }
                    )
                    
                    // App shortcut pads borrowed from the second theme, with fixed shadow, spacing
                    // and corner sizes; their clicks go through a PadButtonForwarder like the
                    // other pads.
                    SecondAppsPads(
                        innerShadowX = 2.dp,
                        innerShadowY = 2.dp,
                        spacing = 3.dp,
                        cornerRadius = 8.dp,
                        onButtonClick = remember(connectionViewModel) { PadButtonForwarder(connectionViewModel) }
                    )
                }
                
                
                
                
                // content3 is placed between content2 and tabsBar. tabsBar is referenced here
                // before its own constrainAs further down, and each constrainAs call is given a
                // ref from this same createRefs call.
                // The page builder is remembered against every input it captures, so a changed
                // view model, callback or state rebuilds it.
                val pages = remember(connectionViewModel, navigateToPremium, centerW, centerH) {
                    ThirdThemeScreenPage(connectionViewModel, navigateToPremium, centerW, centerH)
                }
                // After each layout the row's coordinates go to CirclePadSizeUpdater along with
                // the same centerH and centerW states that the page builder received, so sizes
                // written there can reach the pages.
                Row(modifier = Modifier
                    .constrainAs(content3, remember(content2, tabsBar) { ConstrainBetweenCenterAndBottomBar(content2, tabsBar) })
                    .fillMaxWidth()
                    .padding(top=8.dp)
                    .onGloballyPositioned(remember(density) { CirclePadSizeUpdater(density, centerH, centerW) }),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
                 ) {
                         


 // The page count comes from pagerState. Each page index is rendered by the remembered page
 // builder, which also receives the pager scope as this.
 HorizontalPager(state = pagerState,
    modifier = Modifier,
    
        pageContent = { page -> pages.render(this, page) }
)
         

                
                }
                
                
                // Only the bottom edge is linked, to the top of the bottom bar, so this block sits
                // directly above it with no top constraint. The explicit type on remember lets the
                // receiver lambda be inferred, and it is rebuilt only when bottomBarRef changes.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(tabsBar, remember<ConstrainScope.() -> Unit>(bottomBarRef) { { bottom.linkTo(bottomBarRef.top) } })
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    
                    // startPage reads currentPage during composition, so the tabs bar recomposes
                    // on every page change. Tab selections go to PageScrollAction, which holds the
                    // coroutine scope and the same pagerState the pager uses.
                    ThirdNavigationTabsBar(modifier = Modifier.fillMaxWidth(),
                        startPage = pagerState.currentPage,
                        onClick = navigateToPremium,
                        onPageChanged = remember(coroutineScope, pagerState) { PageScrollAction(coroutineScope, pagerState) })
                    
                    ThirdPrevNextPads(function = remember(connectionViewModel) { PadButtonForwarder(connectionViewModel) })
                }
                
                
                // The bottom bar is anchored with ConstrainBottomToParentBottom, and tabsBar links
                // its bottom to this block's top.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomBarRef, ConstrainBottomToParentBottom)
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    
                    
                    bottomBar()
                    
                }
                }
                
                // SideEffect runs after every successful composition. Its action is remembered
                // against scope and channel only, so the start and end holders captured the first
                // time are kept until one of those keys changes.
                SideEffect(remember(scope, channel) { ThirdThemeSaveConstraintSet(scope, start, end, channel) })
                
    }
}
