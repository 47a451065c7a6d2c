/*
 * Shows the original post inside a forwarded-post list cell. setOriginalWeibo stores the post and
 * its parent, then either adds a placeholder view for deleted, rejected, in-review or zero-status
 * posts, or calls showForwardedWeibo. That method takes a view holder from a per-activity pool or
 * creates one, binds the post, routes clicks to the host and attaches the view. When the bound
 * cell is a WeiboBigVideoListItem, canPlayVideo and checkAutoPlay use its visible height to decide
 * on playback. onRecycled returns the view to the pool, stops playback started for this parent,
 * and drops the references so the container can be bound again.
 */
package com.tencent.news.topic.topic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.biz.weibo.api.WeiboVideoView;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.GlobalDataHolderCreator;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.pullrefreshrecyclerview.subitemviewpool.SubItemViewPool;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.weibo.detail.video.view.WeiboBigVideoListItem;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemListener;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.type.AbsWeiboItemCell;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ForwardedWeiboContainer extends FrameLayout {

    /**
     * Key under which the parent item is stored in the child item's extra data, so code holding
     * only the child can reach the forwarding item.
     */
    public static final String PARENT_ITEM = "forwarded_weibo_container_parent_item";
    private WeiBoDeletedView mDeletedView;
    /**
     * The bound holder's item-view tag, kept only when it is a ListItemListener; null until
     * showForwardedWeibo binds one. The video, share, destroy and write-back calls all go through
     * it.
     */
    private ListItemListener reusedViewItem;
    private Item mItem, mParentItem;
    private BaseViewHolder mViewHolder;
    /**
     * Recorded when checkAutoPlay starts playback, so onRecycled can stop that same playback.
     */
    private WeiboVideoView mWeiboArticleVideoContainer;

    public ForwardedWeiboContainer(@NonNull Context context) {
        this(context, null);
    }

    public ForwardedWeiboContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForwardedWeiboContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reusedViewItem = null;
        SkinHelper.applySkinAttrs(this, attrs);
    }

    private int getVideoContainerHeight() {
        if (reusedViewItem instanceof WeiboBigVideoListItem) {
            return ViewUtils.getHeight(((WeiboBigVideoListItem) reusedViewItem).getVideoView());
        }
        return 0;
    }

    public int getRelativeTopMargin() {
        return reusedViewItem instanceof WeiboBigVideoListItem ? ((WeiboBigVideoListItem) reusedViewItem).getRelativeTopMargin() : 0;
    }

    public int getRelativeBottomMargin() {
        return reusedViewItem instanceof WeiboBigVideoListItem ? ((WeiboBigVideoListItem) reusedViewItem).getRelativeBottomMargin() : 0;
    }

    private boolean isVideoWeibo() {
        return mItem != null && mItem.isVideoWeiBo() && reusedViewItem instanceof WeiboBigVideoListItem;
    }

    /**
     * 判断视频是否可以播放（视频是否可见），只有当视频可见部分超过50%时才允许播放
     */
    public boolean canPlayVideo() {
        if (!isVideoWeibo()) {
            return false;
        }
        int relativeTopMargin = getRelativeTopMargin();
        int relativeBottomMargin = getRelativeBottomMargin();
        int visibleHeight = 0;
        // A non-negative top margin means the top edge is in view and the bottom is cut by the
        // container; otherwise the top is cut off and the bottom margin alone is the visible part.
        // Example: top 100, bottom 500, container 400 gives visible 300 of 400, so playback is
        // allowed.
        if (relativeTopMargin >= 0) {
            visibleHeight = getVideoContainerHeight() - relativeTopMargin;
        } else {
            visibleHeight = relativeBottomMargin;
        }
        int videoHeight = relativeBottomMargin - relativeTopMargin;
        // Exactly half is rejected. Example: top -300, bottom 100 gives visible 100 of 400, which
        // is at most 200, so the result is false.
        if (visibleHeight <= videoHeight * 0.5f) {
            return false;
        }
        return true;
    }

    public boolean checkAutoPlay(WeiboVideoView videoContainer) {

        if (isVideoWeibo() && canPlayVideo()) {
            if (videoContainer != null && videoContainer.getVideoPageLogic() != null
                    && reusedViewItem instanceof WeiboBigVideoListItem) {
                // If the video is already playing, it is neither restarted nor recorded, but true
                // is still returned because the video is eligible.
                if (!videoContainer.getVideoPageLogic().isPlaying()) {
                    ((WeiboBigVideoListItem) reusedViewItem).playVideo(true);
                    mWeiboArticleVideoContainer = videoContainer;
                }
                return true;
            }
        }
        return false;
    }

    public boolean preCheckAutoPlay() {
        return canPlayVideo();
    }

    public void stopPlayVideo() {
        isVideoWeibo();
    }

    public ListItemListener getListItem() {
        return reusedViewItem;
    }

    public void setLocalItemType(Item item) {
        item.setClientIsForwadedWeibo(true);
    }

    public void setOriginalWeibo(AbsWeiboItemCell forwardedWeiboItem, @NonNull Item parentItem, @NonNull Item weiboItem
            , ListItemHost itemLogic, String jumpChannel, int position) {
        mItem = weiboItem;
        mParentItem = parentItem;
        mItem.putExtraData(PARENT_ITEM, mParentItem);
        // A status of 0 is treated like a failed or pending review, so the placeholder is shown
        // and no holder is bound.
        if (weiboItem.isDeleteArticle() || weiboItem.getWeiboStatus() == WeiBoStatus.AUDIT_FAIL.getValue() || weiboItem.getWeiboStatus() == WeiBoStatus.AUDITING.getValue()
                || weiboItem.getWeiboStatus() == 0) {
            // The placeholder is built once per container and reused; onRecycled takes it off
            // again.
            if (mDeletedView == null) {
                mDeletedView = new WeiBoDeletedView(this.getContext());
            }
            this.addView(mDeletedView);
        } else {
            showForwardedWeibo(forwardedWeiboItem, weiboItem, itemLogic, jumpChannel, position);
        }

    }

    public void showForwardedWeibo(AbsWeiboItemCell forwardedWeiboItem, @NonNull Item weiboItem, ListItemHost dataDispatcher, String title,
            int position) {
        setLocalItemType(weiboItem);
        // Both references are cleared first, so a failed bind below leaves no leftovers from the
        // previous post.
        reusedViewItem = null;
        mViewHolder = null;

        View recycledView = null;

        // Drops the relation of a post that is itself a forward before it is bound.
        delForwardWeibo(weiboItem);

        ListItemHolder listItemHolder = GlobalDataHolderCreator.create(weiboItem);
        listItemHolder.setTitle(title);
        listItemHolder.setPosition(position);
        BaseViewHolder baseViewHolder = ViewPoolHelper.obtainViewHolder(listItemHolder, getContext());
        // Only a pooled NewsItemViewHolder2 is accepted; any other pooled result is ignored.
        if (baseViewHolder instanceof NewsItemViewHolder2) {
            mViewHolder = baseViewHolder;
            recycledView = mViewHolder.itemView;
        }
        // A new holder is created for the item's view type when the pool gave nothing or the
        // pooled view still has a parent.
        if (recycledView == null || recycledView.getParent() != null) {
            mViewHolder = ListFrameworkAdapter.createHolderFromGroup(this, listItemHolder.getViewType());
            recycledView = mViewHolder.itemView;
        }

        if (mViewHolder != null && recycledView != null) {
            // Binding happens only when the tag is a ListItemListener; otherwise nothing is added,
            // although mViewHolder stays set.
            if (mViewHolder.itemView.getTag() instanceof ListItemListener) {
                reusedViewItem = (ListItemListener) mViewHolder.itemView.getTag();
                mViewHolder.setItemLogic(dataDispatcher);
                mViewHolder.bind(listItemHolder, position, null);
                recycledView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        if (dataDispatcher != null) {
                            // Reads the mItem field at click time rather than the weiboItem
                            // argument.
                            dataDispatcher.onItemClick(v, mItem, position, null);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
                if (mViewHolder.itemView.getTag() instanceof WeiboBigVideoListItem) {
                    ((WeiboBigVideoListItem) mViewHolder.itemView.getTag()).setHostItemView(forwardedWeiboItem);
                }
                // Android throws IllegalStateException when a view that still has a parent is
                // added, so it is detached first.
                if (recycledView.getParent() != null) {
                    ((ViewGroup) recycledView.getParent()).removeView(recycledView);
                }
                this.addView(recycledView);
            }
        }

        // Exposure reporting is set up on this container, outside the bind branch, even when no
        // child was attached.
        setReportData(weiboItem);
    }

    private void setReportData(Item weiboItem) {
        new ElementReporterBuilder().setElementWithId(this, "em_item_article")
                .setEnableExposure(true).putParams(ItemReportParams.getItemReportMap(weiboItem))
                .report();
    }

    public void delForwardWeibo(Item weiboItem) {
        if (weiboItem != null && weiboItem.isForwardWeibo()) {
            weiboItem.setRelation(null);
        }
    }

    public void doForShare() {
        if (reusedViewItem instanceof AbsWeiboItemCell) {
            ((AbsWeiboItemCell) reusedViewItem).applyShareStyle();
        }
    }

    public void onDestroy() {
        if (reusedViewItem != null) {
            reusedViewItem.onDetachedFromWindow(mViewHolder);
        }
    }

    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        if (reusedViewItem != null) {
            reusedViewItem.onReceiveWriteBackEvent(event);
        }
    }

    public void onRecycled() {
        this.removeView(mDeletedView);
        // Cleanup runs whether or not the pool accepted the view, so no child view or references
        // stay in place.
        if (mViewHolder != null && mViewHolder.getData2() != null) {
            // The holder's bound data picks the pool bucket, so the view is pooled under the same
            // holder class it was bound with.
            ViewPoolHelper.recycleView(mViewHolder.getData2(), getContext(), mViewHolder.itemView);
            // 回收视频的时候先暂停播放
            if (isVideoWeibo() && mWeiboArticleVideoContainer != null
                    && mWeiboArticleVideoContainer.getVideoPageLogic() != null
                    && mWeiboArticleVideoContainer.getVideoPageLogic().isPlaying()) {
                // 判断当前播放视频是不是该容器内的视频，是才去停止播放
                BaseItem baseItem = mWeiboArticleVideoContainer.getVideoPageLogic().getCurrentItem();
                if (baseItem != null) {
                    String parentId = baseItem.getContextInfo().getParentArticleId();
                    // The playing item's parent id is compared with this container's parent id,
                    // and two empty ids count as the same, so only playback of this container's
                    // post is stopped.
                    if (StringUtil.isSameOrBothEmpty(ItemStaticMethod.safeGetId(mParentItem), parentId)) {
                        mWeiboArticleVideoContainer.getVideoPageLogic().stopPlayVideo();
                    }
                }
            }
            // These are cleared only when a holder with data existed; otherwise the fields and
            // children are kept.
            mWeiboArticleVideoContainer = null;
            mViewHolder = null;
            reusedViewItem = null;
            this.removeAllViews();
        }
    }

    public static class ViewPoolHelper {

        public static boolean recycleView(ListItemHolder data, Context context, View recycledView) {
            if (data != null) {
                if (context instanceof Activity && recycledView != null) {
                    Class<? extends ListItemHolder> cls = data.getClass();
                    // The count is kept per holder class and per activity; the view is not pooled,
                    // and false is returned, when the bucket is full or the context is not an
                    // Activity.
                    int viewCount = SubItemViewPool.getInstance().getViewCount(cls, (Activity) context);
                    if (viewCount >= 5) {// 规定 最多存5个view
                        return false;
                    }
                    SubItemViewPool.getInstance().putRecycledView(cls, (Activity) context, recycledView);
                    return true;
                }
            }
            return false;

        }

        public static BaseViewHolder obtainViewHolder(ListItemHolder data, Context context) {

            if (data != null) {
                if (context == null || context instanceof Activity) {
                    Class<? extends ListItemHolder> cls = data.getClass();
                    // Views are looked up by ListItemHolder subclass, so a view pooled for one
                    // holder class is only given back for data of the same class.
                    View recycledView = SubItemViewPool.getInstance().getRecycledView(cls, (Activity) context);
                    if (recycledView != null) {
                        // The holder is recovered from the pooled view itself, not built again.
                        return BaseViewHolder.getViewHolder(recycledView);
                    }
                }
            }
            return null;
        }

    }
}
