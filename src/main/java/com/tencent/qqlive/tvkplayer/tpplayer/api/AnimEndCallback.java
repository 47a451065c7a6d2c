package com.tencent.qqlive.tvkplayer.tpplayer.api;

import android.os.Looper;

import com.tencent.qqlive.tvkplayer.context.TVKContext;

/**
 * Makes the player engine for one player instance; its callbacks run on the given looper.
 */
public class AnimEndCallback {

    public static BuilderAccessTag create(TVKContext tvkContext, Looper looper) {
        return new BuilderAccessTag(looper);
    }
}
