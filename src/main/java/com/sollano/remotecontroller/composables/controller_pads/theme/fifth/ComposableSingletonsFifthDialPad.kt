/*
 * Holds eleven shared composable lambdas, each created once by composableLambdaInstance around a
 * call to one of the ComposableSingletonsFifthDialPad functions. Because they are vals of an
 * object, each lambda is built the first time the object is accessed, and the same instance is
 * then handed out on every composition, so its identity stays stable. A caller invokes a property
 * with a Composer and an Int of change flags, and the wrapped function emits its content into that
 * composer. The properties share no other state and can be read in any order.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The backtick name contains a dollar sign, which Kotlin accepts as an identifier, so any code
 * that refers to this object must quote it the same way.
 */
internal object `ComposableSingletons$FifthDialPadKt` {
    /**
     * Silences the naming inspection that objects to underscores in the lambda_N property names;
     * listing the same id many times acts the same as listing it once.
     */
    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -267858072,
            false,
            @Composable { ComposableSingletonsFifthDialPad1() }
        ) as Function2<Composer, Int, Unit>

    /**
     * In each property the integer is the group key the composer records for that lambda, and
     * false is the tracked flag; every property here uses a different key.
     */
    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1357633647,
            false,
            @Composable { ComposableSingletonsFifthDialPad4() }
        ) as Function2<Composer, Int, Unit>

    /**
     * The unchecked cast exposes the ComposableLambda as (Composer, Int) -> Unit, which is the
     * shape a parameterless composable takes when it is invoked with a composer and change flags.
     */
    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1065471920,
            false,
            @Composable { ComposableSingletonsFifthDialPad5() }
        ) as Function2<Composer, Int, Unit>

    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -716132271,
            false,
            @Composable { ComposableSingletonsFifthDialPad6() }
        ) as Function2<Composer, Int, Unit>

    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -18439622,
            false,
            @Composable { ComposableSingletonsFifthDialPad7() }
        ) as Function2<Composer, Int, Unit>

    /**
     * Callers receive this shared instance rather than their own lambda, so changing which
     * function a property wraps changes what every caller of that property draws.
     */
    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_6: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            713735833,
            false,
            @Composable { ComposableSingletonsFifthDialPad8() }
        ) as Function2<Composer, Int, Unit>

    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_7: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            485009072,
            false,
            @Composable { ComposableSingletonsFifthDialPad9() }
        ) as Function2<Composer, Int, Unit>

    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_8: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1182701721,
            false,
            @Composable { ComposableSingletonsFifthDialPad10() }
        ) as Function2<Composer, Int, Unit>

    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_9: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1914877176,
            false,
            @Composable { ComposableSingletonsFifthDialPad11() }
        ) as Function2<Composer, Int, Unit>

    /**
     * Property and function numbers do not line up: lambda_1 runs Pad1, lambda_2 to lambda_9 run
     * Pad4 to Pad11, and lambda_10 and lambda_11 run Pad2 and Pad3. Match a property by the
     * function it calls, not by its suffix.
     */
    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_10: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1686150415,
            false,
            @Composable { ComposableSingletonsFifthDialPad2() }
        ) as Function2<Composer, Int, Unit>

    @Suppress("ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName", "ObjectPropertyName")
    internal val lambda_11: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -372064978,
            false,
            @Composable { ComposableSingletonsFifthDialPad3() }
        ) as Function2<Composer, Int, Unit>
}
