package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): the DIAL service, which only
 * describes the TV (its manufacturer tells the app a Vizio).
 */
public class DIALService extends DeviceService {
    public static final String ID = "DIAL";

    /** The DIAL application names that discovery asks TVs about. */
    static final List<String> registeredApps = new ArrayList<>();

    public DIALService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    public static void registerApp(String appId) {
        if (!registeredApps.contains(appId)) registeredApps.add(appId);
    }
}
