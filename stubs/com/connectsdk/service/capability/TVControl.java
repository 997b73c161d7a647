package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): the TV's tuner. */
public interface TVControl extends CapabilityMethods {
    void channelUp(ResponseListener<Object> listener);
    void channelDown(ResponseListener<Object> listener);
}
