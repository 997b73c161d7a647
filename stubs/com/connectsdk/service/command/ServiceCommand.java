/*
 * Unlike ConnectSDK's class, this stub has no send method and no HTTP method; it only holds its
 * four constructor values.
 */
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): one raw command for a service,
 * sent with DeviceService.sendCommand.
 */
public class ServiceCommand {
    private final DeviceService service;
    private final String target;
    private final Object payload;
    private final ResponseListener<Object> responseListener;

    public ServiceCommand(DeviceService service, String target, Object payload, ResponseListener<Object> listener) {
        this.service = service;
        this.target = target;
        this.payload = payload;
        this.responseListener = listener;
    }

    public DeviceService getService() { return service; }
    public String getTarget() { return target; }
    public Object getPayload() { return payload; }
    public ResponseListener<Object> getResponseListener() { return responseListener; }
}
