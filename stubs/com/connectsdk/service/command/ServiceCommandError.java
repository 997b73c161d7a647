package com.connectsdk.service.command;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): why a TV command or connection failed. */
public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
