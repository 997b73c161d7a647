package com.connectsdk.service.capability;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): what every capability is. */
public interface CapabilityMethods {
    /** How well a service handles a capability. */
    enum CapabilityPriorityLevel { NOT_SUPPORTED, HIGH }
}
