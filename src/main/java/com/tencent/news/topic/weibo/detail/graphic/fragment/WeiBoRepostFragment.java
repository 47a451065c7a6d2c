/*
 * Shows the reposts of the current item in a pull-refresh list, backed by a lazily created repost
 * cache that also tracks the repost count. On view init it sets the list's bottom margin to the
 * host's comment-writing bar height. It also listens on the event bus for publish events until the
 * fragment is destroyed. A successful text-and-picture publish whose parent id matches this item,
 * ignoring case, becomes an Item at index 0. The current count plus one is then posted as a
 * write-back before the cache count is raised. Theme changes and empty results both draw a
 * repost-specific empty view.
 */
package com.tencent.news.topic.weibo.detail.graphic.fragment;

import androidx.fragment.app.FragmentActivity;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.biz.weibo.api.RelateNewsHost;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.db.WeiboItemConverter;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.weibo.CommonListFragment;
import com.tencent.news.topic.weibo.detail.util.WeiboItemUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.weibo.detail.graphic.fragment.WeiBoRepostCache;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WeiBoRepostFragment extends CommonListFragment {
    /**
     * Set only in findItemCache, so it stays null until the base class asks for a cache; before
     * then findRepostPosition returns -1 and refreshRepostAdapter does nothing.
     */
    public WeiBoRepostCache repostAdapter;

    @Override
    public void onInitView() {
        super.onInitView();
        updateCommentBarHeight();
        // Insert a freshly published repost of this item at the top of the list
        RxBus.getDefault().toObservable(PubWeiboItemEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PubWeiboItemEvent>() {
            @Override
            public void call(PubWeiboItemEvent pubWeiboItemEvent) {
                // Null events, events without a weibo item or id, and viewpoint items are dropped
                // without any report; only a valid item with a non-success action reaches the
                // report below.
                if (pubWeiboItemEvent != null && pubWeiboItemEvent.weiboItem != null && pubWeiboItemEvent.weiboItem.id != null && !pubWeiboItemEvent.isViewpointItem()) {
                    if (pubWeiboItemEvent.getAction() == PubWeiboItemEvent.SUCCESS_ACTION) {
                        WeiboItemUtils.reportError("[rcv]pub success");
                        PubWeiboItem pubWeiboItem = pubWeiboItemEvent.weiboItem;
                        if (pubWeiboItem instanceof TextPicWeibo) {
                            TextPicWeibo textPicWeibo = (TextPicWeibo) pubWeiboItem;
                            // The parent-id check keeps reposts of other items out of this list;
                            // non-TextPicWeibo items and other parents return with nothing
                            // changed.
                            if (textPicWeibo.weibo_parent_id != null && textPicWeibo.weibo_parent_id.equalsIgnoreCase(WeiBoRepostFragment.this.item.getId())) {
                                Item item = WeiboItemConverter.fillTextPicItem(null, textPicWeibo);
                                item.setClientIsWeiboRepost(true);
                                // The insert and redraw need an adapter, but the count write-back
                                // below runs even when the adapter is null.
                                if (WeiBoRepostFragment.this.adapter != null) {
                                    WeiBoRepostFragment.this.adapter.insertItem(item, 0).notifyDataSetChanged(-1);
                                    WeiBoRepostFragment.this.recyclerFrame.showState(0);
                                }
                                // The count is read before it is raised, so the posted value
                                // matches the cache's next count: with 4 cached reposts, 5 is
                                // posted under this item's id with code 21, then
                                // increaseRepostCount is called.
                                int findRepostPosition = WeiBoRepostFragment.this.findRepostPosition();
                                if (findRepostPosition >= 0) {
                                    ListWriteBackEvent.create(21).putLong(WeiBoRepostFragment.this.item.getId(), findRepostPosition + 1).post();
                                    WeiBoRepostFragment.this.refreshRepostAdapter();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    WeiboItemUtils.reportError("[rcv]not action success");
                }
            }
        });
    }

    /**
     * Hosts that are not a RelateNewsHost leave the frame's bottom margin unchanged.
     */
    public final void updateCommentBarHeight() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RelateNewsHost) {
            ViewUtils.setBottomMargin(this.recyclerFrame, ((RelateNewsHost) activity).getCommentWritingBarHeight());
        }
    }

    /**
     * Returns -1 when there is no cache yet or its count is negative, otherwise the count itself,
     * so 0 counts as a valid position.
     */
    public final int findRepostPosition() {
        WeiBoRepostCache weiBoRepostCache = this.repostAdapter;
        if (weiBoRepostCache == null || weiBoRepostCache.getRepostCount() < 0) {
            return -1;
        }
        return this.repostAdapter.getRepostCount();
    }

    public final void refreshRepostAdapter() {
        WeiBoRepostCache weiBoRepostCache = this.repostAdapter;
        if (weiBoRepostCache != null) {
            weiBoRepostCache.increaseRepostCount();
        }
    }

    @Override
    public AbsNewItemCache findItemCache(IChannelModel iChannelModel) {
        if (this.repostAdapter == null) {
            this.repostAdapter = new WeiBoRepostCache(iChannelModel, this.item);
        }
        return this.repostAdapter;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void applyTheme() {
        // The background is set before the base theme pass; afterwards, when the frame reports
        // show state 1, the repost empty view is drawn again with the current theme.
        PullRefreshRecyclerView pullRefreshRecyclerView = this.recyclerView;
        if (pullRefreshRecyclerView != null) {
            pullRefreshRecyclerView.setDefaultBgRes(SkinBackgroundHelper.getDefaultBgColor());
        }
        super.applyTheme();
        if (this.recyclerFrame.getShowState() == 1) {
            showEmptyState();
        }
    }

    @Override
    public void showEmpty() {
        showEmptyState();
        // The empty wrapper's top margin comes from a shared resource id.
        this.recyclerFrame.setEmptyWrapperMarginTop(ResourceIds.emptyMarginTop);
    }

    /**
     * Passes the repost empty layout, its tip text, and a day and a night image address; does
     * nothing when the frame does not exist yet.
     */
    public final void showEmptyState() {
        PullRefreshRecyclerFrameLayout pullRefreshRecyclerFrameLayout = this.recyclerFrame;
        if (pullRefreshRecyclerFrameLayout != null) {
            pullRefreshRecyclerFrameLayout.showEmptyState(NewsListLayouts.repostEmptyLayout, ResourceIdBlockB.repostEmptyTip, "https://cdn.example/resources/repost_empty_img.png", "https://cdn.example/resources/repost_empty_img_night.png");
        }
    }
}
