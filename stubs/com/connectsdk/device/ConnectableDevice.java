package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.CapabilityMethods;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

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
    private final List<DeviceService> services = new CopyOnWriteArrayList<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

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

    /** The id of the service the TV was found with, e.g. "webOS TV" or "DIAL"; webOS wins. */
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }

    public Collection<DeviceService> getServices() { return services; }

    public void addService(DeviceService service) {
        services.add(service);
        service.setDevice(this);
        if (serviceId == null || WebOSTVService.ID.equals(service.getServiceId())) serviceId = service.getServiceId();
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService service : services) {
            if (name.equals(service.getServiceId())) return service;
        }
        return null;
    }

    /** The first service that implements the capability, or null. */
    public <T extends CapabilityMethods> T getCapability(Class<T> capability) {
        // This stub returns the first service that matches. ConnectSDK's ConnectableDevice returns
        // the matching service with the highest capability priority level.
        for (DeviceService service : services) {
            if (capability.isInstance(service)) return capability.cast(service);
        }
        return null;
    }

    public List<ConnectableDeviceListener> getListeners() { return listeners; }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) { listeners.remove(listener); }

    /** Runs the event for each listener on the main thread. */
    public void notifyListeners(Consumer<ConnectableDeviceListener> event) {
        Handler main = new Handler(Looper.getMainLooper());
        for (ConnectableDeviceListener listener : listeners) main.post(() -> event.accept(listener));
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        for (DeviceService service : services) service.setPairingType(pairingType);
    }

    /** Connects every service that holds a session; a TV with none is ready at once. */
    public void connect() {
        boolean connecting = false;
        for (DeviceService service : services) {
            if (service.isConnectable()) {
                connecting = true;
                service.connect();
            }
        }
        if (!connecting) notifyListeners(listener -> listener.onDeviceReady(this));
    }

    /**
     * This stub is true once any connectable service is connected, and false when no service is
     * connectable. ConnectSDK's ConnectableDevice counts non-connectable services as connected and
     * requires every service to be connected.
     */
    public boolean isConnected() {
        for (DeviceService service : services) {
            if (service.isConnectable() && service.isConnected()) return true;
        }
        return false;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService service : services) service.sendPairingKey(pairingKey);
    }

    public void cancelPairing() {
        for (DeviceService service : services) service.cancelPairing();
    }
}
