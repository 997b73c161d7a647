package com.sollano.remotecontroller.utils.connection.interfaces

/**
 * A key of the remote, handed to the brand controllers.
 */
sealed class DPadBtnType {
    data object Power : DPadBtnType()
    data object Back : DPadBtnType()
    data object Exit : DPadBtnType()
    data object Ok : DPadBtnType()
    data object Up : DPadBtnType()
    data object Down : DPadBtnType()
    data object Left : DPadBtnType()
    data object Right : DPadBtnType()
    data object Red : DPadBtnType()
    data object Green : DPadBtnType()
    data object Yellow : DPadBtnType()
    data object Blue : DPadBtnType()
    data object Guide : DPadBtnType()
    data object Previous : DPadBtnType()
    data object Next : DPadBtnType()
    data object Play : DPadBtnType()
    data object Pause : DPadBtnType()
    data object PlayPause : DPadBtnType()
    data object Home : DPadBtnType()
    data object Mute : DPadBtnType()
    data object VolumeUp : DPadBtnType()
    data object VolumeDown : DPadBtnType()
    data object ChUp : DPadBtnType()
    data object ChDown : DPadBtnType()
    data object Netflix : DPadBtnType()
    data object Youtube : DPadBtnType()
    data object MegoGo : DPadBtnType()

    /** Text typed on the keyboard screen. */
    data class Keyboard(val text: String) : DPadBtnType()

    /** A digit of the number pad. */
    data class Number(val number: Int) : DPadBtnType()

    /** A touchpad move by (x, y); (-1, -1) is a tap. */
    data class TouchPad(val x: Double, val y: Double) : DPadBtnType()
}
