package com.tencent.ilive.barragecomponent_interface;

import android.view.View;
import android.view.ViewStub;

import com.tencent.ilive.uicomponent.UIOuter;

/**
 * The landscape room's barrage (danmaku): a switch button that turns it on and off, and the view
 * that chat messages and gifts run across.
 */
public interface BarrageComponent extends UIOuter {

    /**
     * Inflates the switch button into tipStub and the barrage view into danmuStub; root (the
     * window's decor view) gives the width of the lanes.
     */
    void initViews(View root, ViewStub tipStub, ViewStub danmuStub);

    /** The listener of taps on the switch button. */
    void setBarrageClickListener(BarrageClickListener listener);

    /** Shows the switch as on (selected) or off. */
    void setSwitchState(boolean on);

    /** Shows or hides the running barrage; hiding drops what is queued. */
    void showBarrage(boolean show);

    void showSwitchButton(boolean show);

    /** Whether the controls take taps (they do not while the screen is locked). */
    void setControlVisible(boolean visible);

    /** A chat message, shown as a line of barrage. */
    void addBarrage(BarrageMessage message);

    /** A gift that was sent, shown with the sender's avatar and the gift's icon. */
    void addGiftBarrage(GiftBarrageInfo info);

    /** The host that gives the image loader, the log and the barrage config. */
    void setLogHost(BarrageLogHost logHost);
}
