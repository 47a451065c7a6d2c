package com.tencent.news.framework.entry;

import android.view.View;

import com.tencent.news.ui.my.msg.view.RedDotLockPriority;

/**
 * The red dot service: each slot index (3 = comments waiting to be sent, 36 = the list refresh
 * tip ...) has a count and a dot shown on the views bound to it. Registered with the service map;
 * config/ConfigServiceImpl2 implements it over RedDotManager.
 */
public interface DefaultStateObserver {

    /**
     * Slots of the message centre's categories, in the order of MyMsgRedDotManager's counts
     * (mail, system mail, approvals, replies, notifications, ups, diffusions, new fans, @me): the
     * list before the creator and pro-pick categories (slot numbers chosen among the free ones).
     */
    int[] redDotList = {21, 22, 23, 24, 25, 26, 27, 30, 31};

    /**
     * As redDotList, with the creator and pro-pick categories (remote switch
     * use_new_my_msg_red_dot_list, on by default).
     */
    int[] newRedDotList = {21, 22, 23, 24, 25, 26, 27, 30, 31, 32, 33};

    /**
     * Refreshes the dot of the slot from its state.
     */
    void onConfigChanged(int index);

    /**
     * Adds one to the count of the slot.
     */
    void onConfigRemoved(int index);

    /**
     * Unbinds the view from the slot.
     */
    void onConfigViewBound(int index, View view);

    /**
     * Whether the dot of the slot shows.
     */
    boolean isConfigEnabled(int index);

    /**
     * Binds the view to the slot, so it shows the slot's dot.
     */
    void onConfigViewUpdated(int index, View view);

    /**
     * Asks the message red dots anew.
     */
    void refreshConfig();

    /**
     * Locks the dot of the slot shown or hidden for the given reason.
     */
    void setConfigRedDot(int index, boolean visible, RedDotLockPriority priority);

    /**
     * Sets the count of the slot; redDotOnly shows a plain dot without the number.
     */
    void setConfigBadge(int index, int count, boolean redDotOnly);
}
