package com.tencent.qqlive.tvkplayer.view.subview;

import android.view.Surface;

/**
 * Stand-in for the player SDK's display view contract (a renderer): a view the player draws into,
 * which tells one callback of its surface. The SDK's renderer is not part of this build.
 */
public interface a_2 {

    /** Replaces the callback told of the surface; null removes it. */
    void setViewCallBack(a_3 callBack);

    /** The surface callback of a display view. */
    interface a_3 {
        /** The surface is ready, at the given size. */
        void ʻ(Surface surface, int width, int height);

        /** The surface changed size. */
        void ʽ(Surface surface, int width, int height);

        /** The surface is going away; true when the view may release it. */
        boolean ʼ(Surface surface);
    }
}
