package com.tencent.ilive.anchorstatecomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;

/**
 * The live room's state mask: a tip (anchor away, network lost, loading) over a tinted background.
 */
public interface AnchorStateComponent extends UIOuter {

    void setLottieCallback(AnchorStateCallback callback);

    /**
     * Shows the mask with the given tip.
     */
    void setTipText(String text);

    /**
     * Tints the mask with a colour string such as "#4D000000".
     */
    void setBackgroundColor(String color);

    void hide();
}
