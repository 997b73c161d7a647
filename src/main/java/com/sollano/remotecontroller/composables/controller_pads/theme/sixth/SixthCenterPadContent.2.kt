/*
 * Draws a four-way directional pad inside a ConstraintLayout scope and reports taps through onTap.
 * Each of the four custom-shaped buttons is pinned to one edge of the parent and changes its
 * shadow and fill while held. Before building the buttons, the code records a content pass in the
 * shared tracker and composition source, then resets the scope. After each successful composition,
 * a SideEffect pushes the current end or start ConstraintSet into the channel. The tracker,
 * source, channel and ConstraintSet states are passed in and shared with the caller.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * onTap receives exactly one of "left", "up", "right" or "down", one per button.
 */
@Composable
internal fun SixthCenterPadContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<ConstraintSet>,
    start: MutableState<ConstraintSet?>,
    end: MutableState<ConstraintSet?>,
    themeColorsState: MutableState<ColorPresets>,
    onTap: (String) -> Unit
) {
    // Reading the preset through the delegate makes this content recompose when it changes, so the
    // pressed shadow and inner-shadow colors follow the new preset.
    val themeColors by themeColorsState

    // The shared tracker is written on every composition of this content, so code reading that
    // state can react to a content pass. Whether writing the same Unit counts as a change depends
    // on the policy the state was created with.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source the caller has already recorded is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // This clears references and constraints left from the previous pass before new ones are
    // created, so recompositions do not stack stale constraints onto the same scope.
    scope.reset()
    // The destructuring takes exactly four references. Adding a button means adding a name here
    // and a matching constrainAs block below.
    val (leftButton, topButton, rightButton, bottomButton) = scope.createRefs()

    // The trailing sizes match the path's own extent: x reaches about 130.5 and y about 57.2. This
    // wide outline is used by the top button.
    val wideShape1 = ShapeByPathData(
        "M130.52,24.92C115.64,44.5 92.03,57.15 65.44,57.15C38.86,57.15 15.24,44.5 0.36,24.92C17.62,9.42 40.43,0 65.44,0C90.46,0 113.27,9.43 130.52,24.92Z",
        131f, 58f
    )

    // This is wideShape1 with every x and y swapped, turned into a tall outline for the left
    // button.
    val tallShape1 = ShapeByPathData(
        "M24.92,130.52C44.5,115.64 57.15,92.03 57.15,65.44C57.15,38.86 44.5,15.24 24.92,0.36C9.42,17.62 0,40.43 0,65.44C0,90.45 9.42,113.27 24.92,130.52Z",
        58f, 131f
    )

    // This tall outline in the same 58 by 131 box is used by the right button.
    val tallShape2 = ShapeByPathData(
        "M32.96,130.52C48.45,113.27 57.88,90.45 57.88,65.44C57.88,40.43 48.45,17.62 32.96,0.36C13.38,15.24 0.73,38.86 0.73,65.44C0.73,92.03 13.38,115.64 32.96,130.52Z",
        58f, 131f
    )

    // This wide outline in the same 131 by 58 box is used by the bottom button.
    val wideShape2 = ShapeByPathData(
        "M0.79,32.96C15.67,13.38 39.28,0.73 65.87,0.73C92.46,0.73 116.07,13.39 130.95,32.97C113.7,48.46 90.89,57.88 65.87,57.88C40.86,57.88 18.05,48.46 0.79,32.96Z",
        131f, 58f
    )

    // The interaction source is remembered so the same instance survives recomposition. The
    // pressed flag below recomposes this content on press and release.
    val interactionSource1 = remember { MutableInteractionSource() }
    val isPressed1 by interactionSource1.collectIsPressedAsState()

    // At rest the drop shadow is black. While held, it takes the preset's background color.
    val shapeState1 = if (!isPressed1) Color.Black else themeColors.bgColor

    // The height is 65% of the parent, and width is 0.44 times the height, roughly the 58 by 131
    // shape ratio. For a 200 px tall parent, that gives 130 by about 57 px.
    Box(
        modifier = with(scope) {
            Modifier.constrainAs(leftButton) {
                // The explicit receiver is needed because the start parameter of this function
                // would otherwise shadow the constraint anchor.
                this.start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        }
            .fillMaxHeight(0.65f)
            .aspectRatio(0.44f)
            .shadow(
                elevation = 6.dp,
                shape = tallShape1,
                ambientColor = shapeState1,
                spotColor = shapeState1
            )
            .innerShadow(
                shape = tallShape1,
                color = getCenterInnerColor(isPressed1, themeColors.bgColor),
                blur = 7.dp,
                offsetX = 0.dp,
                offsetY = 0.dp
            )
            .background(
                color = if (!isPressed1) {
                    // The fill is sixThemeBtnBg at rest and black while held. Because the
                    // clickable has no indication, these color swaps are the only press feedback.
                    sixThemeBtnBg
                } else {
                    Color.Black
                },
                shape = tallShape1
            )
            .clickable(
                interactionSource = interactionSource1,
                indication = null
            ) { onTap("left") },
        contentAlignment = Alignment.Center
    ) {

        // The top button shows this same drawable unrotated. The left button turns it 270 degrees.
        Icon(
            painter = painterResource(R.drawable.chevron_gray_icon),
            tint = Color.White,
            contentDescription = "",
            modifier = Modifier
                .rotate(270F)
                .scale(1.2f)
        )
    }


    val interactionSource2 = remember { MutableInteractionSource() }
    val isPressed2 by interactionSource2.collectIsPressedAsState()

    val shapeState2 = if (!isPressed2) Color.Black else themeColors.bgColor

    // The width is 65% of the parent, and height is the width divided by 2.25, close to the 131 by
    // 58 shape. For a 200 px wide parent, that gives 130 by about 58 px.
    Box(
        modifier = with(scope) {
            Modifier.constrainAs(topButton) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
        }
            .fillMaxWidth(0.65f)
            .aspectRatio(2.25f)
            .shadow(
                elevation = 6.dp,
                shape = wideShape1,
                ambientColor = shapeState2,
                spotColor = shapeState2
            )
            .innerShadow(
                shape = wideShape1,
                color = getCenterInnerColor(isPressed2, themeColors.bgColor),
                blur = 7.dp,
                offsetX = 0.dp,
                offsetY = 0.dp
            )
            .background(
                color = if (!isPressed2) {
                    sixThemeBtnBg
                } else {
                    Color.Black
                },
                shape = wideShape1
            )
            .clickable(
                interactionSource = interactionSource2,
                indication = null
            ) { onTap("up") },
        contentAlignment = Alignment.Center
    ) {

        // No rotation is applied, so this is the reference orientation for the other three icons.
        Icon(
            painter = painterResource(R.drawable.chevron_gray_icon),
            tint = Color.White,
            contentDescription = "",
            modifier = Modifier
                .scale(1.2f)
        )

    }



    val interactionSource3 = remember { MutableInteractionSource() }
    val isPressed3 by interactionSource3.collectIsPressedAsState()

    val shapeState3 = if (!isPressed3) Color.Black else themeColors.bgColor

    Box(
        modifier = with(scope) {
            Modifier.constrainAs(rightButton) {
                // As with the left button, this.end avoids the end parameter, which holds a
                // ConstraintSet state.
                this.end.linkTo(parent.end)
                centerVerticallyTo(parent)
            }
        }
            .fillMaxHeight(0.65f)
            .aspectRatio(0.44f)
            .shadow(
                elevation = 6.dp,
                shape = tallShape2,
                ambientColor = shapeState3,
                spotColor = shapeState3
            )
            .innerShadow(
                shape = tallShape2,
                color = getCenterInnerColor(isPressed3, themeColors.bgColor),
                blur = 7.dp,
                offsetX = 0.dp,
                offsetY = 0.dp
            )
            .background(
                color = if (!isPressed3) {
                    sixThemeBtnBg
                } else {
                    Color.Black
                },
                shape = tallShape2
            )
            .clickable(
                interactionSource = interactionSource3,
                indication = null
            ) { onTap("right") },
        contentAlignment = Alignment.Center
    ) {

        // The icon is turned 90 degrees for the right button.
        Icon(
            painter = painterResource(R.drawable.chevron_gray_icon),
            tint = Color.White,
            contentDescription = "",
            modifier = Modifier
                .rotate(90F)
                .scale(1.2f)
        )

    }


    val interactionSource4 = remember { MutableInteractionSource() }
    val isPressed4 by interactionSource4.collectIsPressedAsState()

    val shapeState4 = if (!isPressed4) Color.Black else themeColors.bgColor

    Box(
        modifier = with(scope) {
            Modifier.constrainAs(bottomButton) {
                // The bottom button mirrors the top button's sizing but uses wideShape2.
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(parent)
            }
        }
            .fillMaxWidth(0.65f)
            .aspectRatio(2.25f)
            .shadow(
                elevation = 6.dp,
                shape = wideShape2,
                ambientColor = shapeState4,
                spotColor = shapeState4
            )
            .innerShadow(
                shape = wideShape2,
                color = getCenterInnerColor(isPressed4, themeColors.bgColor),
                blur = 7.dp,
                offsetX = 0.dp,
                offsetY = 0.dp
            )
            .background(
                color = if (!isPressed4) {
                    sixThemeBtnBg
                } else {
                    Color.Black
                },
                shape = wideShape2
            )
            .clickable(
                interactionSource = interactionSource4 ,
                indication = null
            ) { onTap("down") },
        contentAlignment = Alignment.Center
    )
    {

        // The icon is turned 180 degrees, the opposite of the top button's unrotated icon.
        Icon(
            painter = painterResource(R.drawable.chevron_gray_icon),
            tint = Color.White,
            contentDescription = "",
            modifier = Modifier
                .rotate(180f)
                .scale(1.2f)
        )

    }

    // Hands the constraints of this composition back to the layout once it is applied.
    val onContentComposed: () -> Unit = remember(scope, channel) {
        {
            // The end set is preferred. The start set is used only when end is null.
            val constraintSet = end.value ?: start.value
            // When both states are null, nothing is sent for this pass.
            if (constraintSet != null) {
                // trySend does not suspend, which suits this non-coroutine callback. Its result is
                // not checked here.
                channel.trySend(constraintSet)
            }
        }
    }
    // SideEffect runs after each successful composition, so the set is sent only once this pass
    // has been applied. The lambda is rebuilt only when scope or channel changes.
    SideEffect(onContentComposed)
}
