/*
 * Watches list events for one view holder and calls its onBottomIdleInScreen when the item's
 * bottom edge lies inside the list and the item fits within the usable screen height. The check
 * runs when scrolling goes idle and when the list is shown. It also runs when the header height
 * becomes 0 while the adapter's page is visible. During scrolling it runs only after a gap of more
 * than 500 ms since the previous scroll callback. lastScrollTime carries that timing from one
 * scroll callback to the next.
 */
package com.tencent.news.list.framework.behavior;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BehaviorViewHolder;
import com.tencent.news.utils.platform.ScreenUtils;

public class BottomIdleBehavior extends ListBehaviorBase {

    /**
     * Holder whose itemView is measured and which receives the callback; if the constructor is
     * redirected it is never assigned.
     */
    public BehaviorViewHolder callback;
    /**
     * Time in ms of the last onListScrolled call; it starts at 0, so the first scroll callback
     * always passes the 500 ms gap.
     */
    public long lastScrollTime = 0;

    /**
     * When a redirector is returned, the method returns before callback is stored.
     */
    public BottomIdleBehavior(BehaviorViewHolder callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30671, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback);
            return;
        }
        this.callback = callback;
    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30671, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, recyclerView, channel);
            return;
        }
        super.onListScrollStateIdle(recyclerView, channel);
        checkBottomIdle(recyclerView, channel);
    }

    /**
     * super runs first, so the base method's redirector sees every scroll event before the
     * throttle.
     */
    @Override
    public void onListScrolled(RecyclerView recyclerView, String channel, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30671, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, recyclerView, channel, dx, dy);
            return;
        }
        super.onListScrolled(recyclerView, channel, dx, dy);
        long newScrollTime = System.currentTimeMillis();
        // lastScrollTime is updated on every call, so steady callbacks under 500 ms apart never
        // run the check; calls at 1000, 1300 and 1700 ms give gaps of 300 and 400, and no check
        // runs.
        if (Math.abs(newScrollTime - lastScrollTime) > 500){
            checkBottomIdle(recyclerView, channel);
        }
        lastScrollTime = newScrollTime;
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String channel, int headerViewHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30671, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, recyclerView, channel, headerViewHeight});
            return;
        }
        super.onListHeaderHeightChange(recyclerView, channel, headerViewHeight);
        // Only a header height of exactly 0 continues; any other value returns here.
        if (headerViewHeight != 0)
            return;

        // Also needs a BaseRecyclerAdapter whose page is visible; any other adapter type skips the
        // check.
        if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter
                && ((BaseRecyclerAdapter)recyclerView.getAdapter()).isPageVisible()){
            checkBottomIdle(recyclerView, channel);
        }
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30671, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, recyclerView, channel);
            return;
        }
        super.onListShow(recyclerView, channel);
        checkBottomIdle(recyclerView, channel);
    }

    public final void checkBottomIdle(RecyclerView recyclerView, String channel){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30671, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, recyclerView, channel);
            return;
        }
        // top and bottom come from the item view's getTop and getBottom, listTop and listBottom
        // from the RecyclerView's, and listHeight is the item view's own height.
        int orgTop = callback
                .itemView
                .getTop();
        int top = orgTop;
        int orgBottom = callback
                .itemView
                .getBottom();
        int bottom = orgBottom;
        int listHeight = callback
                .itemView
                .getHeight();
        int listTop = recyclerView.getTop();
        int listBottom = recyclerView.getBottom();

        // Continues only when bottom lies in (listTop, listBottom]; with listTop 0 and listBottom
        // 1000, a bottom of 1000 passes but 0 or 1001 returns.
        if (bottom > listBottom || bottom <= listTop){
            return;
        }

        // location[1] becomes the item's top in screen coordinates.
        int[] location = new int[2];
        callback.itemView.getLocationOnScreen(location);

        // Fires only when the screen top plus the item height is within
        // ScreenUtils.getUsableHeight(); a top of 1500 and a height of 400 give 1900, which passes
        // only if that height is at least 1900.
        if (location[1] + listHeight <= ScreenUtils.getUsableHeight()){
            // The holder is both the receiver and the first argument; top and bottom are passed as
            // read.
            callback.onBottomIdleInScreen(callback,
                    channel,
                    top,
                    bottom,
                    listTop,
                    listBottom);
        }
    }
}
