package com.connectsdk.core;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): the TV's on-screen keyboard state. */
public class TextInputStatusInfo {
    private final boolean focused;

    public TextInputStatusInfo(boolean focused) {
        this.focused = focused;
    }

    /** True while a text field on the TV has the focus. */
    public boolean isFocused() { return focused; }
}
