/*
 * Builds the onboarding screen's content inside a constraint layout scope: a Lottie animation, a
 * title column and two items that fade in and out, each attached to one of four references created
 * on every pass. Animation progress, text bias, text alpha and the two visibility flags come in as
 * state objects, so changes to them show up here. After each composition a side effect copies the
 * scope's constraint container. On the first pass that copy seeds the start and end holders; on
 * later passes it is sent through the channel. Each call first marks the content tracker, sets the
 * composition source and resets the scope before creating references.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Content block for the Onboarding constraint layout.
 */
internal class OnboardingConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val lottieProgressDelegate: LottieAnimationState,
    private val textVerticalBiasDelegate: State<Float>,
    private val compositionDelegate: LottieCompositionResult,
    private val textAlphaDelegate: State<Float>,
    private val showMillionTextDelegate: State<Boolean>,
    private val showReviewsDelegate: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The tracker is written on every invocation, whatever its current value, so code reading
        // it can see that the content composed again.
        contentTracker.value = Unit
        // The source moves from Unknown to Content only once; any other value it already holds is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first clears the previous pass's references and constraints, so the four
        // created below are not added on top of the old ones.
        scope.reset()
        with(scope) {
            // Destructuring follows creation order: text, Lottie, million text, reviews.
            val (textRef, lottieRef, millionTextRef, reviewRef) = createRefs()

            LOTTIE_COMPOSITION@ run {
                // Remembered with no keys, so the constraint lambda first read is kept for as long
                // as this content stays composed.
                val lottieConstraint = remember { constrainLottieAnimation }

                // The composition is read on each pass, so the animation picks up the composition
                // once the result holds one.
                val composition = compositionDelegate.value

                // Keyed on the progress state object, so the lambda is rebuilt only when a
                // different state instance is passed in, not when progress changes.
                val progressLambda = remember(lottieProgressDelegate) {
                    onboardingLottieProgress(
                        lottieProgressDelegate
                    )
                }

                LottieAnimation(
                    composition = composition,
                    progress = progressLambda,
                    modifier = Modifier.constrainAs(
                        lottieRef,
                        lottieConstraint
                    ),
                    contentScale = ContentScale.Crop
                )
            }

            TEXTS_COLUMN@ run {

                // Keyed the same way: a new bias lambda is built only for a new bias state object.
                val textBiasLambda = remember(textVerticalBiasDelegate) {
                    onboardingTextVerticalBias(
                        textVerticalBiasDelegate
                    )
                }


                // The alpha is read during composition, so each change to the alpha state
                // recomposes this column.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .constrainAs(textRef, textBiasLambda)
                        .alpha(
                            textAlphaDelegate.value
                        ),
                ) {

                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

                        Text(
                            "WELCOME TO STICK",
                            color = Color.White,
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = FontFamily.SansSerif
                        )

                        Image(
                            painter = painterResource(id = R.drawable.ic_logo),
                            contentDescription = "App Logo",
                            modifier = Modifier.height(30.dp).padding(start = 5.dp),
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
            }
            MILLION_TEXT_ANIMATED_VISIBILITY@ run {
                // Keyed on the Lottie reference, which is passed in when this constraint lambda is
                // built.
                val millionTextConstrainLambda = remember(lottieRef) {
                    onboardingMillionTextConstrain(
                        lottieRef
                    )
                }


                val contentLambda = onboardingLambda1
                // Visibility follows the million text flag. The fade in takes 400 ms and the fade
                // out 200 ms, so the item appears at half the speed it disappears.
                AnimatedVisibility(
                    visible = showMillionTextDelegate.value,
                    modifier = Modifier.constrainAs(
                        millionTextRef,
                        millionTextConstrainLambda
                    ),
                    enter = fadeIn(
                        animationSpec = tween(400) // Adjust animation speed (milliseconds)
                    ),
                    exit = fadeOut(
                        animationSpec = tween(200)
                    ),
                    content = contentLambda
                )
            }

            REVIEW_TEXT_ANIMATED_VISIBILITY@ run {
                // Unlike the million text constraint, this one is remembered once and takes no
                // reference as a key.
                val reviewsConstraint = remember { constrainReviews }
                val contentLambda = onboardingLambda2
                AnimatedVisibility(
                    visible = showReviewsDelegate.value,
                    modifier = Modifier.constrainAs(
                        reviewRef, reviewsConstraint
                    ),
                    enter = fadeIn(
                        animationSpec = tween(400) // Adjust speed as needed
                    ),
                    exit = fadeOut(
                        animationSpec = tween(200)
                    ),
                    content = contentLambda
                )
            }

            // Publishes the new constraint set once both start and end are known; otherwise seeds them
            val sideEffectLambda = remember(scope, channel) {
                {
                    // Cloning keeps the sent or stored set apart from the scope's container, which
                    // the next pass resets and refills.
                    val nextConstraintSet = RawConstraintSet(containerObject.clone())
                    // Both holders set means the seeding pass is done. trySend does not suspend,
                    // so it can run from this plain side effect callback.
                    if (start.value != null && end.value != null) channel.trySend(nextConstraintSet)
                    else {
                        // Example: on the first pass start is null, so start and end both get set
                        // A; on the second pass both are non-null, so set B goes to the channel.
                        start.value = nextConstraintSet
                        end.value = start.value
                    }
                }
            }
            // SideEffect runs after each composition that is applied, so the container is copied
            // only once this pass's constraints are in place.
            SideEffect(sideEffectLambda)
        }
    }
}
