/*
 * Builds the guest comment list. ensurePresenter creates the list adapter, its item helper and a
 * GuestCommentCache only when they are missing, then passes them with this fragment to a
 * GuestCommentPresenter. The static accessors let that presenter read the fragment's recyclerFrame
 * and playLogic fields. Every getVideoLogic variant returns the same playLogic, and getListLayout
 * and getFooterLayout return the same recyclerFrame, so a null check made through one accessor
 * covers the others.
 */
package com.tencent.news.ui.guest.comment;

import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.ui.fragment.FragmentListHolder;
import com.tencent.news.ui.guest.commonfragment.GuestCommonFragment;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.video.playlogic.PlayLogicHost;

public class GuestCommentFragment extends GuestCommonFragment {

    /**
     * Created at most once, from the channel model and guestInfo. It is kept across calls so the
     * presenter keeps the same data source.
     */
    public GuestCommentCache commentHelper;

    // Accessors used by GuestCommentPresenter to reach the fragment's list view and video logic
    public static BaseRecyclerFrameLayout getListLayout(GuestCommentFragment fragment) {
        return fragment.recyclerFrame;
    }

    public static BaseRecyclerFrameLayout getFooterLayout(GuestCommentFragment fragment) {
        return fragment.recyclerFrame;
    }

    public static PlayLogicHost getVideoLogic(GuestCommentFragment fragment) {
        return fragment.playLogic;
    }

    public static PlayLogicHost getVideoLogicForPlayer(GuestCommentFragment fragment) {
        return fragment.playLogic;
    }

    public static PlayLogicHost getVideoLogicForList(GuestCommentFragment fragment) {
        return fragment.playLogic;
    }

    public static PlayLogicHost getVideoLogicForSwitch(GuestCommentFragment fragment) {
        return fragment.playLogic;
    }

    public static PlayLogicHost getVideoLogicForCheck(GuestCommentFragment fragment) {
        return fragment.playLogic;
    }

    public static PlayLogicHost getVideoLogicForStatus(GuestCommentFragment fragment) {
        return fragment.playLogic;
    }

    /**
     * Returns at once if a presenter already exists, so repeated calls never build a second one.
     * The fragment itself is passed as both the presenter's owner and its ListPage.
     */
    @Override
    public void ensurePresenter() {
        if(null != presenter){
            return;
        }

        if(null == listAdapter){
            listAdapter = new FragmentListHolder(channelId, this);

            // The helper shares the fragment's playLogic, so list items and the presenter drive
            // the same video logic.
            ListItemHelper2 helper2 = new ListItemHelper2(mContext, channelId)
                    .setVideoLogic(playLogic)
                    .setItemFilter(createVideoListener())
                    .setPageTag(getPageId());

            helper2.setPageTag(getPageId());
            listAdapter.setHandler(helper2);
        }

        if(null == commentHelper){
            commentHelper = new GuestCommentCache(getChannelModel(), guestInfo);
        }

        presenter = new GuestCommentPresenter(this, recyclerFrame, getChannelModel(), this, commentHelper, listAdapter);

    }



}
