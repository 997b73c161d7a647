/*
 * Draws a four-way directional pad inside a caller's ConstraintLayout, with one shaped button for
 * each direction and each click routed to an action built from onTap. The invoke method resets the
 * shared ConstraintLayoutScope, creates four references and places the pads with constraint
 * functions passed by reference. Each pad owns its own interaction source. Its pressed state
 * switches that pad's drop shadow, inner shadow and fill between the resting colors and the
 * preset's bgColor read from themeColors. After the pads are composed, a change in the scope's
 * helper hash triggers onHelpersChanged as a side effect.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Holds the layout scope, the shared tracker state, the theme colors and the tap callback for one
 * pad set, and calling the instance composes it. onTap may be null, and it is handed unchanged to
 * each tap action.
 */
class SixthCenterPadConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dirty: Int,
    private val themeColors: MutableState<ColorPresets>,
    private val onTap: ((DPadBtnType) -> Unit)?
) {
    /**
     * As an operator invoke, an instance is called like a function from inside a composable. The
     * steps run in a fixed order: write the tracker, snapshot the helper hash, reset the scope,
     * create references, compose the four pads, then compare the hash.
     */
    @Composable
    operator fun invoke() {
        // Writes the tracker state shared with the enclosing layout each time this content
        // composes, so readers of that state see that the content ran again.
        contentTracker.value = Unit
        // Read before reset so that the check at the end compares this pass's helpers against the
        // previous pass's.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's state from the previous pass before new references are created for
        // this one.
        scope.reset()

        // The destructuring gives four references in position order, and each one constrains
        // exactly one pad below, named after the way its chevron points.
        val (leftArrow, upArrow, rightArrow, downArrowRef) = scope.createRefs()
        // Each shape is built from path data together with the size of the box it was drawn in.
        // The horizontal pads use 131 by 58 and the vertical ones 58 by 131, which matches the
        // aspect ratios below: 131 / 58 is about 2.26 against 2.25, and 58 / 131 is about 0.44.
        val topShape = ShapeByPathData(pathData = "M130.52,24.92C115.64,44.5 92.03,57.15 65.44,57.15C38.86,57.15 15.24,44.5 0.36,24.92C17.62,9.42 40.43,0 65.44,0C90.46,0 113.27,9.43 130.52,24.92Z", originalWidth = 131F, originalHeight = 58F)
        val rightShape = ShapeByPathData(pathData = "M24.92,130.52C44.5,115.64 57.15,92.03 57.15,65.44C57.15,38.86 44.5,15.24 24.92,0.36C9.42,17.62 0,40.43 0,65.44C0,90.45 9.42,113.27 24.92,130.52Z",originalWidth = 58F, originalHeight = 131F)
        val bottomShape = ShapeByPathData(pathData = "M32.96,130.52C48.45,113.27 57.88,90.45 57.88,65.44C57.88,40.43 48.45,17.62 32.96,0.36C13.38,15.24 0.73,38.86 0.73,65.44C0.73,92.03 13.38,115.64 32.96,130.52Z",originalWidth = 58F, originalHeight = 131F)
        val leftShape = ShapeByPathData(pathData = "M0.79,32.96C15.67,13.38 39.28,0.73 65.87,0.73C92.46,0.73 116.07,13.39 130.95,32.97C113.7,48.46 90.89,57.88 65.87,57.88C40.86,57.88 18.05,48.46 0.79,32.96Z", originalWidth = 131F, originalHeight = 58F)

        // Remembered so the same source, and with it the press state, lives across recompositions.
        val rightInteractionSource = remember { MutableInteractionSource() }
        // Turns press and release interactions into state, so pressing recomposes this pad with
        // the pressed colors.
        val rightIsPressed = rightInteractionSource.collectIsPressedAsState()
        // At rest the pad has a black shadow and the theme's button fill; when pressed, the shadow
        // takes the preset's bgColor and the fill turns black. With indication set to null below,
        // these color swaps are the only press feedback.
        val rightShadowColor = if (!rightIsPressed.value) Color.Black else themeColors.value.bgColor
        val rightBtnBg = if (!rightIsPressed.value) sixThemeBtnBg else Color.Black

        // This pad is constrained to leftArrow and drawn with rightShape. Its height is 65% of the
        // available height, and its width follows from the .44 ratio: 200 dp of available height
        // gives 130 dp tall and about 57 dp wide. The click action is remembered with onTap as
        // key, so a new action is built only when the callback changes.
        Box(
            modifier = with(scope) { Modifier.constrainAs(leftArrow, ::ConstrainStartTopBottom) }
                .fillMaxHeight(fraction = .65f)
                .aspectRatio(ratio = .44f)
                .shadow(
                    elevation = 6.dp,
                    shape = rightShape,
                    ambientColor = rightShadowColor,
                    spotColor = rightShadowColor
                )
                .innerShadow(
                    shape = rightShape,
                    color = getCenterInnerColor(
                        rightIsPressed.value,
                        themeColors.value.bgColor
                    ),
                    blur = 7.dp,
                    0.dp,
                    0.dp
                )
                .background(
                    color = rightBtnBg,
                    shape = rightShape
                )
                .clickable(
                    interactionSource = rightInteractionSource,
                    indication = null,
                    onClick = remember(onTap) { LeftTapAction(onTap) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The same chevron drawable is used on every pad. The copy on the upArrow box is
            // unrotated, and the left, right and down ones turn it by 270, 90 and 180 degrees.
            Icon(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .rotate(270f)
                    .scale(1.2f),
                tint = Color.White
            )
        }
        // The pad on upArrow keeps its own source, so pressing it recolors only that pad, and the
        // other two pads below repeat this pattern.
        val centerInteractionSource = remember { MutableInteractionSource() }
        val centerIsPressed = centerInteractionSource.collectIsPressedAsState()
        val centerShadowColor = if (!centerIsPressed.value) Color.Black else themeColors.value.bgColor
        val middleBtnBg = if (!centerIsPressed.value) sixThemeBtnBg else Color.Black

        // Width is 65% of the available width, and height follows from the 2.25 ratio: 300 dp of
        // available width gives 195 dp wide by about 87 dp tall.
        Box(
            modifier = with(scope) { Modifier.constrainAs(upArrow, ::ConstrainStartTopEnd) }
                .fillMaxWidth(fraction = .65f)
                .aspectRatio(ratio = 2.25f)
                .shadow(
                    elevation = 6.dp,
                    shape = topShape,
                    ambientColor = centerShadowColor,
                    spotColor = centerShadowColor
                )
                .innerShadow(
                    shape = topShape,
                    color = getCenterInnerColor(
                        centerIsPressed.value,
                        themeColors.value.bgColor
                    ),
                    blur = 7.dp,
                    0.dp,
                    0.dp
                )
                .background(
                    color = middleBtnBg,
                    shape = topShape
                )
                .clickable(
                    interactionSource = centerInteractionSource,
                    indication = null,
                    onClick = remember(onTap) { UpTapAction(onTap) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Scale enlarges the icon's drawing by 20% without changing its measured size, since
            // it is applied in a graphics layer.
            Icon(

                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier.scale(1.2f),
                tint = Color.White
            )
        }
        // Press state for the pad on rightArrow, which is drawn with bottomShape.
        val bottmInteractionSource = remember { MutableInteractionSource() }
        val bottomIsPressed = bottmInteractionSource.collectIsPressedAsState()
        val bottomShadowColor = if (!bottomIsPressed.value) Color.Black else themeColors.value.bgColor
        val bottomBtnBg = if (!bottomIsPressed.value) sixThemeBtnBg else Color.Black
        // Same height-driven sizing as the leftArrow pad, attached by ConstrainTopBottomEnd
        // instead.
        Box(
            modifier = with(scope) { Modifier.constrainAs(rightArrow, ::ConstrainTopBottomEnd) }
                .fillMaxHeight(fraction = .65f)
                .aspectRatio(ratio = .44f)
                .shadow(
                    elevation = 6.dp,
                    shape = bottomShape,
                    ambientColor = bottomShadowColor,
                    spotColor = bottomShadowColor
                )
                .innerShadow(
                    shape = bottomShape,
                    color = getCenterInnerColor(
                        bottomIsPressed.value,
                        themeColors.value.bgColor
                    ),
                    blur = 7.dp,
                    0.dp,
                    0.dp
                )
                .background(
                    color = bottomBtnBg,
                    shape = bottomShape
                )
                .clickable(
                    interactionSource = bottmInteractionSource,
                    indication = null,
                    onClick = remember(onTap) {
                        // Built once per onTap value, the same keyed remember used on every pad.
                        RightTapAction(onTap)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Rotation is applied at draw time around the icon's center, so the chevron turns
            // without changing the layout size.
            Icon(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .rotate(90f)
                    .scale(1.2f),
                tint = Color.White
            )
        }
        // Press state for the pad on downArrowRef, which is drawn with leftShape.
        val leftArrowInteractionSource = remember { MutableInteractionSource() }
        val leftIsPressed = leftArrowInteractionSource.collectIsPressedAsState()
        val leftShadowColor = if (!leftIsPressed.value) Color.Black else themeColors.value.bgColor
        val leftBtnBg = if (!leftIsPressed.value) sixThemeBtnBg else Color.Black
        // Same width-driven sizing as the upArrow pad, attached by ConstrainStartBottomEnd.
        Box(
            modifier = with(scope) { Modifier.constrainAs(downArrowRef, ::ConstrainStartBottomEnd) }
                .fillMaxWidth(fraction = .65f)
                .aspectRatio(ratio = 2.25f)
                .shadow(
                    elevation = 6.dp,
                    shape = leftShape,
                    ambientColor = leftShadowColor,
                    spotColor = leftShadowColor
                )
                .innerShadow(
                    shape = leftShape,
                    color = getCenterInnerColor(
                        leftIsPressed.value,
                        themeColors.value.bgColor
                    ),
                    blur = 7.dp,
                    0.dp,
                    0.dp
                )
                .background(
                    color = leftBtnBg,
                    shape = leftShape
                )
                .clickable(
                    interactionSource = leftArrowInteractionSource,
                    indication = null,
                    onClick = remember(onTap) {
                        // Action for the pad on downArrowRef, likewise rebuilt only when onTap
                        // changes.
                        DownTapAction(onTap)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .rotate(180f)
                    .scale(1.2f),
                tint = Color.White
            )
        }

        // Helpers added or removed during this pass need the layout to be notified
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after this composition is applied, and only in passes
            // where the hash differed, so the notification never fires in the middle of
            // composition.
            SideEffect(effect = onHelpersChanged)
        }
    }
}
