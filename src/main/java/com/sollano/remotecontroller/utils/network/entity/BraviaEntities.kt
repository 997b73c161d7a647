/*
 * Builds a fixed registration request with method actRegister, id 3 and version 1.0.
 */
package com.sollano.remotecontroller.utils.network.entity

fun createAuthBody(): BraviaAuthBody {
    // The second param is a one-element list, not a bare SecondParams.
    return BraviaAuthBody(
        "actRegister", 3, arrayListOf(
            MainParams("Stick-remote:99", "Stick-remote", "private"),
            arrayListOf(SecondParams("Stick-remote:99", "Stick-remote", "WOL", "yes"))
        ), "1.0"
    )
}
