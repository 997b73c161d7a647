package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): the TV's volume and mute. */
public interface VolumeControl extends CapabilityMethods {
    interface MuteListener extends ResponseListener<Boolean> { }

    void volumeUp(ResponseListener<Object> listener);
    void volumeDown(ResponseListener<Object> listener);
    void getMute(MuteListener listener);
    void setMute(boolean isMute, ResponseListener<Object> listener);
}
