package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Part of the ConnectSDK replacement (ConnectSDK is not served): playback of the TV's media. */
public interface MediaControl extends CapabilityMethods {
    enum PlayStateStatus { Unknown, Playing, Paused }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> { }

    void play(ResponseListener<Object> listener);
    void pause(ResponseListener<Object> listener);
    void rewind(ResponseListener<Object> listener);
    void fastForward(ResponseListener<Object> listener);
    void subscribePlayState(PlayStateListener listener);
}
