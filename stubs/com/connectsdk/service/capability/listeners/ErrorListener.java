package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): told when a TV command fails. */
public interface ErrorListener {
    void onError(ServiceCommandError error);
}
