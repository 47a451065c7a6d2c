/*
 * Calls a view holder's onFullIdleInScreen when its item either fits wholly inside the list's
 * vertical span or covers all of it. The check runs when scrolling goes idle and when the list is
 * shown. It also runs when the header height changes to 0 while the adapter's page is visible.
 * Unlike BottomIdleBehavior, ordinary scroll callbacks never trigger it, and no timing state is
 * kept.
 */
package com.tencent.news.list.framework.behavior;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BehaviorViewHolder;

public class FullIdleBehavior extends ListBehaviorBase {

    /**
     * Holder measured and notified by checkFullIdle; it stays null if the constructor is
     * redirected.
     */
    public BehaviorViewHolder callback;

    public FullIdleBehavior(BehaviorViewHolder callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30672, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback);
            return;
        }
        this.callback = callback;
    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30672, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, recyclerView, channel);
            return;
        }
        super.onListScrollStateIdle(recyclerView, channel);
        checkFullIdle(recyclerView, channel);
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String channel, int headerViewHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30672, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, recyclerView, channel, headerViewHeight});
            return;
        }
        super.onListHeaderHeightChange(recyclerView, channel, headerViewHeight);
        // Only a header height of 0 continues; nonzero values return at once.
        if (headerViewHeight != 0)
            return;
        // Needs a BaseRecyclerAdapter that reports its page visible; any other adapter skips the
        // check.
        if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter
                && ((BaseRecyclerAdapter)recyclerView.getAdapter()).isPageVisible()){
            checkFullIdle(recyclerView, channel);
        }
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30672, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, recyclerView, channel);
            return;
        }
        super.onListShow(recyclerView, channel);
        checkFullIdle(recyclerView, channel);
    }

    public final void checkFullIdle(RecyclerView recyclerView, String channel){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30672, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, recyclerView, channel);
            return;
        }
        int orgTop = callback
                .itemView
                .getTop();
        // The item's edges are shifted by the list's top so they share a frame with listTop and
        // listBottom; an item top of 50 in a list whose top is 200 gives 250.
        int top = orgTop + recyclerView.getTop();
        int orgBottom = callback
                .itemView
                .getBottom();
        int bottom = orgBottom + recyclerView.getTop();
        int listTop = recyclerView.getTop();
        int listBottom = recyclerView.getBottom();
        // Fires when contained (list 200..1200, item 250..700) or covering (item 100..1300); an
        // item at 150..400 crossing the top edge fires neither, while equal edges satisfy both.
        if (top >= listTop && bottom <= listBottom
                ||
                top <= listTop && bottom >= listBottom){
            //top、bottom是表示其在当前的view中的位置，如果满足条件，说明其本身完全空闲
            callback.onFullIdleInScreen(callback,
                    channel,
                    top,
                    bottom,
                    listTop,
                    listBottom);
        }
    }
}
