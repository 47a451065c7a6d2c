package com.tencent.qqlive.tvkplayer.logo.impl;

import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.context.TVKContext;

/**
 * Stand-in for the video player SDK's default logo drawer. The SDK's drawing is not part of this
 * build: it keeps the context, container, view type and the last logo info it is given, and draws
 * nothing.
 */
public class g implements a_2 {
    protected final TVKContext context;
    protected final ViewGroup container;
    protected final int viewType;
    protected e logoInfo;

    public g(TVKContext context, ViewGroup container, int viewType) {
        this.context = context;
        this.container = container;
        this.viewType = viewType;
    }

    @Override
    public void reset() {
        logoInfo = null;
    }

    @Override
    public void ʽ(e info) {
        logoInfo = info;
    }
}
