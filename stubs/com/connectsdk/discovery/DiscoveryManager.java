package com.connectsdk.discovery;

import android.content.Context;

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): finds TVs on the network.
 */
public class DiscoveryManager {
    private static DiscoveryManager instance;
    private final Context context;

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
}
