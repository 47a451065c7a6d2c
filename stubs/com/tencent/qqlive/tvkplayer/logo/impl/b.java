package com.tencent.qqlive.tvkplayer.logo.impl;

import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.context.TVKContext;

/**
 * Stand-in for the video player SDK's logo drawer of logo type 2; like its base it keeps the logo
 * info it is given and draws nothing.
 */
public class b extends g {
    public b(TVKContext context, ViewGroup container, int viewType) {
        super(context, container, viewType);
    }
}
