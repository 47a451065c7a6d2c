/*
 * Tracks small-window listeners and switches live playback when the small window opens or closes.
 * Listeners are added and removed through the bind and unbind methods and cleared on both onCreate
 * and onDestroy. Showing the window turns live off through LiveRoomApi and closing turns it back
 * on; both do nothing when Services returns no LiveRoomApi.
 */
package com.tencent.news.live.common.customservice.smallwindow;

import android.content.Context;

import com.tencent.ilivesdk.newssmallwindowserviceinterface.SmallWindowListener;
import com.tencent.ilivesdk.newssmallwindowserviceinterface.NewsSmallWindowService2;
import com.tencent.news.ilive.api.LiveRoomApi;
import com.tencent.news.qnrouter.service.Services;

import java.util.HashSet;
import java.util.Set;

public class SmallWindowService implements NewsSmallWindowService2 {

    /**
     * Stays null until the first bind, so every reader checks for null first; as a HashSet, it
     * holds a listener bound twice only once.
     */
    public Set<SmallWindowListener> listeners;

    public SmallWindowService() {

    }

    @Override
    public void onCreate(Context context) {
        if (listeners != null) {
            listeners.clear();
        }
    }

    @Override
    public void onDestroy() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void hideSmallWindow() {

    }

    @Override
    public void bindLottieService(SmallWindowListener liveSmallWindowService) {
        if (listeners == null) {
            listeners = new HashSet<>();
        }
        listeners.add(liveSmallWindowService);
    }

    @Override
    public void unbindLottieService(SmallWindowListener liveSmallWindowService) {
        if (listeners != null) {
            listeners.remove(liveSmallWindowService);
        }
    }

    @Override
    public void closeSmallWindow() {
        LiveRoomApi api = Services.get(LiveRoomApi.class);
        if (api != null) {
            api.setLiveEnabled(true);
        }
    }

    @Override
    public void showSmallWindow() {
        LiveRoomApi api = Services.get(LiveRoomApi.class);
        if (api != null) {
            api.setLiveEnabled(false);
        }
    }
}
