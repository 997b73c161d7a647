package com.connectsdk.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): the DIAL service.
 */
public class DIALService {
    /** The DIAL application names that discovery asks TVs about. */
    static final List<String> registeredApps = new ArrayList<>();

    public static void registerApp(String appId) {
        if (!registeredApps.contains(appId)) registeredApps.add(appId);
    }
}
