/*
 * Plays a timed onboarding intro: a LaunchedEffect flips three flags in sequence,
 * animateFloatAsState turns two of them into a title fade and an upward slide, and the third
 * starts a Lottie animation. Its progress, read through derivedStateOf, decides when a downloads
 * caption and a reviews carousel fade in. ReviewsRow pages through a list of Review values on its
 * own timer, and ReviewCard draws each one. dummyReviews is the list passed to the carousel, and
 * the preview renders the whole screen.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import kotlinx.coroutines.delay

@Composable
fun OnboardingScreen1(modifier: Modifier = Modifier) {
    // Each flag starts false and is set to true once by the LaunchedEffect below. Nothing resets
    // it, so every animation here runs forward a single time per composition.
    var startTextBiasAnim by remember { mutableStateOf(false) }
    var startContentAnim by remember { mutableStateOf(false) }
    var isPlaying by remember { mutableStateOf(false) }
    // The composition loads from a raw resource and can be null at first. The LaunchedEffect
    // timeline does not wait for it to finish loading.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.venok_animation)
    )

    // Progress stays at 0 until isPlaying turns true, then advances toward 1f. The derived flags
    // below read this value.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying
    )

    // This is kept as a State rather than delegated, and its .value is read inside the alpha
    // modifier. Over 900 ms it goes from fully transparent (0f) to opaque (1f).
    val alphaState = animateFloatAsState(
        targetValue = if (startContentAnim) 1f else 0f,
        animationSpec = tween(900),
        label = "textAlpha"
    )

    // With both top and bottom linked to the parent, 0.5 centres the title block vertically and
    // 0.15 places it near the top. The 2600 ms tween makes it glide upward.
    val textVerticalBias by animateFloatAsState(
        targetValue = if (startTextBiasAnim) 0.15f else 0.5f,
        animationSpec = tween(2600),
        label = "textVerticalBias"
    )

    // derivedStateOf makes readers recompose only when the boolean flips, not on every Lottie
    // frame. The caption appears once progress passes 0.6.
    val showMillionText by remember {
        derivedStateOf {
            (progress > 0.6f)
        }
    }

    // This is true once progress reaches 0.95, and also while isPlaying is set but progress still
    // reads 0. For example, it is true just after the start at 1300 ms, false from 0.01 until
    // 0.94, and true again from 0.95.
    val showReviews by remember {
        derivedStateOf {
            (progress >= 0.95f || (progress == 0f && isPlaying))
        }
    }

    // The Unit key runs this once per entry into composition. The fade starts at 200 ms, the slide
    // at 600 ms and the Lottie playback at 1300 ms, each delay counting from the previous step.
    LaunchedEffect(Unit) {
        delay(200L)
        startContentAnim = true
        delay(400L)
        startTextBiasAnim = true
        delay(700L)
        isPlaying = true
    }

    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // Of these, only imageRef is referenced by another element: the downloads caption anchors
        // to its bottom.
        val (textRef, imageRef, millionTextRef, reviewsRef) = createRefs()

        // Image
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.constrainAs(imageRef) {
                // Linking both edges to the parent centres the animation vertically.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            contentScale = ContentScale.Crop
        )

        // Text
        Column(
            modifier = Modifier
                .constrainAs(textRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // textVerticalBias is read inside the constraint block, so each animated value
                    // re-solves the layout and moves the column.
                    verticalBias = textVerticalBias
                }
                .alpha(alphaState.value),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "WELCOME TO STICK",
                    color = Color.White,
                    fontSize = 30.sp,
                    fontWeight = FontWeight(900),
                    fontFamily = FontFamily.SansSerif
                )
                Image(
                    painter = painterResource(R.drawable.ic_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier
                        .height(30.dp)
                        .padding(start = 5.dp)
                )
            }
            Text(
                text = "Universal Remote Control For TV",
                color = Color.Gray,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif
            )
        }

        // Million text
        AnimatedVisibility(
            visible = showMillionText,
            modifier = Modifier.constrainAs(millionTextRef) {
                // The caption is positioned relative to the Lottie view, just under its bottom
                // edge.
                top.linkTo(imageRef.bottom)
            },
            enter = fadeIn(animationSpec = tween(400)),
            exit  = fadeOut(animationSpec = tween(200))
        ) {
            Text(text = "1 MILLION+ DOWNLOADS", color = Color.White)
        }

        AnimatedVisibility(
            visible = showReviews,
            modifier = Modifier.constrainAs(reviewsRef) {
                // Pinned to the bottom of the screen, so the carousel does not overlap the centred
                // animation.
                bottom.linkTo(parent.bottom)
            },
            enter = fadeIn(animationSpec = tween(400)),
            exit  = fadeOut(animationSpec = tween(200))
        ) {
            // The carousel's coroutine starts each time this content enters composition, so its
            // paging timer restarts whenever the reviews reappear.
            ReviewsRow(dummyReviews)
        }
    }
}

@Composable
fun ReviewsRow(reviews: List<Review>) {
    // The page count is a lambda over the list size, so the pager reads it from the list it was
    // given.
    val pagerState = rememberPagerState(pageCount = { reviews.size })

    // Start sequential scroll (carousel)
    LaunchedEffect(Unit) {
        // The loop has no exit. It stops only when the coroutine is cancelled as ReviewsRow leaves
        // composition.
        while (true) {
            delay(3000)
            // Wraps around to the first page. With 3 pages, page 2 gives (2 + 1) % 3 = 0.
            val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
            // A zero offset fraction lands exactly on the page. The 3000 ms wait plus the 700 ms
            // scroll gives about 3.7 s per review.
            pagerState.animateScrollToPage(nextPage, 0f, tween(700))
        }
    }

    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 32.dp),
        verticalAlignment = Alignment.Top,
        pageSpacing = 16.dp
    ) { page ->
        ReviewCard(reviews[page])
    }
}

@Composable
fun ReviewCard(review: Review) {
    // fillMaxWidth fills the page width left after the pager's 32 dp side padding.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF2E2E33)),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Rating
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {

                Row(verticalAlignment = Alignment.Top) {
                    // One star is drawn per rating point, so a rating of 0 or less shows no stars.
                    repeat(review.rating) {
                        Icon(
                            imageVector = Icons.Default.Star,
                            contentDescription = "Star",
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFFFFC107)
                        )
                    }
                }

                // The weighted spacer takes the remaining width, pushing the date to the right
                // edge of the row.
                Spacer(Modifier.weight(1f))

                Text(
                    text = review.date,
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }

            Spacer(Modifier.height(12.dp))

            // Username
            Text(
                text = review.username,
                color = Color.LightGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )

            // Review title (bold)
            Text(
                text = review.title,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(Modifier.height(4.dp))

            // Review Body
            Text(
                text = review.body,
                color = Color.LightGray,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.sp
            )
        }
    }
}

/**
 * A plain value holder for one review. date is displayed exactly as stored, and rating sets how
 * many stars ReviewCard repeats.
 */
data class Review(
    val username: String,
    val title: String,
    val body: String,
    val date: String,
    val rating: Int
)

/**
 * These three entries are what the onboarding carousel shows, making its page count 3.
 */
val dummyReviews = listOf(
    Review(
        username = "remotefan42",
        title = "The best",
        body = "Can't find original remote that came with my TV and found this app - it helps a lot and now I don't even need the old one! I'll give it a \uD83D\uDCAF rate",
        date = "23/11/2024",
        rating = 5
    ),
    Review(
        username = "CouchViewer",
        title = "Thank you",
        body = "I broke my remote from TCL tv and any other app I tried never helped, but this one did the trick. It saved me from spending almost 40 dollars!",
        date = "22/09/2024",
        rating = 5
    ),
    Review(
        username = "Sofalover",
        title = "I LOVE this app",
        body = "Long time ago I lost my remote and then I found this app. Guess what - it worked! You're my new favorite app, pure love",
        date = "08/12/2024",
        rating = 5
    )
)


/**
 * Renders the onboarding screen with a default Modifier for the design-time preview.
 */
@Preview
@Composable
fun PreviewOnboardingScreen1() {
    OnboardingScreen1(Modifier)
}
