/*
 * Stand-in for the live SDK's link-mic audio/video service (the real-time AV engine that plays the
 * linked users' streams): it keeps the containers it is given per user; no engine runs, so no
 * stream is played into them.
 */
package com.tencent.ilivesdk.linkmicavservice;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvController;
import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvParams;

import java.util.HashMap;
import java.util.Map;

public class LinkMicAvServiceImpl implements LinkMicAvController {
    public Context context;
    public final Map<LinkMicAvParams, ViewGroup> linkMicUsers = new HashMap<>();
    public final Map<LinkMicAvParams, ViewGroup> attachedViews = new HashMap<>();

    @Override
    public void addLinkMicUser(LinkMicAvParams params, ViewGroup container) {
        linkMicUsers.put(params, container);
    }

    @Override
    public void removeLinkMicUser(LinkMicAvParams params) {
        linkMicUsers.remove(params);
    }

    @Override
    public void attachView(LinkMicAvParams params, ViewGroup container) {
        attachedViews.put(params, container);
    }

    @Override
    public void detachView(LinkMicAvParams params) {
        attachedViews.remove(params);
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        linkMicUsers.clear();
        attachedViews.clear();
        context = null;
    }
}
