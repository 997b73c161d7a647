/*
 * Unlike ConnectSDK's DiscoveryManager, which runs several discovery providers and keeps searching
 * until stop() is called, this one has no stop(): each start() sends one SSDP round for the webOS
 * and DIAL search types and listens for three seconds. It also never reports a TV as gone, so
 * onDeviceRemoved is never called and found TVs stay in the map.
 */
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): finds TVs on the network by SSDP
 * (M-SEARCH, then the UPnP device description each answer points to).
 */
public class DiscoveryManager {
    /** Where M-SEARCH goes: a comma list of host:port. */
    public static final String TARGET_PROPERTY = "remote.ssdp.target";
    public static final String WEBOS_ST = "urn:lge-com:service:webos-second-screen:1";
    public static final String DIAL_ST = "urn:dial-multiscreen-org:service:dial:1";
    private static final int SEARCH_MILLIS = 3000;

    private static DiscoveryManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    /** Every TV found so far, by IP address. */
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        instance = new DiscoveryManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) throw new Error("Call DiscoveryManager.init(Context) first");
        return instance;
    }

    public Context getContext() { return context; }

    /** Adds the listener and tells it the TVs already found. */
    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        for (ConnectableDevice device : devices.values()) main.post(() -> listener.onDeviceAdded(this, device));
    }

    public void removeListener(DiscoveryManagerListener listener) { listeners.remove(listener); }

    /** Searches in the background for a few seconds; each TV is reported as its answer comes. */
    public void start() {
        Thread search = new Thread(this::search, "ssdp-search");
        search.setDaemon(true);
        search.start();
    }

    private void search() {
        try (DatagramSocket socket = new DatagramSocket()) {
            IOException unreachable = null;
            int sent = 0;
            // ConnectSDK always multicasts to this default address; the property can point the
            // search at other hosts instead.
            for (String target : System.getProperty(TARGET_PROPERTY, "239.255.255.250:1900").split(",")) {
                String[] hostPort = target.trim().split(":");
                for (String st : new String[]{WEBOS_ST, DIAL_ST}) {
                    byte[] search = ("M-SEARCH * HTTP/1.1\r\nHOST: " + target.trim() + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: "
                            + st + "\r\n\r\n").getBytes();
                    try {
                        socket.send(new DatagramPacket(search, search.length, InetAddress.getByName(hostPort[0]), Integer.parseInt(hostPort[1])));
                        sent++;
                    } catch (IOException e) {
                        unreachable = e;
                    }
                }
            }
            if (sent == 0) throw unreachable;
            long end = System.currentTimeMillis() + SEARCH_MILLIS;
            byte[] buffer = new byte[4096];
            for (long left = SEARCH_MILLIS; left > 0; left = end - System.currentTimeMillis()) {
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                socket.setSoTimeout((int) left);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    break;
                }
                try {
                    found(answer.getAddress().getHostAddress(), new String(buffer, 0, answer.getLength()));
                } catch (Exception e) {
                    // A TV whose answer or description can't be read is left out.
                }
            }
        } catch (IOException e) {
            ServiceCommandError error = new ServiceCommandError(e.getMessage());
            for (DiscoveryManagerListener listener : listeners) main.post(() -> listener.onDiscoveryFailed(this, error));
        }
    }

    /** Adds the service an SSDP answer names to the TV at that address, reading its description. */
    private synchronized void found(String ip, String answer) throws Exception {
        String st = header(answer, "ST");
        String location = header(answer, "LOCATION");
        String serviceId = WEBOS_ST.equals(st) ? WebOSTVService.ID : DIAL_ST.equals(st) ? DIALService.ID : null;
        ConnectableDevice known = devices.get(ip);
        if (serviceId == null || location == null || (known != null && known.getServiceByName(serviceId) != null)) return;
        Document description;
        try (InputStream in = new URL(location).openStream()) {
            description = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        ServiceDescription service = new ServiceDescription();
        service.setServiceID(serviceId);
        service.setIpAddress(ip);
        service.setFriendlyName(text(description, "friendlyName"));
        service.setManufacturer(text(description, "manufacturer"));
        service.setModelName(text(description, "modelName"));
        service.setModelNumber(text(description, "modelNumber"));
        service.setUUID(text(description, "UDN"));
        ConnectableDevice device = known != null ? known
                : new ConnectableDevice(ip, service.getFriendlyName(), service.getModelName(), service.getModelNumber());
        device.setId(service.getUUID());
        device.addService(serviceId.equals(WebOSTVService.ID) ? new WebOSTVService(service) : new DIALService(service));
        devices.put(ip, device);
        for (DiscoveryManagerListener listener : listeners) {
            main.post(() -> {
                if (known == null) listener.onDeviceAdded(this, device);
                else listener.onDeviceUpdated(this, device);
            });
        }
    }

    private static String header(String answer, String name) {
        for (String line : answer.split("\r\n")) {
            if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1)) return line.substring(name.length() + 1).trim();
        }
        return null;
    }

    private static String text(Document description, String tag) {
        NodeList nodes = description.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }
}
