package com.connectsdk.service.capability.listeners;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): told the TV's answer to a command. */
public interface ResponseListener<T> extends ErrorListener {
    void onSuccess(T object);
}
