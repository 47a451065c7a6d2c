/*
 * Stand-in for the live SDK's link-mic business service (joining a room's link-mic, run by the
 * live server): it keeps its room id, dependencies and state listeners; no server is reached, so a
 * link-mic request fails at once (error -1), nobody is linked (state NONE, no linking users) and
 * no state change is ever announced.
 */
package com.tencent.ilivesdk.linkmicbizservice;

import android.content.Context;

import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizDependencies;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicDataCallback;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicLinkingState;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicStateListener;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkMicBizServiceImpl implements LinkMicBizService {
    public Context context;
    public long roomId;
    public LinkMicBizDependencies dependencies;
    public final List<LinkMicStateListener> stateListeners = new CopyOnWriteArrayList<>();

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void requestLinkMic(long uid, String userData, LinkMicDataCallback callback) {
        if (callback != null) {
            callback.onFail(-1, "no link-mic server");
        }
    }

    @Override
    public LinkMicLinkingState getLinkingState() {
        return LinkMicLinkingState.NONE;
    }

    @Override
    public void addStateListener(LinkMicStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public int getPushMode() {
        return 0;
    }

    @Override
    public void setContext(LinkMicBizDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public List<LinkMicUser> getLinkingUsers() {
        return new ArrayList<>();
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
        stateListeners.clear();
    }

    @Override
    public void onDestroy() {
        stateListeners.clear();
        dependencies = null;
        context = null;
    }
}
