package com.connectsdk.core;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): an app installed on the TV. */
public class AppInfo {
    private final String id;
    private final String name;

    public AppInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
