/*
 * A list item helper bound to one Read24HoursActivity that answers the helper's hooks by reaching
 * into that activity through its static accessors: the recycler view, the video player, dislike
 * handling and item clicks. The activity passed to the constructor is kept for the adapter's
 * lifetime, and every hook reads from it at call time. Each method defers to a patch redirector
 * first if one is registered.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

public class Read24HoursListAdapter extends ListItemHelper2 {
    /**
     * Host activity; final, so every hook reads the same screen.
     */
    public final Read24HoursActivity activity;

    public Read24HoursListAdapter(Read24HoursActivity read24HoursActivity, Context context, String str) {
        super(context, str);
        this.activity = read24HoursActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9491, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, read24HoursActivity, context, str);
        }
    }

    /**
     * Looks the list up on every call rather than caching it, so it returns whatever the activity
     * holds at that moment.
     */
    public PullRefreshRecyclerView getPullRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9491, (short) 5);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 5, this);
        }
        return Read24HoursActivity.getPullRefreshRecyclerView(this.activity);
    }

    @Override
    public AbsPullRefreshRecyclerView getRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9491, (short) 7);
        if (redirector != null) {
            return (AbsPullRefreshRecyclerView) redirector.redirect((short) 7, this);
        }
        // Satisfies the base type by returning the activity's PullRefreshRecyclerView as an
        // AbsPullRefreshRecyclerView.
        return getPullRecyclerView();
    }

    @Override
    public VideoPlayer getVideoController2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9491, (short) 4);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 4, this);
        }
        return Read24HoursActivity.getPlayerLogic(this.activity);
    }

    @Override
    public void onDislikeConfirmed(Item item, View view, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9491, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item, view, str);
            return;
        }
        // If the activity has no data adapter the dislike is dropped; otherwise the item is
        // removed and refreshFrom(-1) is called on the result of that removal.
        if (Read24HoursActivity.getDataAdapter(this.activity) != null) {
            Read24HoursActivity.getDataAdapter(this.activity).removeItem2(item).refreshFrom(-1);
        }
    }

    @Override
    public void onItemClick(View view, Item item, int i, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9491, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, item, Integer.valueOf(i), bundle);
            return;
        }
        // Click handling lives in the activity; the view, item, position and extras bundle are
        // passed through unchanged.
        Read24HoursActivity.handleItemClick(this.activity, view, item, i, bundle);
    }
}
