/*
 * Builds a four-page onboarding flow: a full-screen horizontal LazyRow whose items each fill the
 * viewport, with four bar indicators drawn over its bottom edge. Each page's pulsing "Continue"
 * text gives a short vibration and animates the list to the next item. On the last page it instead
 * hands the tap to the caller's onClick. The first page also holds a two-slide text pager that
 * auto-advances every three seconds. The one lazyListState drives both the page changes and the
 * indicator highlight, so swipes and button taps keep the bars in step.
 */
package com.sollano.remotecontroller.composables

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.onboardGradientTop
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteTransparent10
import com.sollano.remotecontroller.ui.theme.whiteTransparent20
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

// Preview functions
@Preview(showBackground = true)
@Composable
fun PreviewOnboardingScreen() {
    // Wraps the preview in the app theme so theme colors resolve as they would at runtime.
    RemoteControllerTheme {
        OnboardingScreen()
    }
}

/**
 * Callback-only overload; it passes a plain Modifier to the other overload and wraps onClick in a
 * non-null lambda that does nothing when onClick is null.
 */
@Composable
fun OnboardingScreen(onClick: (() -> Unit)? = null) {
    OnboardingScreen(modifier = Modifier, onClick = { onClick?.invoke() })
}

/**
 * Hosts the four pages and the position indicator. The list state is written by each page's click
 * handler and read by the indicators, and user swipes change the same state.
 */
@Composable
fun OnboardingScreen(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    val lazyListState = rememberLazyListState()
    // Needed because animateScrollToItem is a suspend function and click handlers are not; scrolls
    // launched here are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Read here in composition so the click lambdas can pass it to vibrate later, outside
    // composition.
    val context = LocalContext.current
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // No snapping fling behavior is set, so a manual swipe can come to rest between pages,
        // while the Continue taps always scroll to an exact item index.
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState
        ) {
            // fillParentMaxSize makes each item as wide and tall as the LazyRow, so one page fills
            // the viewport when the list is at rest on an item.
            item {
                OnboardFirst(modifier = Modifier.fillParentMaxSize()) {
                    vibrate(context)
                    // launch returns at once, so the vibration has already started when the scroll
                    // animation begins.
                    coroutineScope.launch { lazyListState.animateScrollToItem(1) }
                }
            }
            item {
                OnboardSecond(modifier = Modifier.fillParentMaxSize()) {
                    vibrate(context)
                    coroutineScope.launch { lazyListState.animateScrollToItem(2) }
                }
            }
            item {
                OnboardThird(modifier = Modifier.fillParentMaxSize()) {
                    vibrate(context)
                    coroutineScope.launch { lazyListState.animateScrollToItem(3) }
                }
            }
            // There is no item after this one, so the tap goes to the caller; when onClick is
            // null, this tap only vibrates.
            item {
                OnboardFourth(modifier = Modifier.fillParentMaxSize()) {
                    vibrate(context)
                    onClick?.invoke()
                }
            }
        }
        // Declared after the LazyRow inside the Box, so the bars are drawn on top of the pages at
        // the bottom center.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, bottom = 16.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The count 4 must match the number of items in the LazyRow above; adding or removing
            // a page means changing both.
            repeat(4) { index ->
                val isSelected by remember {
                    // derivedStateOf reduces the fast-changing scroll state to one boolean, so
                    // each bar recomposes only when its own selection flips, not on every scroll
                    // frame. Example: mid-swipe from item 1 to item 2, firstVisibleItemIndex stays
                    // 1 until item 1 has fully left the viewport, so bar 1 stays lit until then.
                    derivedStateOf {
                        lazyListState.firstVisibleItemIndex == index
                    }
                }
                // A 12 by 2 dp bar: white for the current page, whiteTransparent20 for the others.
                Box(
                    modifier = Modifier
                        .size(12.dp, 2.dp)
                        .background(
                            color = if (isSelected) Color.White else whiteTransparent20,
                            shape = RoundedCornerShape(1.dp)
                        )
                )
                // The spacer follows every bar, including the last. The bars plus spacers take 80
                // dp, and the trailing 8 dp moves the visible bars 4 dp left of center. The Row's
                // 8 dp start padding moves its centre 4 dp right, so the two shifts cancel.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

/**
 * First page. It uses the same layout as the other pages, but in place of fixed text it holds a
 * two-slide title/detail pager with its own two-dot indicator.
 */
@Composable
fun OnboardFirst(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // Passed to clickable with indication = null, so the Continue text shows no ripple when
    // pressed. It is remembered so the same source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The gradient runs from onboardGradientTop at the top to black at the bottom, behind both the
    // image and the text.
    ConstraintLayout(modifier = modifier
        .background(
            brush = Brush.verticalGradient(colors = listOf(onboardGradientTop, Color.Black))
        )
    ) {
        // The image and the content column are each pinned to one parent edge but not linked to
        // each other. On short screens they may overlap, and the content column, declared later,
        // is drawn over the image.
        val (imageRef, contentRef) = createRefs()
        // Image
        Box(
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                }
                .wrapContentHeight()
                .padding(top = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center

        ) {
            // FillWidth scales the drawable to the full width and keeps its aspect ratio, so the
            // height follows from the width and wrapContentHeight takes that height.
            Image(
                painter = painterResource(R.drawable.first_onboard),
                contentDescription = "Phone image",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth
            )
        }
        // Content
        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    // Only the bottom is linked, so the column sits on the bottom edge and grows
                    // upward with its content.
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 63.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title and detail lists are parallel: index i of one pairs with index i of the
                // other, so both must keep the same length.
                val contentTitle = listOf(stringResource(R.string.first_onboard_first_page_title), stringResource(R.string.first_onboard_second_page_title))
                val contentDetails = listOf(stringResource(R.string.first_onboard_first_page_details), stringResource(R.string.first_onboard_second_page_details))
                // The page count is a large multiple of the slide count so the pager seems
                // endless. With two titles there are 800 pages, starting at 400, which leaves
                // hundreds of pages of travel in either direction.
                val items = contentTitle.size * 400
                // The start page must be a multiple of contentTitle.size so that page % size is 0
                // and the first slide shows first; 400 % 2 is 0.
                val pagerState = rememberPagerState(initialPage = items / 2) {
                    items
                }
                // Keyed on Unit, so the loop starts when this page enters composition and is
                // cancelled when it leaves. The LazyRow disposes items scrolled out of view, which
                // stops the loop; it starts again when the page comes back.
                LaunchedEffect(Unit) {
                    // Auto-advance the pager
                    while (true) {
                        // The wait comes before each advance, so the first slide shows for three
                        // seconds. Each later advance waits three seconds after the previous
                        // animation ends or is interrupted.
                        delay(3000)
                        try {
                            // The target is always the current page plus one. The modulo mapping
                            // in the pager turns that into the other slide, e.g. page 400 to 401
                            // goes from slide 0 to slide 1.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        } catch (e: CancellationException) {
                            // A user drag interrupts the animation; keep looping unless this
                            // effect itself has left composition.
                            ensureActive()
                        }
                    }
                }
                // Each pager index maps to a slide by index % contentTitle.size, so pages 401 and
                // 403 both show slide 1.
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { index ->
                    val page = index % contentTitle.size
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Title: opaque white, 30 sp, weight 700, in the bundled sf_pro font.
                        Text(
                            text = contentTitle[page],
                            style = TextStyle(
                                fontSize = 30.sp,
                                fontFamily = FontFamily(Font(R.font.sf_pro)),
                                fontWeight = FontWeight(700),
                                color = Color(0xFFFFFFFF),
                                textAlign = TextAlign.Center,
                                lineHeight = 35.sp,
                            )
                        )
                        Spacer(modifier = Modifier.height(23.dp))
                        // Details use white with alpha 0xCC (about 80 percent), so they render
                        // slightly dimmer than the title.
                        Text(
                            text = contentDetails[page],
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.sf_pro)),
                                fontWeight = FontWeight(400),
                                color = Color(0xCCFFFFFF),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(13.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The parity of currentPage picks the lit dot. This matches index %
                    // contentTitle.size only while there are exactly two slides; a third slide
                    // would need a third dot and a modulo check instead.
                    val isEven = pagerState.currentPage % 2 == 0
                    // First dot: lightSky while an even page, slide 0, is current.
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(
                                color = if (isEven) lightSky else whiteTransparent20,
                                shape = RoundedCornerShape(3.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Second dot: lightSky while an odd page is current; when inactive it uses
                    // whiteTransparent10, while the first dot uses whiteTransparent20.
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(
                                color = if (!isEven) lightSky else whiteTransparent10,
                                shape = RoundedCornerShape(3.dp)
                            )
                    )
                }
                Spacer(modifier = Modifier.height(13.dp))
            }
            // Only the Text inside is clickable, so the tap area is the text's own bounds inside
            // the pulsing Box.
            Pulsating {
                Text(
                    text = "Continue",
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        // With the default null callback, a tap does nothing.
                        onClick?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Second page: same gradient, image and bottom-anchored layout as the first, but with fixed title
 * and detail string resources instead of the pager, and a 32 dp gap above Continue.
 */
@Composable
fun OnboardSecond(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(colors = listOf(onboardGradientTop, Color.Black))
            )
    ) {
        val (imageRef, contentRef) = createRefs()
        // Image
        Box(
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                }
                .wrapContentHeight()
                .padding(top = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center

        ) {
            Image(
                painter = painterResource(R.drawable.second_onboard),
                contentDescription = "Phone image",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth
            )
        }
        // Content
        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 63.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The 12 dp top padding stands in for the space the first page's dot row and
                // spacers take, so the text block sits at a similar height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.second_onboard_title),
                        style = TextStyle(
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Center,
                            lineHeight = 35.sp,
                        )
                    )
                    Spacer(modifier = Modifier.height(23.dp))
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.second_onboard_details),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(400),
                            color = Color(0xCCFFFFFF),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
            Pulsating {
                Text(
                    text = "Continue",
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        onClick?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Third page: same structure as the second; only the drawable and the string resources differ.
 */
@Composable
fun OnboardThird(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(colors = listOf(onboardGradientTop, Color.Black))
            )
    ) {
        val (imageRef, contentRef) = createRefs()
        // Image
        Box(
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                }
                .wrapContentHeight()
                .padding(top = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center

        ) {
            Image(
                painter = painterResource(R.drawable.third_onboard),
                contentDescription = "Phone image",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth
            )
        }
        // Content
        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 63.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.third_onboard_title),
                        style = TextStyle(
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Center,
                            lineHeight = 35.sp,
                        )
                    )
                    Spacer(modifier = Modifier.height(23.dp))
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.third_onboard_details),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(400),
                            color = Color(0xCCFFFFFF),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
            Pulsating {
                Text(
                    text = "Continue",
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        onClick?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Fourth page: same structure. OnboardingScreen wires its Continue tap to the caller's onClick
 * rather than to a scroll.
 */
@Composable
fun OnboardFourth(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(colors = listOf(onboardGradientTop, Color.Black))
            )
    ) {
        val (imageRef, contentRef) = createRefs()
        // Image
        Box(
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                }
                .wrapContentHeight()
                .padding(top = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center

        ) {
            Image(
                painter = painterResource(R.drawable.fourth_onboard),
                contentDescription = "Phone image",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth
            )
        }
        // Content
        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 63.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.fourth_onboard_title),
                        style = TextStyle(
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Center,
                            lineHeight = 35.sp,
                        )
                    )
                    Spacer(modifier = Modifier.height(23.dp))
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.fourth_onboard_subtitle),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(400),
                            color = Color(0xCCFFFFFF),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
            Pulsating {
                Text(
                    text = "Continue",
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        onClick?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Wraps content in a Box whose scale animates forever between 1 and scaleFactor. With the default
 * 1.05, the scale grows from 1.0 to 1.05 over 1000 ms, then reverses to 1.0 over the next 1000 ms,
 * a full cycle every two seconds.
 */
@Composable
private fun Pulsating(
    scaleFactor: Float = 1.05f,
    content: @Composable () -> Unit
) {
    // Remembered per call site, so each page's Continue text pulses on its own clock.
    val infiniteTransition = rememberInfiniteTransition()
    val state = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = scaleFactor,
        animationSpec = infiniteRepeatable(
            tween(1000),
            repeatMode = RepeatMode.Reverse
        )
    )
    // scale is applied when drawing and does not change the measured size, so the pulse never
    // moves the surrounding layout.
    Box(
        modifier = Modifier.scale(state.value),
        contentAlignment = Alignment.TopStart,
        content = { content() }
    )
}

/**
 * Gives a haptic cue for each Continue tap; cancel() first stops any vibration still running from
 * an earlier tap before the new one starts.
 */
private fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Vibrator::class.java)!!
    vibrator.cancel()
    // VibrationEffect.createPredefined exists only from API 29 (Q), so older devices take the
    // one-shot branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrator.vibrate(VibrationEffect.createPredefined(0))
    } else {
        // Fallback: a single 1000 ms pulse at the device's default amplitude.
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                1000,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }
}
