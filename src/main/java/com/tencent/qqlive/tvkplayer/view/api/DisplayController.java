/*
 * Declares the player's display-control contract: reporting a fixed size, exposing an attachable
 * inner ViewGroup, offsetting and scaling the display, setting alignment and toggling a secure
 * view.
 */
package com.tencent.qqlive.tvkplayer.view.api;

import android.view.ViewGroup;

public interface DisplayController {

    interface DisplayStateListener {
        void onEventOne();

        void onEventTwo();

        void onEventThree();
    }

    int getFixedHeight();

    int getFixedWidth();

    ViewGroup getInnerAttachableView();

    void setDisplayOffset(final float finalPercentToLeft, final float finalPercentToTop);

    void setDisplayScale(final float scale);

    /**
     * Overload of the single-argument scale that also takes an anchor point.
     */
    void setDisplayScale(final float scale, float anchorX, float anchorY);

    /**
     * 打印TVKPlayer对象树
     */
    void printView();

    void setAlignment (int alignment);

    void setXYaxis (int xaxis);

    boolean setViewSecure(boolean isProtected);
}
