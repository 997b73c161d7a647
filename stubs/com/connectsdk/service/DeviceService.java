package com.connectsdk.service;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): a protocol a TV speaks.
 */
public class DeviceService {
    /** How a TV asks the user to allow a new remote. */
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    private final ServiceDescription serviceDescription;
    protected ConnectableDevice device;
    /** What the app asks for; null lets the TV choose. */
    protected PairingType pairingType;

    public DeviceService(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public ServiceDescription getServiceDescription() { return serviceDescription; }

    public String getServiceId() { return serviceDescription.getServiceID(); }

    /** Called by ConnectableDevice.addService. */
    public void setDevice(ConnectableDevice device) { this.device = device; }

    /** HIGH for the capabilities this service implements. */
    public CapabilityMethods.CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> capability) {
        return capability.isInstance(this) ? CapabilityMethods.CapabilityPriorityLevel.HIGH
                : CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    /** A service without a command channel refuses every command. */
    public void sendCommand(ServiceCommand command) {
        if (command.getResponseListener() != null) {
            command.getResponseListener().onError(new ServiceCommandError(getServiceId() + " takes no commands"));
        }
    }

    /** Whether connect() opens a session; a service that only describes the TV needs none. */
    public boolean isConnectable() { return false; }
    public boolean isConnected() { return false; }
    public void connect() { }
    public void setPairingType(PairingType pairingType) { this.pairingType = pairingType; }
    public void sendPairingKey(String pairingKey) { }
    public void cancelPairing() { }
}
