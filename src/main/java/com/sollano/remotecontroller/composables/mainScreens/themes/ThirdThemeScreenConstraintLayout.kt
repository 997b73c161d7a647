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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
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
 * Builds the content of a ConstraintLayout from a shared scope and state holders passed in by the
 * caller.
 */
internal class ThirdThemeScreenConstraintLayout(
private val contentTracker: MutableState<Unit>,
private val compositionSource: Ref<CompositionSource>,
private val scope: ConstraintLayoutScope,
private val channel: Channel<Any>,
private val start: MutableState<Any>,
private val end: MutableState<Any>,
private val density: Density,
private val connectionViewModel: ConnectionViewModel,
private val onTapConnect: () -> Unit,
private val openThemes: () -> Unit,
private val padBtnWidth: MutableState<Float>,
private val pagerState: PagerState,
private val centerW: MutableState<Float>,
private val centerH: MutableState<Float>,
private val navigateToPremium: () -> Unit,
private val coroutineScope: CoroutineScope,
private val bottomBar: @Composable () -> Unit
) {
 @Composable
 operator fun invoke() {
     contentTracker.value =Unit
                // Content is set only when the source is still Unknown. Any other value is left
                // untouched.
                if(compositionSource.value == CompositionSource.Unknown){
                    compositionSource.value = CompositionSource.Content
                }
                // The scope is reset before createRefs so that this pass gets a fresh set of
                // references.
                scope.reset()
                // Five references are created. The names are bound by position, so reordering the
                // names changes which ref each block gets.
                val (bottomBarRef, content1, content2, tabsBar, content3, ) = scope.createRefs()
                
                with(scope) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(content1, toolbarConstraints)
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    // The outer braces of each handler below are invoked immediately. The child
                    // receives the inner lambda, built anew on every pass, unlike the remembered
                    // handlers.
                    ToolbarView(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                        onBtnRightClick = remember(connectionViewModel) { onToolbarRightClick(connectionViewModel) },
                        onConnectClick = {
                            
                            {
                                onTapConnect()
                            }
                            
                        }.invoke())
                    
                    // The measured value reported by the guide is stored in padBtnWidth.
                    ThirdPadsGuide(textHeight = { padBtnWidth.value = it },
                        padsBtnClick = remember(connectionViewModel) { onPadsGuideClick(connectionViewModel) },
                        onThemesClick = {
                            
                            {
                                openThemes()
                            }
                            
                        }.invoke()
                    )
                    
                    
                }
                
                
                
                
                // The constraint lambda depends on content1 and is rebuilt only when that ref
                // changes.
                Column(modifier = Modifier
                    .constrainAs(content2, remember(content1) { volumePadsConstraints(content1) })
                    .wrapContentHeight()
                    .padding(top=6.dp)
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    // Tracks whether the pager has left its first page
                    var isNotFirstPage by remember { mutableStateOf(pagerState.currentPage != 0) }
                    // Restarts on each page change. Any page other than page 0 sets the flag.
                    LaunchedEffect(pagerState.currentPage) {
                        isNotFirstPage = pagerState.currentPage != 0
                    }
                    
                    // The pads switch to their small form whenever the pager is off its first
                    // page.
                    ThirdVolChPads(modifier = Modifier.fillMaxWidth(),
                        isSmall = isNotFirstPage,
                        padHeight = 100.dp,
                        onVolumeDown = {
                            
                            
                            {
                                connectionViewModel.onVolumeDown()
                            }
                            
                        }.invoke(),
                        onVolumeUp = {
                            
                            
                            {
                                connectionViewModel.onVolumeUp()
                            }
                            
                        }.invoke()
                    )
                    
                    SecondAppsPads(100.dp,
                        horizontalPadding = 2.dp,
                        verticalPadding = 2.dp,
                        spacing = 3.dp,
                        cornerRadius = 8.dp,
                        onSetClick = {

                            {
                                connectionViewModel.onSet()
                            }

                        }.invoke()
                    )
                }
                
                
                
                
                // content3 is placed between content2 and tabsBar. tabsBar is referenced here
                // before its own constrainAs further down, and each constrainAs call is given a
                // ref from this same createRefs call.
                Row(modifier = Modifier
                    .constrainAs(content3, remember(content2, tabsBar) { pagerConstraints(content2, tabsBar) })
                    .fillMaxWidth()
                    .padding(top=8.dp)
                    .onGloballyPositioned(remember(density) {  onPagerPositioned(density, centerW, centerH) }),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
                 ) {
                         


 // The page builder is remembered against every input it captures, so a changed view model,
 // callback or state rebuilds it.
 HorizontalPager(state = pagerState,
    modifier = Modifier,
    
        pageContent = remember(connectionViewModel, navigateToPremium, centerW, centerH) {  pagerPage(connectionViewModel, navigateToPremium, centerW, centerH) }
)
         

                
                }
                
                
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(tabsBar, remember(bottomBarRef) { tabsBarConstraints(bottomBarRef) })
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    
                    ThirdNavigationTabsBar(modifier = Modifier.fillMaxWidth(),
                        selectedTabIndex = pagerState.currentPage,
                        selectedTabIndexSetter = navigateToPremium,
                        onTabClick = remember(coroutineScope, pagerState) { onTabSelected(coroutineScope, pagerState) })
                    
                    ThirdPrevNextPads(onChange = remember(connectionViewModel) { onPrevNextClick(connectionViewModel) })
                }
                
                
                // The bottom bar is constrained with the fixed bottomBarConstraints, and tabsBar
                // is positioned against it.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomBarRef, bottomBarConstraints)
                    ,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start ) {
                    
                    
                    
                    bottomBar()
                    
                }
                }
                
                // Runs after every successful composition, once all the constrainAs calls above
                // have been recorded, so updateConstraintSet sees this pass's refs. The callback
                // is remembered per scope and channel only.
                SideEffect(remember(scope, channel) {  updateConstraintSet(scope, start, end, channel) })
                
    }
}
