/*
 * Supplies the content of a ConstraintLayout as a Composer-driven function that lays out three
 * components placed through refs from the shared ConstraintLayoutScope: a vertical pad labelled
 * "Vol", a centre row, and a vertical pad labelled "Ch". The centre row holds a column with a
 * keyboard button above a second button, and beside that column an area that fades in and out with
 * isHomeAndBackNeeded. Each tap lambda is remembered and forwards to onTap or onTapKeyboard, and
 * is rebuilt only when its bits of dirty match or nothing is remembered yet. The body must run in
 * order: refs are reset and created first, then components are emitted between balanced group and
 * node markers, and finally a remembered SideEffect receives scope, start, end and channel once
 * the composition is applied.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.sollano.remotecontroller.composables.PadButtonsKt
import com.sollano.remotecontroller.ui.theme.ColorKt

import kotlinx.coroutines.channels.Channel

/**
 * Acts as the content lambda of a ConstraintLayout. It takes the layout's shared state
 * (contentTracker, compositionSource, start, end, channel) and its scope, plus the enclosing
 * composable's flag word dirty and its button settings. cornerRadius is passed to every button,
 * onTap receives a tag string from the pad and centre buttons, and onTapKeyboard is used only by
 * the keyboard button.
 */
internal class ThirdVolChPads1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val dirty: Int,
    private val cornerRadius: Float,
    private val onTap: (tag: String) -> Unit,
    private val isHomeAndBackNeeded: Boolean,
    private val onTapKeyboard: () -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * Emits the whole pad on each composition pass. The changed argument carries the caller's
     * change bits, and every start marker, replace group and node opened here is closed before the
     * method returns.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ComposerKt.sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // Kotlin gives infix "and" a higher precedence than "==", so this tests (changed and 3) ==
        // 2. For example, changed = 2 with a skipping composer skips the whole body, while changed
        // = 3 always recomposes.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing starts only after the skip check, so an early return never leaves an unmatched
        // traceEventStart; the matching traceEventEnd comes at the very end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -74958949, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // Writes the shared contentTracker state on every run of the content, before any component
        // is emitted.
        contentTracker.value = Unit
        // Only an Unknown source is overwritten; a value already set to anything else stays as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the scope before any refs are created, so each pass builds its refs anew instead
        // of adding to those from the last pass.
        scope.reset()
        composer.startReplaceGroup(-722947363)
        ComposerKt.sourceInformation(
            composer,
            "C59@2656L159,81@3490L67,84@3587L69,57@2568L1098,90@3736L181,89@3676L6334,246@10108L159,267@10897L63,270@10990L65,244@10020L1045:ThirdVolChPads.kt#pblxxb"
        )
        // The destructuring order decides which ref each constraint lambda and constrainAs call
        // below targets; swapping names here would swap the placements.
        val (volButtons, chButtons, centerButtons) = scope.createRefs()

        // Volume up/down pad
        composer.startReplaceGroup(807959324)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        // The Vol constraint lambda captures centerButtons, so it is rebuilt whenever that ref
        // differs from the one compared on the previous pass.
        val centerChanged = composer.changed(centerButtons)
        var volConstraints = composer.rememberedValue()
        if (centerChanged || volConstraints == Composer.Companion_2.getEmpty()) {
            volConstraints = `ThirdVolChPadsKt$ThirdVolChPads$1$1$1`(centerButtons)
            composer.updateRememberedValue(volConstraints)
        }
        composer.endReplaceGroup()
        val volModifier = SizeKt.`wrapContentHeight$default`(
            scope.constrainAs(
                Modifier.Companion_2 as Modifier,
                volButtons,
                volConstraints as Function1<ConstrainScope, Unit>
            ),
            null, false, 3, null
        )
        // The 12dp gap is used twice: as the Vol pad's end padding and as the Ch pad's start
        // padding.
        val gap = 12f
        // The default mask 11 (binary 1011) keeps start, top and bottom at their defaults, so only
        // the end padding of 12dp is applied.
        val applyingModifier = PaddingKt.`padding_qDBjuR0$default`(volModifier, 0f, 0f, Dp.constructor_impl(gap), 0f, 11, null)
        val blackShadow = ColorKt.getBlackSecondInnerShadow()
        val whiteShadow = ColorKt.getWhiteSecondInnerShadow()
        // These sizes give the 2dp, 2dp and 3dp shadow arguments that all four buttons pass.
        val small = 2f
        val shadowDp = Dp.constructor_impl(small)
        val shadowDp1 = Dp.constructor_impl(small)
        val medium = 3f
        val shadowDp2 = Dp.constructor_impl(medium)
        // Mask 14 leaves startY, endY and tileMode at their defaults, so the two theme colours run
        // down the full height of the button. Each button builds its own identical brush on every
        // pass.
        val verticalGradient = Brush.Companion.`verticalGradient_8A_3gB4$default`(
            Brush.Companion,
            listOf(
                Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
            ),
            0f, 0f, 0, 14, null
        )
        // Drawable resource ids taken from the R class of another package; they become the up and
        // down icons of the Vol pad.
        val volumeUpIcon = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.volum_up_icon
        val volumeDownIcon = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.volum_down_icon
        composer.startReplaceGroup(807985920)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        // The remembered lambda is rebuilt only when dirty's bits under 0x70000 equal exactly
        // 0x20000, or when nothing has been stored yet. Otherwise the lambda from an earlier pass,
        // with its captured onTap, is reused.
        val onTapChanged = dirty and 0x70000 == 131072
        var volumeUp = composer.rememberedValue()
        if (onTapChanged || volumeUp == Composer.Companion_2.getEmpty()) {
            volumeUp = `ThirdVolChPadsKt$ThirdVolChPads$1$2$1`(onTap)
            composer.updateRememberedValue(volumeUp)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(807989026)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        // This uses the same test as the up lambda, but it sits in its own replace group, so the
        // down lambda keeps a separate remembered slot.
        val onTapChanged1 = dirty and 0x70000 == 131072
        var volumeDown = composer.rememberedValue()
        if (onTapChanged1 || volumeDown == Composer.Companion_2.getEmpty()) {
            volumeDown = `ThirdVolChPadsKt$ThirdVolChPads$1$3$1`(onTap)
            composer.updateRememberedValue(volumeDown)
        }
        composer.endReplaceGroup()
        // The flag argument moves dirty's bits 0x1C00 up by 9 into 0x380000 and ORs in 0xc00c00.
        // For example, dirty = 0x800 gives 0x100000 | 0xc00c00 = 0xd00c00.
        PadButtonsKt.PadVerticalButton_IGDF4fY(
            applyingModifier, volumeUp as Function0<Unit>, volumeDown as Function0<Unit>, "Vol",
            volumeUpIcon, volumeDownIcon, cornerRadius, verticalGradient, 0f, 0L, whiteShadow, blackShadow,
            shadowDp, shadowDp1, shadowDp2, 0f, composer,
            dirty shl 9 and 0x380000 or 0xc00c00, 28086, 33536
        )

        // Keyboard and centre buttons, with Home/Back fading in below
        composer.startReplaceGroup(807993906)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        var centerConstraints = composer.rememberedValue()
        // This remember has no key, so the singleton constraint lambda is stored once and reused
        // on every later pass.
        if (centerConstraints == Composer.Companion_2.getEmpty()) {
            centerConstraints = `ThirdVolChPadsKt$ThirdVolChPads$1$4$1`.INSTANCE
            composer.updateRememberedValue(centerConstraints)
        }
        composer.endReplaceGroup()
        // This modifier is given to the outer Row node below, which puts the whole centre block
        // under the centerButtons ref.
        val centerModifier = scope.constrainAs(
            Modifier.Companion_2 as Modifier,
            centerButtons,
            centerConstraints as Function1<ConstrainScope, Unit>
        )
        ComposerKt.sourceInformationMarkerStart(composer, 693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo")
        // The outer row arranges its children from the start and aligns them to the top.
        val rowMeasure = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion_2.getTop(), composer, 0)
        ComposerKt.sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val compositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, centerModifier)
        val constructor = ComposeUiNode.Companion_2.getConstructor()
        ComposerKt.sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
        // Node emission goes ahead only when the composer's applier is an Applier; otherwise
        // invalidApplier is called before any node is touched.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node is reused
        // and only its changed properties are set below.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val rowUpdater = Updater.constructor_impl(composer)
        Updater.set_impl_2(rowUpdater, rowMeasure, ComposeUiNode.Companion_2.getSetMeasurePolicy())
        Updater.set_impl_2(rowUpdater, compositionLocalMap, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals())
        val setCompositeKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash()
        // The composite key hash is written to the node only on insertion or when it differs from
        // the remembered hash, which avoids repeating the same write on every pass.
        if (rowUpdater.inserting || rowUpdater.rememberedValue() != currentCompositeKeyHash) {
            rowUpdater.updateRememberedValue(currentCompositeKeyHash)
            rowUpdater.apply(currentCompositeKeyHash, setCompositeKeyHash)
        }
        Updater.set_impl_2(rowUpdater, materializeModifier, ComposeUiNode.Companion_2.getSetModifier())
        ComposerKt.sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
        // The outer row's scope is kept in this variable because the AnimatedVisibility call
        // further down needs a RowScope receiver.
        val rowScope: RowScope = RowScopeInstance.INSTANCE
        ComposerKt.sourceInformationMarkerStart(composer, 37522269, "C97@3942L2720,173@6986L3014,165@6676L3324:ThirdVolChPads.kt#pblxxb")

        val columnModifier = SizeKt.`wrapContentHeight$default`(Modifier.Companion_2 as Modifier, null, false, 3, null)
        val center = Arrangement.INSTANCE.getCenter() as Arrangement.Vertical
        val centerHorizontally = Alignment.Companion_2.getCenterHorizontally()
        ComposerKt.sourceInformationMarkerStart(composer, -483455358, "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo")
        // The column centres its children vertically and horizontally, so the keyboard row and the
        // button below it line up on a shared centre line.
        val columnMeasure = ColumnKt.columnMeasurePolicy(center, centerHorizontally, composer, 54)
        ComposerKt.sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
        val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val compositionLocalMap1 = composer.currentCompositionLocalMap
        val materializeModifier1 = ComposedModifierKt.materializeModifier(composer, columnModifier)
        val constructor1 = ComposeUiNode.Companion_2.getConstructor()
        ComposerKt.sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor1)
        } else {
            composer.useNode()
        }
        val columnUpdater = Updater.constructor_impl(composer)
        Updater.set_impl_2(columnUpdater, columnMeasure, ComposeUiNode.Companion_2.getSetMeasurePolicy())
        Updater.set_impl_2(columnUpdater, compositionLocalMap1, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals())
        val setCompositeKeyHash1 = ComposeUiNode.Companion_2.getSetCompositeKeyHash()
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != currentCompositeKeyHash1) {
            columnUpdater.updateRememberedValue(currentCompositeKeyHash1)
            columnUpdater.apply(currentCompositeKeyHash1, setCompositeKeyHash1)
        }
        Updater.set_impl_2(columnUpdater, materializeModifier1, ComposeUiNode.Companion_2.getSetModifier())
        ComposerKt.sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
        ComposerKt.sourceInformationMarkerStart(composer, 1310317961, "C103@4185L1234,152@6263L79,133@5437L1211:ThirdVolChPads.kt#pblxxb")

        ComposerKt.sourceInformationMarkerStart(composer, 693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo")
        val innerRowModifier = Modifier.Companion_2 as Modifier
        // The inner row uses a plain Modifier and holds only the keyboard button.
        val innerRowMeasure = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion_2.getTop(), composer, 0)
        ComposerKt.sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
        val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val compositionLocalMap2 = composer.currentCompositionLocalMap
        val materializeModifier2 = ComposedModifierKt.materializeModifier(composer, innerRowModifier)
        val constructor2 = ComposeUiNode.Companion_2.getConstructor()
        ComposerKt.sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor2)
        } else {
            composer.useNode()
        }
        val innerRowUpdater = Updater.constructor_impl(composer)
        Updater.set_impl_2(innerRowUpdater, innerRowMeasure, ComposeUiNode.Companion_2.getSetMeasurePolicy())
        Updater.set_impl_2(innerRowUpdater, compositionLocalMap2, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals())
        val setCompositeKeyHash2 = ComposeUiNode.Companion_2.getSetCompositeKeyHash()
        if (innerRowUpdater.inserting || innerRowUpdater.rememberedValue() != currentCompositeKeyHash2) {
            innerRowUpdater.updateRememberedValue(currentCompositeKeyHash2)
            innerRowUpdater.apply(currentCompositeKeyHash2, setCompositeKeyHash2)
        }
        Updater.set_impl_2(innerRowUpdater, materializeModifier2, ComposeUiNode.Companion_2.getSetModifier())
        ComposerKt.sourceInformationMarkerStart(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
        ComposerKt.sourceInformationMarkerStart(composer, -774687101, "C121@5035L79,104@4211L1190:ThirdVolChPads.kt#pblxxb")

        // Keyboard button
        val keyboardModifier = SizeKt.`wrapContentWidth$default`(Modifier.Companion_2 as Modifier, null, false, 3, null)
        val whiteShadow1 = ColorKt.getWhiteSecondInnerShadow()
        val shadowDp3 = Dp.constructor_impl(small)
        val shadowDp4 = Dp.constructor_impl(small)
        val shadowDp5 = Dp.constructor_impl(medium)
        val verticalGradient1 = Brush.Companion.`verticalGradient_8A_3gB4$default`(
            Brush.Companion,
            listOf(
                Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
            ),
            0f, 0f, 0, 14, null
        )
        val vertical = 16f
        val verticalPadding = Dp.constructor_impl(vertical)
        val horizontal = 24f
        // Content padding is 24dp on the left and right and 16dp on the top and bottom.
        val contentPadding = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(horizontal), verticalPadding)
        composer.startReplaceGroup(-1548985303)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        // Keyboard taps use a different flag field from onTap: the lambda is rebuilt when dirty's
        // bits under 0xe000 equal exactly 0x4000.
        val keyboardChanged = dirty and 0xe000 == 16384
        var keyboardTap = composer.rememberedValue()
        if (keyboardChanged || keyboardTap == Composer.Companion_2.getEmpty()) {
            keyboardTap = `ThirdVolChPadsKt$ThirdVolChPads$1$5$1$1$1$1`(onTapKeyboard)
            composer.updateRememberedValue(keyboardTap)
        }
        composer.endReplaceGroup()
        // Here dirty's bits 0x1C00 are shifted right by 3 into 0x380, the same source bits that
        // the pad calls shift into 0x380000. The button content is the first shared composable
        // singleton.
        PadButtonsKt.PadSimpleButton_q_mzS7Q(
            keyboardModifier, keyboardTap as Function0<Unit>, cornerRadius, whiteShadow1,
            shadowDp3, shadowDp4, shadowDp5, 0f, verticalGradient1, 0L, contentPadding, null,
            `ComposableSingletons$ThirdVolChPadsKt`.INSTANCE.`getLambda_1$app_proRelease`(), composer,
            dirty shr 3 and 0x380 or 0x61b6c06, 384, 2688
        )
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        // endNode closes the inner row. The marker ends around it balance the five marker starts
        // opened for that row, and a mismatch would corrupt the composer's group structure.
        composer.endNode()
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)

        // Button below the keyboard button
        val wrapContentWidth = PaddingKt.`padding_qDBjuR0$default`(
            SizeKt.`wrapContentWidth$default`(Modifier.Companion_2 as Modifier, null, false, 3, null),
            0f, Dp.constructor_impl(8f), 0f, 0f, 13, null
        )
        val whiteShadow2 = ColorKt.getWhiteSecondInnerShadow()
        val shadowDp6 = Dp.constructor_impl(small)
        val shadowDp7 = Dp.constructor_impl(small)
        val shadowDp8 = Dp.constructor_impl(medium)
        val verticalGradient2 = Brush.Companion.`verticalGradient_8A_3gB4$default`(
            Brush.Companion,
            listOf(
                Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
            ),
            0f, 0f, 0, 14, null
        )
        val verticalPadding1 = Dp.constructor_impl(vertical)
        val contentPadding1 = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(horizontal), verticalPadding1)
        composer.startReplaceGroup(873616426)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        // This uses the same onTap flag test as the Vol lambdas, so all onTap lambdas are rebuilt
        // together.
        val onTapChanged2 = dirty and 0x70000 == 131072
        var centerTap = composer.rememberedValue()
        if (onTapChanged2 || centerTap == Composer.Companion_2.getEmpty()) {
            centerTap = `ThirdVolChPadsKt$ThirdVolChPads$1$5$1$2$1`(onTap)
            composer.updateRememberedValue(centerTap)
        }
        composer.endReplaceGroup()
        // This call passes the same flags and padding as the keyboard button, but its tap lambda
        // and its content (the second composable singleton) are different.
        PadButtonsKt.PadSimpleButton_q_mzS7Q(
            wrapContentWidth, centerTap as Function0<Unit>, cornerRadius, whiteShadow2,
            shadowDp6, shadowDp7, shadowDp8, 0f, verticalGradient2, 0L, contentPadding1, null,
            `ComposableSingletons$ThirdVolChPadsKt`.INSTANCE.`getLambda_2$app_proRelease`(), composer,
            dirty shr 3 and 0x380 or 0x61b6c06, 384, 2688
        )
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        // endNode closes the column, so the AnimatedVisibility below becomes the outer row's next
        // child and sits beside the column.
        composer.endNode()
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)

        // Home and Back buttons fade in and out
        AnimatedVisibilityKt.AnimatedVisibility(
            rowScope, isHomeAndBackNeeded, null,
            EnterExitTransitionKt.`fadeIn$default`(AnimationSpecKt.`tween$default`(500, 0, null, 6, null), 0f, 2, null),
            EnterExitTransitionKt.`fadeOut$default`(AnimationSpecKt.`tween$default`(500, 0, null, 6, null), 0f, 2, null),
            null,
            ComposableLambdaKt.rememberComposableLambda(
                -804984574, true,
                `ThirdVolChPadsKt$ThirdVolChPads$1$5$2`(onTap, cornerRadius), composer, 54
            ),
            composer, 0x186c06 or (dirty shr 3 and 0x70), 18
        )
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        // This closes the outer row; the marker ends here balance the markers opened at the row's
        // start.
        composer.endNode()
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)
        ComposerKt.sourceInformationMarkerEnd(composer)

        // Channel up/down pad
        composer.startReplaceGroup(808197788)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        // The Ch pad's constraints are keyed on centerButtons in the same way as the Vol pad's.
        val centerChanged1 = composer.changed(centerButtons)
        var chConstraints = composer.rememberedValue()
        if (centerChanged1 || chConstraints == Composer.Companion_2.getEmpty()) {
            chConstraints = `ThirdVolChPadsKt$ThirdVolChPads$1$6$1`(centerButtons)
            composer.updateRememberedValue(chConstraints)
        }
        composer.endReplaceGroup()
        // Mask 14 (binary 1110) leaves only the start padding set, so the Ch pad gets a 12dp start
        // gap to mirror the Vol pad's 12dp end gap.
        val chModifier = PaddingKt.`padding_qDBjuR0$default`(
            SizeKt.`wrapContentHeight$default`(
                scope.constrainAs(
                    Modifier.Companion_2 as Modifier,
                    chButtons,
                    chConstraints as Function1<ConstrainScope, Unit>
                ),
                null, false, 3, null
            ),
            Dp.constructor_impl(gap), 0f, 0f, 0f, 14, null
        )
        val verticalGradient3 = Brush.Companion.`verticalGradient_8A_3gB4$default`(
            Brush.Companion,
            listOf(
                Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
            ),
            0f, 0f, 0, 14, null
        )
        val whiteShadow3 = ColorKt.getWhiteSecondInnerShadow()
        val shadowDp9 = Dp.constructor_impl(small)
        val shadowDp10 = Dp.constructor_impl(small)
        val shadowDp11 = Dp.constructor_impl(medium)
        val chevronUp = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.chevron_gray_up
        val chevronDown = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.chevron_gray_down
        composer.startReplaceGroup(808222940)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        // Channel up and channel down each have their own remembered slot and the same onTap flag
        // test as the Vol lambdas.
        val onTapChanged3 = dirty and 0x70000 == 131072
        var channelUp = composer.rememberedValue()
        if (onTapChanged3 || channelUp == Composer.Companion_2.getEmpty()) {
            channelUp = `ThirdVolChPadsKt$ThirdVolChPads$1$7$1`(onTap)
            composer.updateRememberedValue(channelUp)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(808225918)
        ComposerKt.sourceInformation(composer, "CC(remember):ThirdVolChPads.kt#9igjgp")
        val onTapChanged4 = dirty and 0x70000 == 131072
        var channelDown = composer.rememberedValue()
        if (onTapChanged4 || channelDown == Composer.Companion_2.getEmpty()) {
            channelDown = `ThirdVolChPadsKt$ThirdVolChPads$1$8$1`(onTap)
            composer.updateRememberedValue(channelDown)
        }
        composer.endReplaceGroup()
        // This follows the Vol call, except that it passes chevron icons and passes 0L where the
        // Vol pad passes the black shadow colour; its last int argument also differs.
        PadButtonsKt.PadVerticalButton_IGDF4fY(
            chModifier, channelUp as Function0<Unit>, channelDown as Function0<Unit>, "Ch",
            chevronUp, chevronDown, cornerRadius, verticalGradient3, 0f, 0L, whiteShadow3, 0L,
            shadowDp9, shadowDp10, shadowDp11, 0f, composer,
            dirty shl 9 and 0x380000 or 0xc00c00, 28038, 35584
        )
        // Closes the replace group opened before the refs were created, which keeps the composer's
        // groups balanced.
        composer.endReplaceGroup()

        // Hands the new constraint sets back to the ConstraintLayout after composition
        ComposerKt.sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
        // Boolean "or" does not short-circuit, so both changedInstance checks run on every pass
        // and the composer's slot reads stay in the same order.
        val scopeOrChannelChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
        var sideEffect = composer.rememberedValue()
        if (scopeOrChannelChanged || sideEffect == Composer.Companion_2.getEmpty()) {
            // The effect lambda captures scope, start, end and channel, and is rebuilt only when
            // the scope or channel instance changes.
            sideEffect = `ThirdVolChPadsKt$1$1`(scope, start, end, channel)
            composer.updateRememberedValue(sideEffect)
        }
        ComposerKt.sourceInformationMarkerEnd(composer)
        // SideEffect runs its lambda only after this composition has been applied, so the lambda
        // sees the constraints declared above by constrainAs.
        EffectsKt.SideEffect(sideEffect as Function0<Unit>, composer, 0)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
