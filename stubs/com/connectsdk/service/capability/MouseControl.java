package com.connectsdk.service.capability;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): the TV's pointer. */
public interface MouseControl extends CapabilityMethods {
    void connectMouse();
    void click();
    void move(double dx, double dy);
}
