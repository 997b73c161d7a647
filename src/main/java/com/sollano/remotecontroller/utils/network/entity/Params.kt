/*
 * Holds four required fields: Cmd, DataOfCmd, the Option flag and TypeOfRemote.
 */
package com.sollano.remotecontroller.utils.network.entity

data class Params(
    val Cmd: String, val DataOfCmd: String, val Option: Boolean, val TypeOfRemote: String
)
