/*
 * Unlike ConnectSDK's class, this stub keeps only seven text fields, with no port, service URI,
 * version or response headers, and no constructor that takes them.
 */
package com.connectsdk.service.config;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): what a TV's device description
 * says about one of its services.
 */
public class ServiceDescription {
    private String serviceID;
    private String ipAddress;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private String UUID;

    public String getServiceID() { return serviceID; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getUUID() { return UUID; }
    public void setUUID(String UUID) { this.UUID = UUID; }
}
