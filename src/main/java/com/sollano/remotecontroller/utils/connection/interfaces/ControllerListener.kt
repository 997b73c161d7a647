package com.sollano.remotecontroller.utils.connection.interfaces

/**
 * What the remote screens call: a key press, or a touchpad gesture.
 */
interface ControllerListener {
    fun onPadButtonClick(btnType: DPadBtnType)

    fun onTouch(data: DPadBtnType.TouchPad, handleClick: Boolean)
}
