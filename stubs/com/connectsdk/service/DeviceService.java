package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): a protocol a TV speaks.
 */
public class DeviceService {
    private final ServiceDescription serviceDescription;

    public DeviceService(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public ServiceDescription getServiceDescription() { return serviceDescription; }

    public String getServiceId() { return serviceDescription.getServiceID(); }
}
