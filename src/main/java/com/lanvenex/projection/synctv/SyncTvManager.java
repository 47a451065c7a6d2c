/*
 * Receives player messages as a ProjectionCallback and routes "sync" JSON to the SyncHandler whose
 * getType matches the message's "item" field, passing along its "list" array. Volume, URL video
 * and video info callbacks are forwarded unchanged to ProjectionNotifier, with this manager as the
 * source. The handler list is built once by the private constructor, which runs when
 * InstanceHolder is first loaded through getInstance.
 */
package com.lanvenex.projection.synctv;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.inter.ProjectionCallback;
import com.lanvenex.projection.common.inter.ProjectionNotifier;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;
import com.lanvenex.projection.synctv.base.SyncHandler;
import com.lanvenex.projection.synctv.feature.FeatureSyncHandler;
import com.lanvenex.projection.synctv.playability.PlayabilitySyncHandler;
import com.lanvenex.projection.wan.manager.WanTagManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncTvManager implements ProjectionCallback {
    private final List<SyncHandler> handlers;

    public static SyncTvManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void onJsonMessage(String key, JSONObject jsonObject) {
        // Messages under any other key, or with a null payload, are dropped. A missing "item"
        // becomes "" through optString, which matches neither "play_cap" nor "feature".
        if (TextUtils.equals("sync", key) && jsonObject != null) {
            dispatchUpdate(jsonObject.optString("item"), jsonObject);
        }
    }

    public void init() {
        InteractLog.info("SyncTv", "=== init ====");
        // Handlers already exist by the time this runs, because the constructor builds them. This
        // method only logs and refreshes the SSID.
        WanTagManager.getInstance().refreshSsid();
    }

    private void dispatchUpdate(String item, JSONObject jo) {
        InteractLog.info("SyncTv", "onUpdate " + item + " " + jo);
        JSONArray list = jo.optJSONArray("list");
        for (SyncHandler handler : handlers) {
            // A missing or non-array "list" skips every handler. For example, item "feature" with
            // a list reaches only FeatureSyncHandler.
            if (TextUtils.equals(handler.getType(), item) && list != null) {
                handler.handle(list);
            }
        }
    }

    private SyncTvManager() {
        // Registration happens when the singleton is first created, so nothing is received until
        // getInstance has been called once.
        PlayerListenerDispatcher.getInstance().addListener(this);
        handlers = new ArrayList<>();
        handlers.add(new PlayabilitySyncHandler());
        handlers.add(new FeatureSyncHandler());
    }

    @Override
    public void onVolumeChanged(Volume volume) {
        ProjectionNotifier.notifyVolume(this, volume);
    }

    @Override
    public void onUrlVideo(String type, SingleUrlVideo urlVideo) {
        ProjectionNotifier.notifyUrlVideo(this, type, urlVideo);
    }

    @Override
    public void onVideoInfo(String type, VideoInfo videoInfo) {
        ProjectionNotifier.notifyVideoInfo(this, type, videoInfo);
    }

    private static class InstanceHolder {
        /**
         * Class initialization creates INSTANCE once and lazily, on the first getInstance call,
         * with no explicit locking.
         */
        private static final SyncTvManager INSTANCE = new SyncTvManager();

        private static SyncTvManager getInstance() {
            return INSTANCE;
        }
    }
}
