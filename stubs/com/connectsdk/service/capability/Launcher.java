package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): lists and starts the TV's apps. */
public interface Launcher extends CapabilityMethods {
    interface AppListListener extends ResponseListener<List<AppInfo>> { }

    /** Answered with the id of the app the TV started. */
    interface AppLaunchListener extends ResponseListener<Object> { }

    void getAppList(AppListListener listener);
    void launchApp(String appId, AppLaunchListener listener);
    void launchNetflix(String contentId, AppLaunchListener listener);
    void launchYouTube(String contentId, AppLaunchListener listener);
}
