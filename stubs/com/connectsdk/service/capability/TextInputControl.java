package com.connectsdk.service.capability;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): typing into the TV's text fields. */
public interface TextInputControl extends CapabilityMethods {
    interface TextInputStatusListener extends ResponseListener<TextInputStatusInfo> { }

    void sendText(String input);
    void sendEnter();
    void sendDelete();
    void subscribeTextInputStatus(TextInputStatusListener listener);
}
