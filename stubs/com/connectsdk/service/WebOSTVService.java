package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): an LG webOS TV, driven by JSON
 * requests (ssap:// URIs) over its WebSocket on port 3000, with buttons and the mouse on a second
 * "pointer input" socket.
 */
public class WebOSTVService extends DeviceService implements KeyControl, Launcher, MediaControl,
        MouseControl, PowerControl, TVControl, TextInputControl, VolumeControl {
    public static final String ID = "webOS TV";
    private static final int PORT = 3000;
    private static final String REGISTER_ID = "register_0";
    private static final OkHttpClient client = new OkHttpClient();

    /** Turns a reply payload into the value a listener gets. */
    private interface Reply {
        Object parse(JSONObject payload) throws JSONException;
    }

    private static class Pending {
        final ResponseListener<Object> listener;
        final Reply reply;
        final boolean subscription;

        Pending(ResponseListener<Object> listener, Reply reply, boolean subscription) {
            this.listener = listener;
            this.reply = reply;
            this.subscription = subscription;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    /** Pointer messages written before the pointer socket is open. */
    private final List<String> pointerQueue = new ArrayList<>();
    private volatile WebSocket socket;
    private WebSocket pointerSocket;
    private boolean pointerRequested;
    private volatile boolean registered;
    /** The key the TV gave at pairing; sent again so a reconnect needs no PIN. */
    private String clientKey;
    private int nextId;

    public WebOSTVService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    @Override public boolean isConnectable() { return true; }

    @Override public boolean isConnected() { return registered && socket != null; }

    @Override
    public void connect() {
        registered = false;
        Request request = new Request.Builder().url("ws://" + getServiceDescription().getIpAddress() + ":" + PORT).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override public void onOpen(WebSocket webSocket, Response response) {
                JSONObject payload = new JSONObject();
                // MIXED is sent as PIN here, where ConnectSDK sends COMBINED; a null pairing type
                // sends no pairingType at all.
                if (pairingType != null) put(payload, "pairingType", pairingType == PairingType.FIRST_SCREEN ? "PROMPT" : "PIN");
                // The client key resent here lives only in this object, while ConnectSDK keeps it
                // in the service's saved config so that a later run of the app also skips the PIN.
                if (clientKey != null) put(payload, "client-key", clientKey);
                webSocket.send(json("type", "register", "id", REGISTER_ID, "payload", payload).toString());
            }

            @Override public void onMessage(WebSocket webSocket, String text) {
                if (webSocket == socket) handle(text);
            }

            @Override public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                if (webSocket == socket) closed(reason);
            }

            @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (webSocket == socket) closed(String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        request("request", "ssap://pairing/setPin", json("pin", pairingKey), null, null);
    }

    @Override
    public void cancelPairing() {
        WebSocket webSocket = socket;
        socket = null;
        if (webSocket != null) webSocket.close(1000, "pairing cancelled");
        closed(null);
    }

    private void closed(String reason) {
        boolean wasReady = registered;
        socket = null;
        registered = false;
        synchronized (pointerQueue) {
            if (pointerSocket != null) pointerSocket.close(1000, null);
            pointerSocket = null;
            pointerRequested = false;
            pointerQueue.clear();
        }
        pending.clear();
        if (reason == null) return;
        if (wasReady) device.notifyListeners(listener -> listener.onDeviceDisconnected(device));
        else device.notifyListeners(listener -> listener.onConnectionFailed(device, new ServiceCommandError(reason)));
    }

    private void handle(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String type = message.optString("type");
            String id = message.optString("id");
            JSONObject payload = message.optJSONObject("payload");
            if (payload == null) payload = new JSONObject();
            if (REGISTER_ID.equals(id)) {
                if ("registered".equals(type)) {
                    clientKey = payload.optString("client-key", null);
                    registered = true;
                    device.notifyListeners(listener -> listener.onDeviceReady(device));
                } else if ("error".equals(type)) {
                    WebSocket webSocket = socket;
                    closed(message.optString("error"));
                    if (webSocket != null) webSocket.close(1000, null);
                } else if (payload.has("pairingType")) {
                    String asked = payload.getString("pairingType");
                    PairingType pairing = "PROMPT".equals(asked) ? PairingType.FIRST_SCREEN : PairingType.PIN_CODE;
                    device.notifyListeners(listener -> listener.onPairingRequired(device, this, pairing));
                }
                return;
            }
            Pending request = pending.get(id);
            if (request == null) return;
            if (!request.subscription) pending.remove(id);
            if (request.listener == null) return;
            if ("error".equals(type)) {
                ServiceCommandError error = new ServiceCommandError(message.optString("error"));
                main.post(() -> request.listener.onError(error));
            } else {
                Object value = request.reply == null ? payload : request.reply.parse(payload);
                main.post(() -> request.listener.onSuccess(value));
            }
        } catch (JSONException e) {
            // A message that is not JSON is no answer to anything.
        }
    }

    /** Sends one request (or subscription) and answers the listener from the reply. */
    @SuppressWarnings("unchecked")
    private void request(String type, String uri, JSONObject payload, ResponseListener<?> listener, Reply reply) {
        String id;
        synchronized (this) {
            id = String.valueOf(++nextId);
        }
        ResponseListener<Object> answer = (ResponseListener<Object>) listener;
        pending.put(id, new Pending(answer, reply, "subscribe".equals(type)));
        WebSocket webSocket = socket;
        if (webSocket == null || !webSocket.send(json("type", type, "id", id, "uri", uri, "payload", payload).toString())) {
            pending.remove(id);
            if (answer != null) main.post(() -> answer.onError(new ServiceCommandError("not connected")));
        }
    }

    private void request(String uri, ResponseListener<?> listener) {
        request("request", uri, new JSONObject(), listener, null);
    }

    /** A raw command with no target goes to the pointer socket, e.g. {"type":"button","name":"RED"}. */
    @Override
    public void sendCommand(ServiceCommand command) {
        if (command.getTarget() == null) pointer((JSONObject) command.getPayload());
        else request("request", command.getTarget(), (JSONObject) command.getPayload(), command.getResponseListener(), null);
    }

    /** Writes one pointer message: "key:value" lines and a blank line. */
    private void pointer(JSONObject message) {
        StringBuilder text = new StringBuilder();
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            text.append(key).append(':').append(message.opt(key)).append('\n');
        }
        text.append('\n');
        synchronized (pointerQueue) {
            if (pointerSocket != null) {
                pointerSocket.send(text.toString());
                return;
            }
            pointerQueue.add(text.toString());
        }
        connectMouse();
    }

    private void button(String name) {
        pointer(json("type", "button", "name", name));
    }

    @Override
    public void connectMouse() {
        synchronized (pointerQueue) {
            if (pointerSocket != null || pointerRequested) return;
            pointerRequested = true;
        }
        request("request", "ssap://com.webos.service.networkinput/getPointerInputSocket", new JSONObject(), new ResponseListener<Object>() {
            @Override public void onSuccess(Object socketPath) {
                WebSocket webSocket = client.newWebSocket(new Request.Builder().url((String) socketPath).build(), new WebSocketListener() { });
                synchronized (pointerQueue) {
                    pointerSocket = webSocket;
                    for (String text : pointerQueue) webSocket.send(text);
                    pointerQueue.clear();
                }
            }

            @Override public void onError(ServiceCommandError error) {
                synchronized (pointerQueue) {
                    pointerRequested = false;
                }
            }
        }, payload -> payload.getString("socketPath"));
    }

    @Override public void click() { pointer(json("type", "click")); }

    @Override public void move(double dx, double dy) { pointer(json("type", "move", "dx", dx, "dy", dy, "down", 0)); }

    /**
     * Each key method here ignores its listener and never answers it, whereas ConnectSDK reports
     * success to the listener once the button is sent.
     */
    @Override public void up(ResponseListener<Object> listener) { button("UP"); }
    @Override public void down(ResponseListener<Object> listener) { button("DOWN"); }
    @Override public void left(ResponseListener<Object> listener) { button("LEFT"); }
    @Override public void right(ResponseListener<Object> listener) { button("RIGHT"); }
    @Override public void back(ResponseListener<Object> listener) { button("BACK"); }
    @Override public void home(ResponseListener<Object> listener) { button("HOME"); }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        button(keyCode == KeyCode.ENTER ? "ENTER" : keyCode.name().substring("NUM_".length()));
    }

    @Override
    public void getAppList(AppListListener listener) {
        request("request", "ssap://com.webos.applicationManager/listApps", new JSONObject(), listener, payload -> {
            JSONArray apps = payload.getJSONArray("apps");
            List<AppInfo> list = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                list.add(new AppInfo(apps.getJSONObject(i).getString("id"), apps.getJSONObject(i).getString("title")));
            }
            return list;
        });
    }

    private void launch(JSONObject app, AppLaunchListener listener) {
        // The launch listener gets the started app's id string here, not the LaunchSession that
        // ConnectSDK gives.
        request("request", "ssap://system.launcher/launch", app, listener, payload -> payload.optString("id"));
    }

    @Override public void launchApp(String appId, AppLaunchListener listener) { launch(json("id", appId), listener); }

    @Override
    public void launchNetflix(String contentId, AppLaunchListener listener) {
        launch(json("id", "netflix", "contentId", contentId), listener);
    }

    @Override
    public void launchYouTube(String contentId, AppLaunchListener listener) {
        launch(json("id", "youtube.leanback.v4", "contentId", contentId), listener);
    }

    @Override public void play(ResponseListener<Object> listener) { request("ssap://media.controls/play", listener); }
    @Override public void pause(ResponseListener<Object> listener) { request("ssap://media.controls/pause", listener); }
    @Override public void rewind(ResponseListener<Object> listener) { request("ssap://media.controls/rewind", listener); }
    @Override public void fastForward(ResponseListener<Object> listener) { request("ssap://media.controls/fastForward", listener); }

    /**
     * ConnectSDK returns a ServiceSubscription that can unsubscribe; here nothing is returned, and
     * the subscription stays in pending until the socket closes. subscribeTextInputStatus works
     * the same way.
     */
    @Override
    public void subscribePlayState(PlayStateListener listener) {
        request("subscribe", "ssap://com.webos.media/getForegroundAppInfo", new JSONObject(), listener, payload -> {
            JSONArray apps = payload.optJSONArray("foregroundAppInfo");
            String state = apps != null && apps.length() > 0 ? apps.getJSONObject(0).optString("playState") : "";
            // Only playing and paused are told apart. ConnectSDK's PlayStateStatus also has Idle,
            // Buffering and Finished, and any such state comes out as Unknown here.
            return "playing".equals(state) ? PlayStateStatus.Playing
                    : "paused".equals(state) ? PlayStateStatus.Paused : PlayStateStatus.Unknown;
        });
    }

    @Override public void powerOff(ResponseListener<Object> listener) { request("ssap://system/turnOff", listener); }

    @Override public void channelUp(ResponseListener<Object> listener) { request("ssap://tv/channelUp", listener); }
    @Override public void channelDown(ResponseListener<Object> listener) { request("ssap://tv/channelDown", listener); }

    @Override
    public void sendText(String input) {
        request("request", "ssap://com.webos.service.ime/insertText", json("text", input, "replace", 0), null, null);
    }

    @Override public void sendEnter() { request("ssap://com.webos.service.ime/sendEnterKey", null); }

    @Override
    public void sendDelete() {
        request("request", "ssap://com.webos.service.ime/deleteCharacters", json("count", 1), null, null);
    }

    @Override
    public void subscribeTextInputStatus(TextInputStatusListener listener) {
        request("subscribe", "ssap://com.webos.service.ime/registerRemoteKeyboard", new JSONObject(), listener, payload -> {
            JSONObject widget = payload.optJSONObject("currentWidget");
            return new TextInputStatusInfo(widget != null && widget.optBoolean("focus"));
        });
    }

    @Override public void volumeUp(ResponseListener<Object> listener) { request("ssap://audio/volumeUp", listener); }
    @Override public void volumeDown(ResponseListener<Object> listener) { request("ssap://audio/volumeDown", listener); }

    @Override
    public void getMute(MuteListener listener) {
        request("request", "ssap://audio/getMute", new JSONObject(), listener, payload -> payload.getBoolean("mute"));
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        request("request", "ssap://audio/setMute", json("mute", isMute), listener, null);
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        return object;
    }
}
