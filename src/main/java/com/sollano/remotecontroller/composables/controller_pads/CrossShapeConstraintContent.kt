/*
 * Builds the cross pad inside an inline ConstraintLayout. It resets the shared scope and creates
 * two references, one for a full-size cross-shaped background and one for a 70 dp round "OK"
 * button, both centred on the parent. The background is a MultiMeasureLayout whose measure policy,
 * helper reset, semantics and content body come from a remembered Measurer2,
 * ConstraintLayoutScope, ConstraintSetForInlineDsl and tracker states, so they outlive
 * recompositions. The button is a Column node that is created or reused through the composer; its
 * press state picks its inner shadow, and taps go through CrossShapeTap wrapping onTap. Each group
 * and marker opened here is closed in reverse order, and a SideEffect then passes scope, start,
 * end and channel to CrossShapeConstraintSideEffect.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

// Inline ConstraintLayout content of the cross pad: the cross-shaped background and the centred "OK" button.
internal class CrossShapeConstraintContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<Unit?>, private val start: MutableState<Any>, private val end: MutableState<Any>, private val localShadowColor: Color, private val localStrokeShadowColor: Color, private val dirty: Int, private val themeColorsDelegate: MutableState<ColorPresets>, private val interactionSource: MutableInteractionSource, private val onTap: (() -> Unit) -> Unit) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // When the low two bits of changed equal 2 and the composer is skipping, the whole body is
        // skipped and the previous output is kept.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949, changed, -1
                    , "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // This write marks the content as recomposed for any reader of contentTracker; whether
            // readers are notified depends on that state's equality policy.
            contentTracker.value = Unit
            // The source is set only while it is still Unknown, so a source set earlier is never
            // overwritten.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before createRefs, so each composition hands out the same two
            // references rather than adding new ones.
            scope.reset()
            composer.startReplaceGroup(471879416)
            sourceInformation(
                composer,
                "C70@3129L201,68@3037L3944,172@7021L39,173@7116L25,182@7391L201,204@8249L69,180@7310L1473:CrossShape.kt#vuwzo3"
            )
            // The first reference is used for the cross background and the second for the centre
            // button.
            val references = scope.createRefs()
            val crossRef = references.component1()
            val centerRef = references.component2()
            val shape = ShapeByPathData()
            composer.startReplaceGroup(-1647345663)
            sourceInformation(composer, "CC(remember):CrossShape.kt#9igjgp")
            // Remembered values are matched to their slot by position, so the order of these
            // remember blocks must stay fixed. Otherwise a slot would return a value of another
            // type and its cast would fail.
            var rememberedCrossConstraints = composer.rememberedValue()
            if (rememberedCrossConstraints === Composer.Empty) {
                // The lambda is created once on first composition, so constrainAs gets the same
                // constraint instance on later passes.
                rememberedCrossConstraints = { centerTo(parent) }
                composer.updateRememberedValue(rememberedCrossConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val crossConstraints = rememberedCrossConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The two inner shadows are offset in opposite directions, (-4, -4) dp and (5, 5) dp,
            // which shades opposite edges of the shape. The gradient lists the same colour twice,
            // so it fills with one solid bgColor.
            val modifier: Modifier = with(scope) { Modifier.constrainAs(crossRef, crossConstraints) }
                .clip(shape)
                .innerShadow(shape, localShadowColor, 6.dp, (-4).dp, (-4).dp)
                .innerShadow(shape, localStrokeShadowColor, 5.dp, 5.dp, 5.dp)
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            themeColorsDelegate.value.bgColor,
                            themeColorsDelegate.value.bgColor
                        )
                    )
                )
                .border(1.dp, themeColorsDelegate.value.bgColor, shape)
            composer.startReplaceGroup(-1003410150)
            sourceInformation(
                composer,
                "CC(ConstraintLayout)P(3,4!1,2)414@18758L7,415@18785L31,416@18833L36,417@18904L34,418@18963L45,419@19034L53,421@19113L1030,445@20172L288,454@20553L33,456@20645L729,453@20495L885:ConstraintLayout.kt#fysre8"
            )
            composer.startReplaceGroup(212064437)
            sourceInformation(
                composer,
                "359@16265L33,360@16347L33,361@16401L70,362@16501L53,363@16587L101,366@16711L54,368@16821L1432,399@18263L441"
            )
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
            // The density is read here but is only used when the Measurer2 is first created below.
            val density = composer.consume(LocalDensity)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212145252, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer === Composer.Empty) {
                // The measurer is created once with the density from first composition. It is
                // shared by the measure policy and the semantics block below.
                rememberedMeasurer = Measurer2(density)
                composer.updateRememberedValue(rememberedMeasurer)
            }
            val measurer = rememberedMeasurer as Measurer2
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212146793, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                // This is a second ConstraintLayoutScope, separate from the scope field. It is
                // used by the constraint set and the layout body.
                rememberedScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedScope)
            }
            val constraintLayoutScope = rememberedScope as ConstraintLayoutScope
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212149063, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedRemeasureRequester = composer.rememberedValue()
            if (rememberedRemeasureRequester === Composer.Empty) {
                // This flag starts false and is handed to both the measure policy and the helper
                // reset lambda, so the two share it.
                rememberedRemeasureRequester = mutableStateOf(false)
                composer.updateRememberedValue(rememberedRemeasureRequester)
            }
            @Suppress("UNCHECKED_CAST")
            val remeasureRequester = rememberedRemeasureRequester as MutableState<Boolean>
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212150962, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedConstraintSet = composer.rememberedValue()
            if (rememberedConstraintSet === Composer.Empty) {
                // The constraint set reads its constraints from the remembered scope, not from the
                // scope field.
                rememberedConstraintSet = ConstraintSetForInlineDsl(constraintLayoutScope)
                composer.updateRememberedValue(rememberedConstraintSet)
            }
            val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212153242, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedLayoutTracker = composer.rememberedValue()
            if (rememberedLayoutTracker === Composer.Empty) {
                // With neverEqualPolicy, every write of Unit counts as a change, so readers are
                // notified even though the value never differs.
                rememberedLayoutTracker = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(rememberedLayoutTracker)
            }
            @Suppress("UNCHECKED_CAST")
            val layoutContentTracker = rememberedLayoutTracker as MutableState<Unit>
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212156747, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The policy is rebuilt when the measurer instance changes or when changed(257)
            // reports a change. Otherwise the remembered policy is reused.
            val policyChanged = composer.changedInstance(measurer) or composer.changed(257)
            var rememberedPolicy = composer.rememberedValue()
            if (policyChanged || rememberedPolicy === Composer.Empty) {
                rememberedPolicy = CrossShapeConstraintPolicy(
                    layoutContentTracker, measurer, constraintSet, 257, remeasureRequester
                )
                composer.updateRememberedValue(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as MeasurePolicy
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212189893, "CC(remember):ConstraintLayout.kt#9igjgp")
            var rememberedHelpersChanged = composer.rememberedValue()
            if (rememberedHelpersChanged === Composer.Empty) {
                // This is built once without keys, so it always refers to the first
                // remeasureRequester and constraintSet.
                rememberedHelpersChanged =
                    CrossShapeConstraintReset(remeasureRequester, constraintSet)
                composer.updateRememberedValue(rememberedHelpersChanged)
            }
            @Suppress("UNCHECKED_CAST")
            val onHelpersChanged = rememberedHelpersChanged as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 212201830, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The semantics block is rebuilt only when the measurer instance changes.
            val semanticsChanged = composer.changedInstance(measurer)
            var rememberedSemantics = composer.rememberedValue()
            if (semanticsChanged || rememberedSemantics === Composer.Empty) {
                rememberedSemantics =
                    CrossShapeConstraintSemantics(measurer)
                composer.updateRememberedValue(rememberedSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsProperties = rememberedSemantics as SemanticsPropertyReceiver.() -> Unit
            sourceInformationMarkerEnd(composer)
            // The background layout combines the constrained modifier, the measurer-based
            // semantics and the shared measure policy. Its content body gets the layout tracker,
            // the remembered scope and the helper reset callback.
            MultiMeasureLayout(
                modifier.semantics(properties = semanticsProperties),
                rememberComposableLambda(
                    1200550679, true, CrossShapeConstraintBody(
                        layoutContentTracker, constraintLayoutScope, onHelpersChanged, interactionSource, dirty, onTap
                    )
                ) as @Composable () -> Unit
                , measurePolicy
            )
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1647221281)
            sourceInformation(composer, "CC(remember):CrossShape.kt#9igjgp")
            // The interaction source is remembered because the same instance must feed both the
            // pressed-state read below and the clickable. A new source on each pass would lose the
            // press state.
            var rememberedSource = composer.rememberedValue()
            if (rememberedSource === Composer.Empty) {
                rememberedSource = MutableInteractionSource()
                composer.updateRememberedValue(rememberedSource)
            }
            val centerInteractionSource = rememberedSource as MutableInteractionSource
            composer.endReplaceGroup()
            // While the button is pressed, its inner shadow switches to whiteSecondInnerShadow.
            // Otherwise it uses the theme shadow colour.
            val centerShadowColor: Color = if (!centerInteractionSource.collectIsPressedAsState().value) {
                themeColorsDelegate.value.shadowColor
            } else {
                whiteSecondInnerShadow
            }
            composer.startReplaceGroup(-1647209279)
            sourceInformation(composer, "CC(remember):CrossShape.kt#9igjgp")
            var rememberedCenterConstraints = composer.rememberedValue()
            if (rememberedCenterConstraints === Composer.Empty) {
                rememberedCenterConstraints = { centerTo(parent) }
                composer.updateRememberedValue(rememberedCenterConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val centerConstraints = rememberedCenterConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // A 100 dp corner radius on a 70 dp box is limited to half the side, 35 dp. The
            // background and inner shadow therefore draw a full circle.
            val centerModifier: Modifier = with(scope) { Modifier.constrainAs(centerRef, centerConstraints) }
                .size(70.dp)
                .shadow(crossTopShadow, 1.dp, 2.dp, 10.dp)
                .background(themeColorsDelegate.value.bgColor, RoundedCornerShape(100.dp))
                .innerShadow(RoundedCornerShape(100.dp), centerShadowColor, 5.dp, 3.dp, 3.dp)
            composer.startReplaceGroup(-1647181955)
            sourceInformation(composer, "CC(remember):CrossShape.kt#9igjgp")
            // Example: dirty = 0x23 gives 0x23 and 0x70 = 0x20 = 32, so a new CrossShapeTap
            // wrapping the current onTap replaces the remembered one. For any other value of those
            // bits, the stored instance is reused.
            val tapChanged = dirty and 0x70 == 32
            var rememberedTap = composer.rememberedValue()
            if (tapChanged || rememberedTap === Composer.Empty) {
                rememberedTap = CrossShapeTap(onTap)
                composer.updateRememberedValue(rememberedTap)
            }
            @Suppress("UNCHECKED_CAST")
            val onCenterTap = rememberedTap as () -> Unit
            composer.endReplaceGroup()
            // The indication is null, so there is no ripple. Press feedback comes only from the
            // shadow colour switch driven by this same interaction source.
            val clickableModifier = centerModifier.clickable(centerInteractionSource, null, onClick = onCenterTap)
            val horizontalAlignment = Alignment.CenterHorizontally
            val verticalArrangement = Arrangement.Center
            // Column(verticalArrangement, horizontalAlignment) holding the "OK" label
            sourceInformationMarkerStart(composer, -483455358, "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo")
            // The measure policy centres the children on both axes, so the label sits in the
            // middle of the 70 dp circle.
            val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment)
            sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            // The modifier is materialized against this composer before it is stored on the node
            // at the end of the setup.
            val materializedModifier = composer.materializeModifier(clickableModifier)
            val nodeFactory = ComposeUiNode.Constructor
            sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // On first composition a new layout node is created from the factory. On later passes
            // the existing node is reused and only the changed properties are updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied only when the node is new or the stored hash
            // differs from the current one, which avoids repeating the same update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
            sourceInformationMarkerStart(composer, 1462707444, "C210@8461L312:CrossShape.kt#vuwzo3")
            // The label is the only child of the Column node. It is white, 18 sp, weight 700 and
            // uses the bundled sf_pro font, centred by both the text alignment and the column
            // policy.
            Text(
                "OK",
                Modifier,
                Color.White,
                18.sp,
                fontWeight = FontWeight.W700,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center
            )
            // The two markers opened just above are closed before endNode. The remaining three
            // close after it, matching the reverse order in which they were opened.
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // This closes the replace group opened right after the scope reset, so everything from
            // reference creation to the label belongs to one group.
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The effect lambda is rebuilt when the scope or channel instance changes. The start
            // and end states are passed along but do not act as keys.
            val effectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedEffect = composer.rememberedValue()
            if (effectChanged || rememberedEffect === Composer.Empty) {
                rememberedEffect = CrossShapeConstraintSideEffect(scope, start, end, channel)
                composer.updateRememberedValue(rememberedEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val sideEffect = rememberedEffect as () -> Unit
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the lambda after each composition that is applied successfully, so
            // it sees the constraints registered during this pass.
            SideEffect(sideEffect)
            // This closes the trace section opened at the start only when tracing is active, so it
            // stays paired with traceEventStart.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
