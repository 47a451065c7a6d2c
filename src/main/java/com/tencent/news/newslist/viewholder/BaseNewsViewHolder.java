/*
 * Builds and refreshes the bottom area of a news list card on each bind, for a holder typed by a
 * NewsListItem subtype D. Each framework bind callback (finished, top, middle, bottom, with
 * context) delegates to a public method here. The bottom pass, bindAllLayers, looks up optional
 * child views by id, creates the missing ones lazily (vote container, interaction bar, diffusion
 * bar, hot trace section, PK vote view) and toggles their visibility. Because created views stay
 * in the hierarchy under their ids, a recycled holder reuses them and only rebinds data. The
 * hasTopOffset flag is reset at the start of bindAllLayers, may be set by bindDiffusionBar and is
 * read by adjustBottomMargin at the end of the same pass.
 */
package com.tencent.news.newslist.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigFive;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.BottomIdleBehavior;
import com.tencent.news.list.framework.behavior.FullIdleBehavior;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.BehaviorManager;
import com.tencent.news.newslist.behavior.ListItemRetentionTimeBehavior;
import com.tencent.news.newslist.adapter.ListItemViewUtils;
import com.tencent.news.newslist.entry.ListItemBinder;
import com.tencent.news.newslist.extraview.CompositeExtraView;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer;
import com.tencent.news.ui.speciallist.view.voteglobal.TopicPkVoteView4Tl;
import com.tencent.news.ui.speciallist.view.voteglobal.VideoPkVoteView;
import com.tencent.news.ui.speciallist.view.voteglobal.WeiboVoteBottomBar;
import com.tencent.news.ui.view.DiffusionUsersBar;
import com.tencent.news.ui.view.GrayDiffusionUsersBar;
import com.tencent.news.ui.view.HotTraceSectionView;
import com.tencent.news.ui.view.InteractionBottomBar;
import com.tencent.news.ui.view.PublisherTopBar;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * Subclasses pass in the inflated item view; D is the list-item model type that getCurrentData
 * casts the bound data to.
 */
public abstract class BaseNewsViewHolder<D extends NewsListItem> extends BaseViewHolder {


    /**
     * Per-bind flag: reset to false in bindAllLayers, set to true by bindDiffusionBar when the VIP
     * push show type is 2, and turned into a negative top margin by adjustBottomMargin.
     */
    public boolean hasTopOffset = false;
    /**
     * Created in the constructor with this holder, so it is non-null afterwards. It receives list
     * show, bind, click and write-back calls and supplies the hot trace controller used by
     * showExtraLayers.
     */
    public CompositeExtraView extraViewManager;
    /**
     * Last data bound with a vote style in bindVideoPk. The video PK click listeners prefer it
     * over the data captured when their view was created, so a reused view acts on the item of the
     * latest bind.
     */
    private NewsListItem videoPkData;
    public BaseNewsViewHolder(View itemView) {
        super(itemView);
        extraViewManager = new CompositeExtraView<>(this);
    }

    public D getCurrentData() {
        // Calls super.getData2 explicitly because the getData2 override below calls this method,
        // so this.getData2 here would recurse without end. The cast to D is checked at run time
        // only against NewsListItem, the erased bound. The result is null before the first bind.
        return (D) super.getData2();
    }


    @Override
    public void onBottomIdleInScreen(RecyclerView.ViewHolder holder, String channel, int startIndex, int endIndex, int pos, int total) {
        // The super call runs first. Only items that show the weibo footer forward the idle event,
        // and only to an interaction bar that exists and is visible; the bar is passed the bottom
        // container as well.
        super.onBottomIdleInScreen(holder, channel, startIndex, endIndex, pos, total);
        D data = getCurrentData();
        if (data != null && data.getItem() != null && data.getItem().needShowWeiboFoot()) {
            InteractionBottomBar interactionBar = (InteractionBottomBar) itemView.findViewById(ListResourceIds.interactionBarId);
            RelativeLayout bottomContainer = (RelativeLayout) itemView.findViewById(ListResourceIds.itemBottomContainerId);
            if (interactionBar != null && interactionBar.getVisibility() == View.VISIBLE && bottomContainer != null) {
                interactionBar.onBottomIdleInScreen(bottomContainer);
            }
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Same guard as the idle callback: the detach is forwarded only to a visible interaction
        // bar of an item with a weibo footer.
        super.onDetachedFromWindow(holder);
        D data = getCurrentData();
        if (data != null && data.getItem() != null && data.getItem().needShowWeiboFoot()) {
            InteractionBottomBar interactionBar = (InteractionBottomBar) itemView.findViewById(ListResourceIds.interactionBarId);
            if (interactionBar != null && interactionBar.getVisibility() == View.VISIBLE) {
                interactionBar.onListDetachedFromWindow();
            }
        }
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String channel) {
        // Destruction of the list is forwarded under the same conditions; a hidden or absent
        // interaction bar is not told.
        super.onListDestroy(recyclerView, channel);
        D data = getCurrentData();
        if (data != null && data.getItem() != null && data.getItem().needShowWeiboFoot()) {
            InteractionBottomBar interactionBar = (InteractionBottomBar) itemView.findViewById(ListResourceIds.interactionBarId);
            if (interactionBar != null && interactionBar.getVisibility() == View.VISIBLE) {
                interactionBar.onListDestroy();
            }
        }

    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        super.onListShow(recyclerView, channel);
        // Runs each time the list is shown, handing the recycler view, channel and item view to
        // extraViewManager.onItemBind.
        extraViewManager.onItemBind(recyclerView, channel, itemView);

    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // The super call always runs; the extra views and the hot trace section see the event only
        // while the holder holds data with an item.
        super.onReceiveWriteBackEvent(event);
        D data = getCurrentData();
        if (data != null && data.getItem() != null) {
            extraViewManager.onReceiveWriteBackEvent(data, event);
            dispatchWriteBack(event);
        }
    }

    @Override
    public void onScrollDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onScrollDetachedFromWindow(holder);
        if (getCurrentData() != null) {
            // When the view scrolls out, the bound item is passed to
            // ListItemUtils2.clearAttachProps; before the first bind getCurrentData is null, hence
            // the guard.
            ListItemUtils2.clearAttachProps(getCurrentData().getItem());
        }
    }

    @Override
    public void setBehaviors(List behaviors) {
        super.setBehaviors(behaviors);
        // Appended after the base class fills the list, so the retention-time behavior comes after
        // the base entries; the list passed in must accept add.
        behaviors.add(new ListItemRetentionTimeBehavior(this));
    }

    @Override
    public void setPendingBehaviors(List pendingBehaviors) {
        super.setPendingBehaviors(pendingBehaviors);
        // Full-idle and bottom-idle behaviors are appended to the pending list in that order,
        // after the base class's own pending entries.
        pendingBehaviors.add(new FullIdleBehavior(this));
        pendingBehaviors.add(new BottomIdleBehavior(this));
    }



    @Override
    public ListItemHolder getData2() {
        // Returns the same object as getCurrentData, typed as ListItemHolder for the framework.
        return getCurrentData();
    }

    @Override
    public void onBindFinished(ListItemHolder data) {
        // Each bind callback casts the framework data and delegates to a public method; a holder
        // bound with data that is not a NewsListItem fails with ClassCastException here.
        bindItemData((D) data);
    }

    @Override
    public void onBindTop(ListItemHolder data) {
        bindWeiboCard((D) data);
    }

    @Override
    public void onBindMiddle(ListItemHolder data) {
        bindRecommendLayer((D) data);
    }

    @Override
    public void onBindBottom(ListItemHolder data) {
        bindAllLayers((NewsListItem) data);
    }

    @Override
    public void onBindWithContext(Context context, ListItemHolder data) {
        applyTheme2(context, (D) data);
    }

    public void bindItemData(D data) {
        // The base finishing bind runs first, then styles, extra views and the focus button are
        // refreshed for the new data.
        super.onBindFinished(data);
        // The styles are unbound from itemView first. Afterwards the card content view (or the
        // whole itemView) gets the styles bound, so the order matters when the two are the same
        // view.
        BehaviorManager.getInstance().unbindStyles(itemView, data);
        // Either the card content child (when the item view is itself the bottom container) or the
        // item view itself, so styles land on the inner card when one exists.
        View contentView = getCardContentView();
        if (contentView != null) {
            BehaviorManager.getInstance().bindStyles(contentView, data);
        }
        // Runs on every finished bind, after the styles are bound, with the item view and the new
        // data.
        extraViewManager.onItemDetach(itemView, data);
        // Only detail-page weibo cards change the focus button; see setupFocusButton.
        setupFocusButton(data);
    }

    public void bindWeiboCard(D data) {
        // Switches the bottom container between the detail-page weibo card look (side and bottom
        // margins, card backgrounds, negative horizontal padding, a bold title above the content)
        // and the plain look, which undoes each of those changes. Nothing happens unless both
        // container views are found; the bottom icon's visibility is reapplied afterwards whenever
        // they are.
        super.onBindTop(data);
        RelativeLayout bottomContainer = (RelativeLayout) itemView.findViewById(ListResourceIds.itemBottomContainerId);
        RelativeLayout bottomViewContainer = (RelativeLayout) itemView.findViewById(ListResourceIds.bottomViewContainerId);
        if (bottomContainer != null && bottomViewContainer != null) {
            // data itself must be non-null; only its item is checked.
            if (data.getItem() != null) {
                Item item = data.getItem();
                // Items that are not detail-page extras skip both branches and leave margins,
                // backgrounds, padding and title as they are.
                if (item != null && item.isClientIsNewsDetailExtra()) {
                    // 详情页微博卡片样式
                    if (item.isClientIsDetailWeiboCard()) {
                        // Margins are written only when the container's params support margins;
                        // the values are pixel sizes from dimension resources.
                        ViewGroup.LayoutParams layoutParams = bottomContainer.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DimenUtils.getDimenPixel(ResourceIds.sideMargin);
                            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DimenUtils.getDimenPixel(ResourceIds.sideMargin);
                            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DimenUtils.getDimenPixel(ResourceIds.cardBottomMargin);
                        }
                        SkinHelper.setViewBackgroundRes(bottomContainer, ResIdsPrimary.bgCard);
                        // Horizontal padding becomes the negated card padding, e.g. a 12px card
                        // padding gives -12 on left and right, while top and bottom padding stay
                        // as they were.
                        int padding = -DimenUtils.getDimenPixel(ResourceIds.cardPadding);
                        bottomContainer.setPadding(padding, bottomContainer.getPaddingTop(), padding, bottomContainer.getPaddingBottom());
                        View bottomContainerView = getBottomContainer();
                        SkinHelper.setViewBackgroundRes(bottomContainerView, ResIdsPrimary.bgCard);
                        View cardContentView = bottomContainer.findViewById(ListResourceIds.cardContentId);
                        if (cardContentView != null) {
                            SkinHelper.setViewBackgroundRes(cardContentView, ResIdsPrimary.bgCard);
                        }

                        View detailTitle = bottomContainer.findViewById(ListResourceIds.detailWeiboTitleId);
                        // The title view is created once and then reused. On rebind only its text
                        // is updated, until the view is removed in the else branch.
                        if (detailTitle == null) {
                            detailTitle = createDetailWeiboTitle(data.getItem().getClientDetailWeiboCardTitle());
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title spans the
                            // container width and wraps its height.
                            detailTitle.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                            bottomContainer.addView(detailTitle);
                            if (bottomContainerView != null) {
                                // The bottom container view is anchored below the title through a
                                // BELOW rule; the cast requires it to carry RelativeLayout params.
                                RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) bottomContainerView.getLayoutParams();
                                l.addRule(RelativeLayout.BELOW, ListResourceIds.detailWeiboTitleId);
                                bottomContainerView.setLayoutParams(l);
                            }
                        } else if (detailTitle instanceof LinearLayout && ((LinearLayout) detailTitle).getChildAt(0) instanceof TextView) {
                            ((TextView) ((LinearLayout) detailTitle).getChildAt(0)).setText(data.getItem().getClientDetailWeiboCardTitle());
                        }
                    } else {
                        // recover // 恢复

                        ViewGroup.LayoutParams layoutParams = bottomContainer.getLayoutParams();
                        // Margins go to 0 rather than to values saved before the card look was
                        // applied.
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
                            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = 0;
                            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
                        }
                        bottomContainer.setBackgroundColor(Color.TRANSPARENT);

                        bottomContainer.setPadding(0, bottomContainer.getPaddingTop(), 0, bottomContainer.getPaddingBottom());

                        View bottomContainerView = getBottomContainer();
                        if (bottomContainerView != null) {
                            bottomContainerView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        View cardContentView = bottomContainer.findViewById(ListResourceIds.cardContentId);
                        if (cardContentView != null) {
                            cardContentView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        View detailTitle = bottomContainer.findViewById(ListResourceIds.detailWeiboTitleId);
                        if (detailTitle != null) {
                            // Removing the title makes the next card bind rebuild it through
                            // createDetailWeiboTitle.
                            bottomContainer.removeView(detailTitle);
                        }

                    }
                }
            }
            View bottomIcon = bottomContainer.findViewById(ResIds.bottomIconId);
            if (bottomIcon != null) {
                // 首次记录原始可见性到 tag 中，之后按记录值恢复
                int viewTagKey = ListResourceIds.visibilityTagKey;
                Object tag = bottomIcon.getTag(viewTagKey);
                int visibility;
                // The first pass stores the icon's current visibility under the tag key, e.g.
                // VISIBLE; later passes reapply that stored value, so a GONE set afterwards by
                // bindInteractionBar is replaced the next time this runs.
                if (tag == null || !(tag instanceof Integer)) {
                    visibility = bottomIcon.getVisibility();
                    bottomIcon.setTag(viewTagKey, visibility);
                } else {
                    visibility = (int) tag;
                }
                bottomIcon.setVisibility(visibility);

            }

        }
    }

    public void bindRecommendLayer(D data) {
        // Item logic is passed on as a ListItemHost only when it is one, otherwise null, together
        // with the list logic.
        ListItemHost listItemHost = getItemLogic() instanceof ListItemHost ? (ListItemHost) getItemLogic() : null;
        extraViewManager.onItemClick(itemView, data, getListLogic(), listItemHost);
    }

    /**
     * Binds the bottom area in a fixed order: weibo vote, hot trace, then either the interaction
     * bar or the diffusion bar, then the PK vote view, the hot trace controller's entrances and
     * finally the top margin. Because the interaction and diffusion steps may hide
     * bottomViewContainer, every later step that shows something turns the container back on.
     */
    public void bindAllLayers(NewsListItem data) {
        RelativeLayout bottomContainer = (RelativeLayout) itemView.findViewById(ListResourceIds.itemBottomContainerId);
        RelativeLayout bottomViewContainer = (RelativeLayout) itemView.findViewById(ListResourceIds.bottomViewContainerId);

        // All work needs both containers and an item; without them the child views keep the state
        // of the previous bind.
        if (bottomContainer != null && bottomViewContainer != null && data.getItem() != null) {
            View bottomIcon = bottomContainer.findViewById(ResIds.bottomIconId);
            InteractionBottomBar interactionBar = (InteractionBottomBar) bottomContainer.findViewById(ListResourceIds.interactionBarId);
            DiffusionUsersBar diffusionBar = (DiffusionUsersBar) bottomContainer.findViewById(ListResourceIds.diffusionBarId);
            WeiboVoteContainer weiboVoteContainer = (WeiboVoteContainer) bottomContainer.findViewById(ListResourceIds.weiboVoteContainerId);
            HotTraceSectionView hotTraceSectionView = (HotTraceSectionView) bottomContainer.findViewById(ListResourceIds.hotTraceSectionId);

            // True only when the item view's tag is a ListItemView and the item carries vote info;
            // it both gates the weibo vote container and anchors the interaction bar below it.
            boolean mHasVoteInfo = false;
            if (itemView.getTag() instanceof ListItemView && data.getItem() != null) {
                if (data.getItem().getVoteInfoObject() != null) {
                    mHasVoteInfo = true;
                }
            }
            // Reset here so that only a diffusion bar bound in this pass can move the container
            // up.
            hasTopOffset = false;
            // True when the tag's ListItemView reports itself attached and an interaction handler
            // exists; in that case the vote container and the interaction bar are hidden, not
            // bound.
            boolean isCacheOk = false;
            if (itemView.getTag() instanceof ListItemView && getInteractionHandler() != null) {
                isCacheOk = ((ListItemView) itemView.getTag()).isAttached();
            }
            // Only detail-page weibo cards may show the vote container; every other item hides one
            // left from an earlier bind.
            if (data.getItem().isClientIsDetailWeiboCard()) {
                setupWeiboVote(mHasVoteInfo, isCacheOk, weiboVoteContainer, bottomContainer, bottomViewContainer, data);
            } else {
                ViewUtils.setVisibleOrGone(weiboVoteContainer, false);
            }
            bindHotTrace(data, bottomViewContainer, hotTraceSectionView);
            // The interaction bar and the diffusion bar exclude each other: the bar path hides the
            // diffusion bar, and the other path hides the interaction bar before binding the
            // diffusion bar.
            if (!isCacheOk && data.getItem().needShowWeiboFoot()) {
                bindInteractionBar(diffusionBar, interactionBar, mHasVoteInfo, bottomContainer, bottomViewContainer, bottomIcon, data);
            } else {
                if (interactionBar != null) {
                    interactionBar.setVisibility(View.GONE);
                }
                bindDiffusionBar(data, bottomViewContainer, diffusionBar);
            }
            // This runs after the interaction and diffusion steps, which may have hidden
            // bottomViewContainer. A shown PK view, vote container or hot trace section turns the
            // container back on.
            boolean showPk = bindVideoPk(data, bottomContainer, bottomViewContainer);
            // Looked up inside bottomViewContainer, where setupWeiboVote adds the vote container.
            View shownVote = bottomViewContainer.findViewById(ListResourceIds.weiboVoteContainerId);
            View shownHotTrace = bottomViewContainer.findViewById(ListResourceIds.hotTraceSectionId);
            if (showPk || ViewUtils.isVisible(shownVote) || ViewUtils.isVisible(shownHotTrace)) {
                bottomViewContainer.setVisibility(View.VISIBLE);
            }

            // The hot trace controller's entrances may also turn the container on.
            showExtraLayers(data, bottomViewContainer);

            // Runs last so it sees hasTopOffset as left by bindDiffusionBar in this pass.
            adjustBottomMargin(bottomViewContainer);
        }
    }

    /**
     * Moves the container up by the top offset dimension when hasTopOffset is set, e.g. a 10px
     * offset gives topMargin -10, and otherwise sets topMargin to 0. Any exception while reading
     * the params, such as a ClassCastException for params that are not RelativeLayout params, is
     * logged and the margin is left unchanged. The params object is edited in place.
     */
    public final void adjustBottomMargin(RelativeLayout bottomViewContainer) {
        RelativeLayout.LayoutParams lp = null;
        try {
            lp = (RelativeLayout.LayoutParams) bottomViewContainer.getLayoutParams();
        } catch (Exception e) {
            LogUtils.logError("bottomViewContainer", "getLayoutParams error", e);
        }
        if (lp != null) {
            if (hasTopOffset) {
                lp.topMargin = 0 - getContext3().getResources().getDimensionPixelOffset(ResourceIds.topOffset);
            } else {
                lp.topMargin = 0;
            }
        }


    }

    /**
     * Offers the special entrance, hot event and related collection in that order and stops at the
     * first that binds; the bottom entrance is always offered and is told through result whether
     * one of the three bound. Each successful bind makes bottomViewContainer visible. Nothing
     * happens without a hot trace controller.
     */
    public final void showExtraLayers(NewsListItem data, RelativeLayout bottomViewContainer) {
        if (extraViewManager.getHotTraceController() != null) {
            boolean result = false;
            if (extraViewManager.getHotTraceController().bindSpecialEntrance(bottomViewContainer, data)) {
                ViewUtils.setVisibilityValue(bottomViewContainer, View.VISIBLE);
                result = true;
            }
            if (!result && extraViewManager.getHotTraceController().bindHotEvent(bottomViewContainer, data)) {
                ViewUtils.setVisibilityValue(bottomViewContainer, View.VISIBLE);
                result = true;
            }
            if (!result && extraViewManager.getHotTraceController().bindRelateCollection(bottomViewContainer, data)) {
                ViewUtils.setVisibilityValue(bottomViewContainer, View.VISIBLE);
                result = true;
            }
            if (extraViewManager.getHotTraceController().bindBottomEntrance(bottomViewContainer, data, result)) {
                ViewUtils.setVisibilityValue(bottomViewContainer, View.VISIBLE);
            }
        }
    }

    /**
     * Shows the vote container only when vote info exists and the attached cached view is not in
     * use; otherwise it hides the container passed in. The container is created once and added to
     * bottomViewContainer, with two margins set through setMarginsByFlags to the side margin plus
     * the item's extra count and the side margin plus its offset.
     */
    public final void setupWeiboVote(boolean mHasVoteInfo, boolean isCacheOk, WeiboVoteContainer weiboVoteContainer, RelativeLayout bottomContainer, RelativeLayout bottomViewContainer, NewsListItem data) {
        if (mHasVoteInfo && !isCacheOk) {
            if (weiboVoteContainer == null) {
                weiboVoteContainer = new WeiboVoteContainer(getContext3());
                weiboVoteContainer.setOrientation(LinearLayout.VERTICAL);
                bottomViewContainer.addView(weiboVoteContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewUtils.setMarginsByFlags(weiboVoteContainer, 4096, DimenUtils.getDimenPixel(ResourceIds.sideMargin) + data.getExtraCount());
                ViewUtils.setMarginsByFlags(weiboVoteContainer, 16, DimenUtils.getDimenPixel(ResourceIds.sideMargin) + data.getOffset());
            }
            ViewUtils.setVisibleOrGone(weiboVoteContainer, true);
            // The id is set on every bind, so later lookups by weiboVoteContainerId, including the
            // BELOW rule of the interaction bar, find this view.
            weiboVoteContainer.setId(ListResourceIds.weiboVoteContainerId);
            // The listener is replaced on every bind and reads data when clicked; both callbacks
            // route through dispatchVoteClick to handleCommentClick, with true for the comment
            // input and false for the comment count.
            weiboVoteContainer.setVoteData(data.getItem(), getDataKey(), data.getPosition(), true, new WeiboVoteBottomBar.CommentClickListener() {
                @Override
                public void onCommentInputClick() {
                    dispatchVoteClick(BaseNewsViewHolder.this, true, data.getItem(), data.getPosition());
                }

                @Override
                public void onCommentNumClick() {
                    dispatchVoteClick(BaseNewsViewHolder.this, false, data.getItem(), data.getPosition());
                }
            });
        } else {
            ViewUtils.setVisibleOrGone(weiboVoteContainer, false);
        }
    }

    /**
     * True for topic PK vote items or video vote items, false for null; bindVideoPk uses it to
     * decide whether the PK view is shown.
     */
    public final boolean isVoteStyle(Item item) {
        if (item == null) {
            return false;
        }
        return item.checkSatisfyTopicVotePkStyle() || VoteSubmitHelper.isVideoVoteItem(item);
    }

    /**
     * Re-themes only the publisher top bar inside the bottom container; nothing happens when the
     * bottom container is absent.
     */
    public void applyTheme2(Context context, D data) {
        View bottomContainer = getBottomContainer();
        if (bottomContainer == null) {
            return;
        }
        PublisherTopBar publisherTopBar = (PublisherTopBar) bottomContainer.findViewById(ListResourceIds.publisherTopBarId);
        if (publisherTopBar != null) {
            publisherTopBar.applyTheme();
        }
    }


    @Override
    public void onInitView2(View itemView) {
        super.onInitView2(itemView);
        // Padding is applied when the view is first initialised, after the base class has done its
        // own setup.
        ListItemViewUtils.applyPadding(itemView);
    }

    /**
     * 按当前风格创建扩散按钮
     */
    public final DiffusionUsersBar createDiffusionBar() {
        // Gray style holds when the VIP push show type is 4, as decided by isGrayStyle.
        return isGrayStyle()
                ? new GrayDiffusionUsersBar(getContext3())
                : new DiffusionUsersBar(getContext3());
    }

    /**
     * Hides the diffusion bar, creates the interaction bar if absent, wires its handlers, and then
     * shows or hides it together with bottomViewContainer according to checkIsCanShow. It returns
     * the bar, new or found, so callers get the instance now in the hierarchy.
     */
    public final InteractionBottomBar bindInteractionBar(DiffusionUsersBar diffusionBar,
                                                    InteractionBottomBar interactionBar,
                                                    boolean mHasVoteInfo,
                                                    RelativeLayout bottomContainer,
                                                    RelativeLayout bottomViewContainer,
                                                    View bottomIcon,
                                                    NewsListItem data) {
        if (diffusionBar != null) {
            diffusionBar.setVisibility(View.GONE);
        }

        // The bar is created once per holder. The BELOW rule is refreshed on every bind, so a
        // recycled bar follows the vote anchoring of the current item.
        if (interactionBar == null) {
            interactionBar = new InteractionBottomBar(getContext3());
            interactionBar.setId(ListResourceIds.interactionBarId);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mHasVoteInfo) {
                rp.addRule(RelativeLayout.BELOW, ListResourceIds.weiboVoteContainerId);
            }
            bottomViewContainer.addView(interactionBar, rp);
            // Unlike the vote container, the bar's margins use the extra count and offset alone,
            // without the side margin.
            ViewUtils.setMarginsByFlags(interactionBar, 4096, data.getExtraCount());
            ViewUtils.setMarginsByFlags(interactionBar, 16, data.getOffset());
        }
        RelativeLayout.LayoutParams barLp = (RelativeLayout.LayoutParams) interactionBar.getLayoutParams();
        // With no vote info the anchor is 0, which clears the BELOW rule in RelativeLayout, so a
        // bar first built under a vote container no longer stays below it.
        barLp.addRule(RelativeLayout.BELOW, mHasVoteInfo ? ListResourceIds.weiboVoteContainerId : 0);
        interactionBar.setLayoutParams(barLp);

        // Both handlers are set to null when the item logic is not a ListItemHost, replacing any
        // host bound for an earlier item.
        if (getItemLogic() instanceof ListItemHost) {
            interactionBar.bindInteractionHandler(getInteractionHandler());
            interactionBar.bindOperatorHandler((ListItemHost) getItemLogic());
        } else {
            interactionBar.bindInteractionHandler(null);
            interactionBar.bindOperatorHandler(null);
        }
        if (interactionBar.checkIsCanShow()) {
            if (bottomIcon != null) {
                bottomIcon.setVisibility(View.GONE);
            }
            bottomViewContainer.setVisibility(View.VISIBLE);
            interactionBar.setVisibility(View.VISIBLE);
            interactionBar.setDataHolder(data);
            // Show type 8 is added to the item each time the bar is shown.
            data.getItem().addExtraShowType(8);
            interactionBar.bindPageStatus(getListLogic());
            // Data and the Wx entry state are reset only when the bar holds a different item
            // object, so rebinding the same item keeps the bar's current state.
            if (interactionBar.mItem != data.getItem()) {
                interactionBar.setData(data.getItem(), data.getChannel(), data.getPosition());
                boolean isWXInstalled = WxApiHolder.isWxInstalled();
                interactionBar.resetWXState();
                interactionBar.setCanAddWxEntry(isWXInstalled, null);
            }

        } else {
            // When the bar cannot show, the whole bottomViewContainer is hidden; later steps in
            // bindAllLayers may show it again.
            bottomViewContainer.setVisibility(View.GONE);
            interactionBar.setVisibility(View.GONE);
        }
        return interactionBar;
    }

    /**
     * Items classified as modules with items get a hot trace section, created once and placed by
     * ListItemUtils.layoutRelativeView under hotTraceSectionId; other items hide any existing
     * section. Width and data are set again on every bind.
     */
    public final void bindHotTrace(NewsListItem data, RelativeLayout bottomViewContainer, HotTraceSectionView hotTraceSectionView) {
        if (ItemClassifier.isModuleWithItems(data.getItem())) {
            if (hotTraceSectionView == null) {
                hotTraceSectionView = new HotTraceSectionView(getContext3());
                ListItemUtils.layoutRelativeView(data, bottomViewContainer, hotTraceSectionView, ListResourceIds.hotTraceSectionId);
            }
            hotTraceSectionView.setCirclePartWidth(DimenUtils.getDimenPixel(ResourceIds.circlePartWidth));
            hotTraceSectionView.setData(data.getItem(), true);
            ViewUtils.setVisibleOrGone(hotTraceSectionView, true);
        } else {
            ViewUtils.setVisibleOrGone(hotTraceSectionView, false);
        }
    }

    /**
     * Shows one PK vote view for vote-style items and returns whether it did. A topic PK item
     * needs a TopicPkVoteView4Tl and any other vote item a plain VideoPkVoteView, so a cached view
     * of the wrong kind is dropped and rebuilt: a holder that showed a video vote and is rebound
     * to a topic PK item creates a TopicPkVoteView4Tl.
     */
    public final boolean bindVideoPk(final NewsListItem data, RelativeLayout bottomContainer, RelativeLayout bottomViewContainer) {
        boolean showPk = false;
        Item item = data.getItem();
        VideoPkVoteView videoPkVoteView = (VideoPkVoteView) bottomContainer.findViewById(ListResourceIds.videoPkVoteViewId);
        if (isVoteStyle(item)) {
            // Stored before any view work so the click listeners of a reused video PK view act on
            // this data.
            videoPkData = data;
            // True when the topic PK style and the cached view's class disagree.
            if (videoPkVoteView != null && item.checkSatisfyTopicVotePkStyle() != (videoPkVoteView instanceof TopicPkVoteView4Tl)) {
                bottomViewContainer.removeView(videoPkVoteView);
                videoPkVoteView = null;
            }
            if (videoPkVoteView == null) {
                if (item.checkSatisfyTopicVotePkStyle()) {
                    videoPkVoteView = new TopicPkVoteView4Tl(getContext3());
                } else {
                    videoPkVoteView = createVideoPkVoteView(getContext3(), data);
                }
                videoPkVoteView.setId(ListResourceIds.videoPkVoteViewId);
                bottomViewContainer.addView(videoPkVoteView);
            }
            videoPkVoteView.setVoteData(item, getDataKey(), data.getPosition());
            // Padding follows the current data on every bind, not only when the view is created.
            VideoPkVoteView.VotePaddingHelper.applyPadding(videoPkVoteView, data);
            showPk = true;
            ViewUtils.setVisibleOrGone(videoPkVoteView, true);
        } else {
            ViewUtils.setVisibleOrGone(videoPkVoteView, false);
        }
        return showPk;
    }

    /**
     * Both listeners wrap their work in EventCollector before and after calls and forward a card
     * click to the host with the current data, falling back to the data captured here when
     * videoPkData is null. The bottom button sets the goto_video_detail_comment sig value first
     * and the title removes it, so the host sees the same item with or without that value.
     */
    public final VideoPkVoteView createVideoPkVoteView(Context context, final NewsListItem data) {
        VideoPkVoteView videoVote = new VideoPkVoteView(context);
        videoVote.setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (getItemLogic() instanceof ListItemHost) {
                    NewsListItem current = videoPkData != null ? videoPkData : data;
                    current.getItem().setSigValue("goto_video_detail_comment");
                    ((ListItemHost) getItemLogic()).onItemCardClick(itemView, current);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        videoVote.setVoteTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (getItemLogic() instanceof ListItemHost) {
                    NewsListItem current = videoPkData != null ? videoPkData : data;
                    current.getItem().removeSigValue("goto_video_detail_comment");
                    ((ListItemHost) getItemLogic()).onItemCardClick(itemView, current);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return videoVote;
    }

    /**
     * Hides bottomViewContainer and returns early when the item should not show the bar, leaving
     * any bar view in place. Otherwise it makes sure the bar matches the current gray or normal
     * style, creating it if needed, and binds the item.
     */
    public final void bindDiffusionBar(NewsListItem data, RelativeLayout bottomViewContainer, DiffusionUsersBar diffusionBar) {
        if (bottomViewContainer == null) {
            return;
        }
        if (!shouldShowDiffusionBar(data.getItem())) {
            bottomViewContainer.setVisibility(View.GONE);
            return;
        }
        if (diffusionBar != null) {
            // 旧的扩散按钮样式与当前灰色风格不一致时，移除旧的view
            if (isGrayStyle() && !(diffusionBar instanceof GrayDiffusionUsersBar)) {
                bottomViewContainer.removeView(diffusionBar);
                diffusionBar = null;
            } else if (!isGrayStyle() && (diffusionBar instanceof GrayDiffusionUsersBar)) {
                bottomViewContainer.removeView(diffusionBar);
                diffusionBar = null;
            }
        }
        // Shown before the bar is created or bound, so the container is visible whenever this
        // method gets past the early return.
        bottomViewContainer.setVisibility(View.VISIBLE);
        if (diffusionBar == null) {
            diffusionBar = createDiffusionBar();
            diffusionBar.setId(ListResourceIds.diffusionBarId);
            bottomViewContainer.addView(diffusionBar);
        }
        // Show type 32 is added to the item each time the bar is bound.
        data.getItem().addExtraShowType(32);
        diffusionBar.setData(data.getItem(), data.getChannel(), data.getPosition());
        // Show type 2 also pulls the container up through hasTopOffset and adjustBottomMargin;
        // gray style, type 4, does not.
        if (ClientExpHelper.getVipPushShowType() == 2) {
            hasTopOffset = true;
        }
    }

    /**
     * All four must hold: an item, a first push-over person, show type 2 or gray style, and
     * ListItemUtils.isDisabledItem true. Any other show type, e.g. 0, hides the bar.
     */
    public final boolean shouldShowDiffusionBar(Item item) {
        return item != null && item.getFirstPushOverVPerson() != null
                && (ClientExpHelper.getVipPushShowType() == 2 || isGrayStyle())
                && ListItemUtils.isDisabledItem(item);
    }

    /**
     * @return true 灰色风格 false 正常风格
     */
    public final boolean isGrayStyle() {
        // Read on every call, so if the value changes between binds, bindDiffusionBar swaps the
        // bar for one of the other style.
        return ClientExpHelper.getVipPushShowType() == 4;
    }

    /**
     * Builds a vertical LinearLayout with id detailWeiboTitleId holding one bold TextView;
     * bindWeiboCard relies on that shape when it updates the text of child 0. The left margin
     * matches the side margin while top and right use the title margin, and the size is given in
     * pixels so setTextSize applies no further scaling.
     */
    public final View createDetailWeiboTitle(String clientDetailWeiboCardTitle) {

        LinearLayout linearLayout = new LinearLayout(getContext3());
        linearLayout.setId(ListResourceIds.detailWeiboTitleId);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(getContext3());
        textView.setText(clientDetailWeiboCardTitle);

        textView.setIncludeFontPadding(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimenUtils.getDimenPixel(ResourceIds.titleMargin);
        layoutParams.leftMargin = DimenUtils.getDimenPixel(ResourceIds.sideMargin);
        layoutParams.rightMargin = DimenUtils.getDimenPixel(ResourceIds.titleMargin);
        SkinHelper.setTextColorRes(textView, AttrRes2.titleTextColor);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPixel(ResourceIds.titleTextSize));
        linearLayout.addView(textView, layoutParams);

        return linearLayout;
    }

    /**
     * When the item view is itself the bottom container, its card content child is returned, or
     * null if absent; any other item view is returned as is.
     */
    public final View getCardContentView() {
        if (itemView.getId() == ListResourceIds.itemBottomContainerId) {
            return itemView.findViewById(ListResourceIds.cardContentId);
        }
        return itemView;
    }

    /**
     * Cast to LinearLayout; null when the item view has no view with bottomContainerId.
     */
    public final LinearLayout getBottomContainer() {
        return (LinearLayout) itemView.findViewById(ResIds.bottomContainerId);
    }

    @Nullable
    public ListItemBinder getInteractionHandler() {
        // Entry info of the host, or null when the item logic is absent or not a ListItemHost;
        // bindAllLayers then treats the cached view as unusable.
        if (getItemLogic() != null && getItemLogic() instanceof ListItemHost) {
            return ((ListItemHost) getItemLogic()).getEntryInfo();
        }
        return null;
    }

    /**
     * Static entry used by the vote container's anonymous listener, which passes the enclosing
     * holder.
     */
    public static void dispatchVoteClick(BaseNewsViewHolder holder, boolean isInputClick, Item item, int positionIndex) {
        holder.handleCommentClick(isInputClick, item, positionIndex);
    }

    public final void handleCommentClick(boolean isInputClick, Item item, int positionIndex) {
        // Forwards the click to the host's divider provider with an empty string, the position and
        // the input flag, only when the item is not blocked in the app config and is not a weibo
        // non-interaction item; otherwise it does nothing.
        if ((getItemLogic() instanceof ListItemHost) && (((ListItemHost) getItemLogic()).getDividerProvider() != null)) {
            View view = itemView;
            ItemClickListener dividerProvider = ((ListItemHost) getItemLogic()).getDividerProvider();
            if (dividerProvider != null && !AppEnv.getConfig().isBlockedItem(item) && !ListItemUtils.isWeiboNonInteraction(item)) {
                dividerProvider.onItemClick(view, item, "", positionIndex, isInputClick);
            }
        }
    }

    public final void dispatchWriteBack(ListWriteBackEvent event) {
        // Only the hot trace section receives the event here; extraViewManager gets it in
        // onReceiveWriteBackEvent.
        HotTraceSectionView hotTraceSectionView = (HotTraceSectionView) itemView.findViewById(ListResourceIds.hotTraceSectionId);
        if (hotTraceSectionView != null) {
            hotTraceSectionView.onReceiveWriteBackEvent(event);
        }
    }

    /**
     * Only detail-page weibo cards get the alternate focus button behavior and a state refresh;
     * other items leave the button unchanged. data itself must be non-null.
     */
    public final void setupFocusButton(D data) {

        if (data.getItem() == null) return;
        Item item = data.getItem();
        if (item != null && item.isClientIsNewsDetailExtra() && item.isClientIsDetailWeiboCard()) {
            View bottomContainer = getBottomContainer();
            if (bottomContainer == null) return;
            CustomFocusBtn focusBtn = (CustomFocusBtn) bottomContainer.findViewById(ResIds.focusBtnId);
            if (focusBtn != null) {
                focusBtn.setFocusBtnConfigBehavior(new AltBehaviorConfigFive());
                focusBtn.refreshBtnState();
            }
        }
    }
}
