package com.tencent.qqlive.tvkplayer.api;

import android.view.View;

/**
 * Handed to the player's host with the "surface destroyed" info: the view whose surface went away
 * (a TextureView when its release runs asynchronously).
 */
public class TVKSurfaceDestroyedInfo {

    public final View displayView;

    public TVKSurfaceDestroyedInfo(View displayView) {
        this.displayView = displayView;
    }
}
