package com.connectsdk.device;

import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): a TV found on the network, with
 * the services it was found with.
 */
public class ConnectableDevice {
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String id;
    private String serviceId;
    private final List<DeviceService> services = new ArrayList<>();

    public ConnectableDevice() {
    }

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String modelNumber) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    /** The id of the service the TV was found with, e.g. "webOS TV" or "DIAL". */
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }

    public Collection<DeviceService> getServices() { return services; }

    public void addService(DeviceService service) {
        services.add(service);
        if (serviceId == null) serviceId = service.getServiceId();
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService service : services) {
            if (name.equals(service.getServiceId())) return service;
        }
        return null;
    }
}
