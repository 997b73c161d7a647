package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): the TV's remote-control keys. */
public interface KeyControl extends CapabilityMethods {
    /**
     * ConnectSDK's KeyCode also has DASH; this one has none.
     */
    enum KeyCode { NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9, ENTER }

    void up(ResponseListener<Object> listener);
    void down(ResponseListener<Object> listener);
    void left(ResponseListener<Object> listener);
    void right(ResponseListener<Object> listener);
    void back(ResponseListener<Object> listener);
    void home(ResponseListener<Object> listener);
    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);
}
