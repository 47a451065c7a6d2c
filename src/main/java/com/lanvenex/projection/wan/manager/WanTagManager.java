/*
 * Holds the process-wide list of tags, where adding a tag replaces an earlier one of the same
 * type, and refreshes the ssid tag from a gateway request. refreshSsid sends GatewayIpRequest
 * through HttpHelper; on success with a changed value it builds the ssid tag from the device's
 * local IP and the returned value and stores it through addTag. Errors are ignored, leaving the
 * previous tag in place.
 */
package com.lanvenex.projection.wan.manager;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.net.NetUtils;
import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.projection.wan.https.HttpCallback;
import com.lanvenex.projection.wan.https.HttpHelper;
import com.lanvenex.projection.wan.https.ListenerAdapter;
import com.lanvenex.projection.wan.https.request.GatewayIpRequest;
import com.lanvenex.projection.wan.websocket.entity.Tag;
import com.tencent.qqlive.core.RespErrorData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 标识管理器
 */
public class WanTagManager {
    /**
     * Copy-on-write list, so callers iterating getTags are not disturbed while tags are replaced.
     */
    private CopyOnWriteArrayList<Tag> tags;
    private String ssid;
    private String localIp;

    private WanTagManager() {
        tags = new CopyOnWriteArrayList<>();
        ssid = "";
        localIp = "";
    }

    private static class InstanceHolder {
        private static final WanTagManager instance = new WanTagManager();
    }

    public static WanTagManager getInstance() {
        return InstanceHolder.instance;
    }

    public void addTag(Tag tag) {
        if (tag == null) {
            return;
        }
        // Removes the first tag with the same type before appending, so the new tag goes to the
        // end. Example: [ssid, x] then addTag(ssid) gives [x, ssid].
        for (Tag t : tags) {
            if (TextUtils.equals(t.type, tag.type)) {
                tags.remove(t);
                break;
            }
        }
        tags.add(tag);
    }

    public List<Tag> getTags() {
        // A live read-only view, not a snapshot; later additions show up in it.
        return Collections.unmodifiableList(tags);
    }

    public void refreshSsid() {
        GatewayIpRequest request = new GatewayIpRequest();
        HttpHelper.sendRequest(request, new ListenerAdapter<>(new HttpCallback<String>() {
            @Override
            public void onSuccess(String ip, boolean isOnline) {
                if (!TextUtils.equals(ssid, ip)) {
                    ssid = ip;
                    localIp = NetUtils.getLocalIpAddress();
                    Tag tag = new Tag();
                    tag.type = "ssid";
                    tag.value = localIp + "+" + ssid;
                    addTag(tag);
                }
            }

            @Override
            public void onError(RespErrorData error) {

            }
        }));
    }
}
