package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): the TV's power. */
public interface PowerControl extends CapabilityMethods {
    void powerOff(ResponseListener<Object> listener);
}
