/*
 * Builds the body of a ConstraintLayout as a composable lambda: four Row layout nodes stacked by
 * constraints, with three buttons in each of the first three rows and one button in the fourth. On
 * each pass that is not skipped, it marks the content tracker and the composition source, resets
 * the scope, creates four refs and ties each row to the ref of the row above. Those constraint
 * lambdas are remembered in the composition. Each button gets a click handler built from onTap and
 * a content padding read from the two Dp states. After the rows, a remembered lambda built from
 * scope, start, end and channel is passed to SideEffect. Composer calls must keep the same order
 * and pairing on every pass, because groups, nodes and remembered slots are matched by position.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton_q_mzS7Q
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

/**
 * Two-argument composable function object that carries everything the dial pad body reads. This
 * covers the state and ref written on entry, the scope the refs come from, the values for the
 * closing SideEffect, the dirty bits that key the click handlers, and the brush, padding states
 * and onTap shared by all ten buttons. The fields are set once at construction, but the values
 * inside the MutableState and Ref holders can change between passes.
 */
internal class `SixthDialPadKt$SixthDialPads$lambda$32$$inlined$ConstraintLayout$1`(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val dirty: Int,
    private val btnBrush: Brush,
    private val verticalBtnPaddingDelegate: MutableState<Dp>,
    private val horizontalBtnPaddingDelegate: MutableState<Dp>,
    private val onTap: Function1<*, Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Runs one composition pass of the dial pad body. It either emits the four row nodes and
     * registers the SideEffect, or, when nothing it depends on changed, skips and keeps what was
     * emitted before.
     */
    override operator fun invoke(composer: Composer, `$changed`: Int) {
        // The sourceInformation strings only attach tooling data to the current group. They do not
        // affect layout, remembered values or which nodes are emitted.
        sourceInformation(composer,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The body is skipped only when the low two bits of $changed are exactly 0b10 and the
        // composer allows skipping. For example, $changed = 2 while skipping goes to
        // skipToGroupEnd and keeps the old rows. With $changed = 0 or 3 (3 and 3 is 3, not 2), or
        // a composer that is not skipping, the body runs again.
        if (((`$changed` and 0b0011) != 0b0010 || !composer.skipping)) {
            // Tracing is opened only when a trace is in progress, and the matching traceEventEnd
            // near the end of the body checks the same condition. Any early return added between
            // them would leave the trace open.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    `$changed`,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Assigned on every pass that is not skipped, before any row is emitted. On a skipped
            // pass this write does not happen.
            contentTracker.value = Unit
            // Only an Unknown source is switched to Content. Any other value already stored in the
            // ref is left as it is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before the four refs are created below. This way each pass builds
            // its refs and constraints from a reset scope rather than adding to the previous
            // pass's set.
            scope.reset()
            // This replace group wraps all four rows and is closed by the endReplaceGroup after
            // the fourth row. Its key must stay the same between passes so the slots inside it
            // line up.
            composer.startReplaceGroup(1687429934)
            sourceInformation(composer,
                "C107@4150L168,105@4066L4439,216@8634L173,214@8549L4479,326@13155L174,324@13071L4479,436@17671L177,434@17588L1812:SixthDialPad.kt#pc4scw")
            // Four refs are destructured in row order. Row 2 is constrained against row 1's ref,
            // row 3 against row 2's, and row 4 against row 3's, so reordering these names would
            // change the stacking.
            val (
                dialPadBtnRow1Ref,
                dialPadBtnRow2Ref,
                dialPadBtnRow3Ref,
                dialPadBtnRow4Ref,
            ) = scope.createRefs()

            // First row: three buttons, centered
            composer.startReplaceGroup(1578443662)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // Composer.Empty means no value has been stored in this slot yet. Row 1's constraint
            // lambda is therefore built on the first pass only and reused afterwards, since no key
            // can invalidate it.
            var row1Constraints = composer.rememberedValue()
            if (row1Constraints === Composer.Companion.Empty) {
                row1Constraints = SixthDialPadParentEdges
                composer.updateRememberedValue(row1Constraints)
            }
            composer.endReplaceGroup()
            // The remembered lambda is cast back to ConstrainScope.() -> Unit because
            // rememberedValue returns an untyped value. The row then wraps its width and gets
            // 16.dp of horizontal padding.
            val row1Modifier = with(scope) {
                Modifier.constrainAs(dialPadBtnRow1Ref, row1Constraints as ConstrainScope.() -> Unit)
            }
                .wrapContentWidth()
                .padding(horizontal = 16.dp)
            sourceInformationMarkerStart(composer, 693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo")
            // Places the row's children centered along the horizontal axis and aligned to the top.
            // Row 4 is the only row that uses Arrangement.Start instead of Center.
            val row1MeasurePolicy: MeasurePolicy = rowMeasurePolicy(Arrangement.Center, Alignment.Top, composer, 6)
            sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            // The key hash is read before the node is started, so it identifies this row's
            // position in the composition. It is stored on the node only when it differs from the
            // remembered copy.
            val row1KeyHash = currentCompositeKeyHash(composer, 0)
            val row1LocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            // Resolves the row modifier against the current composition so that any composed
            // elements in it use this location's locals.
            val row1MaterializedModifier = composer.materializeModifier(row1Modifier)
            sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Every startReusableNode here is matched by the endNode after the row's last button.
            // The buttons emitted in between become children of this node.
            composer.startReusableNode()
            // On the first composition (inserting), a new ComposeUiNode is created. On later
            // passes the existing node at this position is reused instead.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            // Updater.set applies each setter only when the node is new or the value differs from
            // the last one set. Unchanged measure policies, locals and modifiers therefore cost no
            // node update.
            val row1Updater = Updater<ComposeUiNode>(composer)
            row1Updater.set(row1MeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            row1Updater.set(row1LocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is kept in a remembered slot next to the node. It is pushed to the node
            // only on insert or when it changed: a stored 17 and a new 17 skips, while a stored 17
            // and a new 23 updates both.
            if (composer.inserting || composer.rememberedValue() != row1KeyHash) {
                composer.updateRememberedValue(row1KeyHash)
                composer.apply(row1KeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            // The modifier is set last, after the measure policy, locals and key hash, for both
            // new and reused nodes.
            row1Updater.set(row1MaterializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
            val row1Scope: RowScope = RowScopeInstance
            sourceInformationMarkerStart(composer, 2034978887,
                "C128@5091L64,116@4500L1323,160@6425L64,148@5841L1316,192@7759L64,180@7175L1316:SixthDialPad.kt#pc4scw")

            val button1Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            // Only button 1 adds 1.dp to the horizontal content padding. With a horizontal state
            // of 12.dp and a vertical state of 6.dp, button 1 gets 13.dp by 6.dp while buttons 2
            // to 10 get 12.dp by 6.dp. Reading both states here means a change to either one
            // recomposes this body.
            val button1ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value + 1.dp,
                vertical = verticalBtnPaddingDelegate.value
            )
            // Zero padding is passed alongside the content padding for every button.
            val button1Padding = PaddingValues(0.dp)
            // Each button's click handler sits in its own replace group with its own key. The ten
            // handlers keep separate remembered slots even though they all share the same onTap
            // test.
            composer.startReplaceGroup(-72887867)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // The click handler is recreated only when onTap has changed
            val onTapChanged1 = (dirty and 0x1c00) == 2048
            // The dirty test keeps the three bits under mask 0x1c00 and compares them with 0x800.
            // For example, dirty = 0x0800 gives 2048, so a new handler is built; dirty = 0x0C00
            // gives 0x0C00, so the stored handler is kept unless the slot is still empty.
            var onClick1 = composer.rememberedValue()
            if (onTapChanged1 || onClick1 === Composer.Companion.Empty) {
                onClick1 = SixthDialPadKeyOneTap(onTap)
                composer.updateRememberedValue(onClick1)
            }
            composer.endReplaceGroup()
            // Gets the row-1 button modifier, the remembered handler cast to () -> Unit, btnBrush,
            // both padding values and the first content lambda from ComposableSingletons. The
            // remaining literal arguments are identical for all ten buttons.
            PadSimpleButton_q_mzS7Q(
                button1Modifier, onClick1 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button1ContentPadding, button1Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_1$app_proRelease`(), composer, 3462, 432, 752
            )

            // Buttons 2 to 10 repeat button 1's steps with their own handler constructor, content
            // lambda and group key. They use the padding states without the extra 1.dp.
            val button2Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button2ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button2Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72845179)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // Same bit test as for button 1. Every button reads the same dirty value, so on a
            // given pass either all ten handlers are rebuilt or none are, apart from slots that
            // are still empty.
            val onTapChanged2 = (dirty and 0x1c00) == 2048
            var onClick2 = composer.rememberedValue()
            if (onTapChanged2 || onClick2 === Composer.Companion.Empty) {
                onClick2 = SixthDialPadKeyTwoTap(onTap)
                composer.updateRememberedValue(onClick2)
            }
            composer.endReplaceGroup()
            // Emitted as the second child of row 1's node, after button 1 and before button 3.
            PadSimpleButton_q_mzS7Q(
                button2Modifier, onClick2 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button2ContentPadding, button2Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_2$app_proRelease`(), composer, 3462, 432, 752
            )

            val button3Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button3ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button3Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72802491)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            val onTapChanged3 = (dirty and 0x1c00) == 2048
            var onClick3 = composer.rememberedValue()
            if (onTapChanged3 || onClick3 === Composer.Companion.Empty) {
                onClick3 = SixthDialPadKeyThreeTap(onTap)
                composer.updateRememberedValue(onClick3)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button3Modifier, onClick3 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button3ContentPadding, button3Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_3$app_proRelease`(), composer, 3462, 432, 752
            )
            // Five markers were opened for this row: Row, Layout, ReusableComposeNode, the row
            // content and the dial pad content. The two ends before endNode close the content
            // markers, and the three after it close the rest in reverse order.
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes row 1's node. It must come after all three buttons so that they are attached
            // as its children and not as siblings.
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // Second row: three buttons, below the first row
            composer.startReplaceGroup(1578587155)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // composer.changed stores row 1's ref and reports whether it differs from the ref
            // stored on the previous pass. The row-2 constraint lambda is rebuilt only then, or on
            // the first pass.
            val row2ConstraintsChanged = composer.changed(dialPadBtnRow1Ref)
            var row2Constraints = composer.rememberedValue()
            // When row 1's ref is the same object as last time and the slot is filled, the
            // previously built row-2 constraint lambda is reused as is.
            if (row2ConstraintsChanged || row2Constraints === Composer.Companion.Empty) {
                row2Constraints = SixthDialPadBelowFirstRow(dialPadBtnRow1Ref)
                composer.updateRememberedValue(row2Constraints)
            }
            composer.endReplaceGroup()
            // Rows 2 to 4 add 8.dp of top padding before the 16.dp of horizontal padding, so the
            // gap between rows comes from that modifier.
            val row2Modifier = with(scope) {
                Modifier.constrainAs(dialPadBtnRow2Ref, row2Constraints as ConstrainScope.() -> Unit)
            }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
            sourceInformationMarkerStart(composer, 693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo")
            // Uses the same centered, top-aligned policy as row 1.
            val row2MeasurePolicy: MeasurePolicy = rowMeasurePolicy(Arrangement.Center, Alignment.Top, composer, 6)
            sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            val row2KeyHash = currentCompositeKeyHash(composer, 0)
            val row2LocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val row2MaterializedModifier = composer.materializeModifier(row2Modifier)
            sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            val row2Updater = Updater<ComposeUiNode>(composer)
            row2Updater.set(row2MeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            row2Updater.set(row2LocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != row2KeyHash) {
                composer.updateRememberedValue(row2KeyHash)
                composer.apply(row2KeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            row2Updater.set(row2MaterializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
            val row2Scope: RowScope = RowScopeInstance
            sourceInformationMarkerStart(composer, 2039472430,
                "C238@9614L64,226@9030L1316,270@10948L64,258@10364L1316,302@12282L64,290@11698L1316:SixthDialPad.kt#pc4scw")

            // Row 2 holds buttons 4, 5 and 6, each built like the buttons in row 1.
            val button4Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button4ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button4Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72743131)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            val onTapChanged4 = (dirty and 0x1c00) == 2048
            var onClick4 = composer.rememberedValue()
            if (onTapChanged4 || onClick4 === Composer.Companion.Empty) {
                onClick4 = SixthDialPadKeyFourTap(onTap)
                composer.updateRememberedValue(onClick4)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button4Modifier, onClick4 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button4ContentPadding, button4Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_4$app_proRelease`(), composer, 3462, 432, 752
            )

            val button5Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button5ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button5Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72700443)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // Here too, the handler is rebuilt when the onTap bits match or the slot is empty;
            // otherwise button 5 keeps the handler from the earlier pass.
            val onTapChanged5 = (dirty and 0x1c00) == 2048
            var onClick5 = composer.rememberedValue()
            if (onTapChanged5 || onClick5 === Composer.Companion.Empty) {
                onClick5 = SixthDialPadKeyFiveTap(onTap)
                composer.updateRememberedValue(onClick5)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button5Modifier, onClick5 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button5ContentPadding, button5Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_5$app_proRelease`(), composer, 3462, 432, 752
            )

            val button6Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button6ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button6Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72657755)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            val onTapChanged6 = (dirty and 0x1c00) == 2048
            var onClick6 = composer.rememberedValue()
            if (onTapChanged6 || onClick6 === Composer.Companion.Empty) {
                onClick6 = SixthDialPadKeySixTap(onTap)
                composer.updateRememberedValue(onClick6)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button6Modifier, onClick6 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button6ContentPadding, button6Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_6$app_proRelease`(), composer, 3462, 432, 752
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes row 2's node after its three buttons, matching the startReusableNode issued
            // for that row.
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // Third row: three buttons, below the second row
            composer.startReplaceGroup(1578731828)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // Keys row 3's constraints on row 2's ref. A new ref for row 2 rebuilds them; the same
            // ref reuses the stored lambda.
            val row3ConstraintsChanged = composer.changed(dialPadBtnRow2Ref)
            var row3Constraints = composer.rememberedValue()
            if (row3ConstraintsChanged || row3Constraints === Composer.Companion.Empty) {
                row3Constraints = SixthDialPadBelowSecondRow(dialPadBtnRow2Ref)
                composer.updateRememberedValue(row3Constraints)
            }
            composer.endReplaceGroup()
            val row3Modifier = with(scope) {
                Modifier.constrainAs(dialPadBtnRow3Ref, row3Constraints as ConstrainScope.() -> Unit)
            }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
            sourceInformationMarkerStart(composer, 693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo")
            // Uses the same centered, top-aligned policy as rows 1 and 2.
            val row3MeasurePolicy: MeasurePolicy = rowMeasurePolicy(Arrangement.Center, Alignment.Top, composer, 6)
            sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            val row3KeyHash = currentCompositeKeyHash(composer, 0)
            val row3LocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val row3MaterializedModifier = composer.materializeModifier(row3Modifier)
            sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            val row3Updater = Updater<ComposeUiNode>(composer)
            row3Updater.set(row3MeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            row3Updater.set(row3LocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != row3KeyHash) {
                composer.updateRememberedValue(row3KeyHash)
                composer.apply(row3KeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            row3Updater.set(row3MaterializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
            val row3Scope: RowScope = RowScopeInstance
            sourceInformationMarkerStart(composer, 2043958254,
                "C348@14136L64,336@13552L1316,380@15470L64,368@14886L1316,412@16804L64,400@16220L1316:SixthDialPad.kt#pc4scw")

            // Row 3 holds buttons 7, 8 and 9 in that order.
            val button7Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button7ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button7Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72598427)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            val onTapChanged7 = (dirty and 0x1c00) == 2048
            var onClick7 = composer.rememberedValue()
            if (onTapChanged7 || onClick7 === Composer.Companion.Empty) {
                onClick7 = SixthDialPadKeySevenTap(onTap)
                composer.updateRememberedValue(onClick7)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button7Modifier, onClick7 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button7ContentPadding, button7Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_7$app_proRelease`(), composer, 3462, 432, 752
            )

            val button8Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button8ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button8Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72555739)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            val onTapChanged8 = (dirty and 0x1c00) == 2048
            var onClick8 = composer.rememberedValue()
            if (onTapChanged8 || onClick8 === Composer.Companion.Empty) {
                onClick8 = SixthDialPadKeyEightTap(onTap)
                composer.updateRememberedValue(onClick8)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button8Modifier, onClick8 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button8ContentPadding, button8Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_8$app_proRelease`(), composer, 3462, 432, 752
            )

            val button9Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button9ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button9Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72513051)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            val onTapChanged9 = (dirty and 0x1c00) == 2048
            var onClick9 = composer.rememberedValue()
            if (onTapChanged9 || onClick9 === Composer.Companion.Empty) {
                onClick9 = SixthDialPadKeyNineTap(onTap)
                composer.updateRememberedValue(onClick9)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button9Modifier, onClick9 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button9ContentPadding, button9Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_9$app_proRelease`(), composer, 3462, 432, 752
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes row 3's node, with the same five-marker pairing around it as the rows above.
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // Fourth row: a single button, below the third row
            composer.startReplaceGroup(1578876343)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // Keys row 4's constraints on row 3's ref, continuing the chain where each row depends
            // only on the ref directly above it.
            val row4ConstraintsChanged = composer.changed(dialPadBtnRow3Ref)
            var row4Constraints = composer.rememberedValue()
            if (row4ConstraintsChanged || row4Constraints === Composer.Companion.Empty) {
                row4Constraints = SixthDialPadBelowThirdRow(dialPadBtnRow3Ref)
                composer.updateRememberedValue(row4Constraints)
            }
            composer.endReplaceGroup()
            val row4Modifier = with(scope) {
                Modifier.constrainAs(dialPadBtnRow4Ref, row4Constraints as ConstrainScope.() -> Unit)
            }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
            sourceInformationMarkerStart(composer, 693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo")
            // Row 4 starts its children at the leading edge instead of centering them. Its only
            // child is button 10, whose handler comes from SixthDialPadKeyZeroTap.
            val row4MeasurePolicy: MeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 6)
            sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            val row4KeyHash = currentCompositeKeyHash(composer, 0)
            val row4LocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val row4MaterializedModifier = composer.materializeModifier(row4Modifier)
            sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            val row4Updater = Updater<ComposeUiNode>(composer)
            row4Updater.set(row4MeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            row4Updater.set(row4LocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != row4KeyHash) {
                composer.updateRememberedValue(row4KeyHash)
                composer.apply(row4KeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            row4Updater.set(row4MaterializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
            val row4Scope: RowScope = RowScopeInstance
            sourceInformationMarkerStart(composer, 2048357402,
                "C458@18654L64,446@18070L1316:SixthDialPad.kt#pc4scw")

            // The single button in row 4 uses the same modifier and unadjusted padding states as
            // buttons 2 to 9.
            val button10Modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp)
            val button10ContentPadding = PaddingValues(
                horizontal = horizontalBtnPaddingDelegate.value,
                vertical = verticalBtnPaddingDelegate.value
            )
            val button10Padding = PaddingValues(0.dp)
            composer.startReplaceGroup(-72453851)
            sourceInformation(composer, "CC(remember):SixthDialPad.kt#9igjgp")
            // Uses the same onTap bit test as the other nine buttons.
            val onTapChanged10 = (dirty and 0x1c00) == 2048
            var onClick10 = composer.rememberedValue()
            if (onTapChanged10 || onClick10 === Composer.Companion.Empty) {
                onClick10 = SixthDialPadKeyZeroTap(onTap)
                composer.updateRememberedValue(onClick10)
            }
            composer.endReplaceGroup()
            PadSimpleButton_q_mzS7Q(
                button10Modifier, onClick10 as () -> Unit, 50.dp, Color.Transparent, 0.dp, 0.dp, 0.dp, 0.dp,
                btnBrush, Color(0UL), button10ContentPadding, button10Padding,
                `ComposableSingletons$SixthDialPadKt`.INSTANCE.`getLambda_10$app_proRelease`(), composer, 3462, 432, 752
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes row 4's node, the last of the four row nodes emitted on this pass.
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // Closes the replace group opened before the refs were created. Every composer call
            // between the two must keep the same sequence on every pass.
            composer.endReplaceGroup()
            // A remember block for the closing SideEffect. It holds one lambda built from scope,
            // start, end and channel.
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The checks are combined with "or" rather than "||", so both changedInstance calls
            // always run and each records its instance in the composition. Both compare by
            // identity: a new channel object rebuilds the lambda even if it would compare equal.
            val invalid = composer.changedInstance(scope) or
                    composer.changedInstance(channel)
            // The lambda is rebuilt only when scope or channel is a different instance, or on the
            // first pass. Different start or end state objects alone do not rebuild it, so the
            // lambda keeps the ones it was created with.
            var it = composer.rememberedValue()
            if (invalid || it === Composer.Companion.Empty) {
                val value = SixthDialPadConstraintSetSnapshot(scope, start, end, channel)
                composer.updateRememberedValue(value)
                it = value
            }
            // The remembered value is cast to a no-argument function before it is handed to
            // SideEffect.
            val function1 = it as Function0<Unit>
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the remembered lambda after each pass whose changes are applied
            // successfully. It runs after all four rows of that pass have been emitted, not during
            // composition.
            SideEffect(function1, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, the composer jumps past this group's contents. The rows,
            // handlers and SideEffect from the last full pass stay in place unchanged.
            composer.skipToGroupEnd()
        }
    }
}
