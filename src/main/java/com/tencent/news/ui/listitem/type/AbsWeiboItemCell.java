package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.tencent.news.R;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.focus.behavior.config.DefaultBehaviorConfig;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig;
import com.tencent.news.biz.weibo.api.WeiboItemActions;
import com.tencent.news.list.action_bar.ActionBarParams;
import com.tencent.news.gallery.GalleryUtils;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.superbutton.operator.LottieButtonOperator;
import com.tencent.news.topic.topic.view.ForwardedWeiboContainer;
import com.tencent.news.topic.topic.view.WeiboUserTopView;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.topic.weibo.detail.video.view.NewsListV8NiceCommentView;
import com.tencent.news.topic.weibo.detail.video.view.WeiboPublishFactory;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.common.ListItemUnderline;
import com.tencent.news.ui.listitem.view.NewsListItemWeiboTopicEntryView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Base of the weibo list cells: a list item cell whose views are looked up in {@link #initViews},
 * once the layout has been inflated. It holds the parts every weibo cell shares: the author header
 * ({@link #userTopView}), the action bar in {@link #topicFrameLayout}, the bottom bar that the video
 * offsets are measured from, and the container that shows the weibo a forwarding item carries.
 */
public abstract class AbsWeiboItemCell extends AbsListItemCell implements WeiboItemActions {

    /** The author header (portrait, name, description, focus and dislike buttons). */
    public WeiboUserTopView userTopView;
    /** The topic title, a click on which opens the weibo's topic. */
    public TextView topicTitle;
    /** The frame that the action bar is laid into. */
    public ViewGroup topicFrameLayout;
    /** The row under the content; video cells measure their play area from it. */
    public View bottomBarView;
    /** Shows the original weibo of a forwarding item. */
    public ForwardedWeiboContainer forwardedWeiboContainer;
    /** The action bar made by {@link #createActionBarHolder()} into {@link #topicFrameLayout}. */
    public WeiboActionBarHolder actionBarHolder;
    /** The focus button without background (the top-news channel's style). */
    public boolean isFocusBtnNoBg;
    /** The entry of the weibo's topic; a Q&A topic shows in the two Q&A bars instead. */
    public NewsListItemWeiboTopicEntryView topicEntryView;
    /** The Q&A topic's top bar and its bottom bar. */
    public View qaTopicBarView;
    public View qaTopicBarExtra;
    /** The place the weibo was sent from; hidden without one. */
    public TextView locationLayout;
    /** The item's first hot comment. */
    public NewsListV8NiceCommentView niceCommentView;
    /** The share bar's views: the join text, the divider above it and its icon row. */
    public TextView topicJoinTextView;
    public View detailDividerView;
    public View iconRootView;
    /** False while the cell is drawn alone, outside a list (the share card). */
    public boolean standalone = true;
    /** True while the cell is drawn for a share card. */
    public boolean cardShareMode;

    private ImageBindingBehavior<Item> imageBehavior;

    public AbsWeiboItemCell(Context context) {
        super(context);
        // The base constructor has inflated getLayoutId() into container, so the views can be
        // found now.
        initViews(context);
    }

    /**
     * Looks up the cell's views in the inflated container; subclasses call super first.
     */
    public void initViews(Context context) {
        this.userTopView = this.container.findViewById(R.id.weibo_user_top);
        this.topicTitle = this.container.findViewById(WeiboViewIds.topicTitle);
        this.topicFrameLayout = this.container.findViewById(ResIds.actionBarContainer);
        this.bottomBarView = this.container.findViewById(ResIds.bottomBarView);
        this.forwardedWeiboContainer = this.container.findViewById(R.id.forwarded_weibo_container);
        this.topicEntryView = this.container.findViewById(R.id.topic_entry_view);
        this.qaTopicBarView = this.container.findViewById(R.id.qa_topic_bar);
        this.qaTopicBarExtra = this.container.findViewById(R.id.qa_topic_bar_extra);
        this.locationLayout = this.container.findViewById(R.id.location_layout);
        this.niceCommentView = this.container.findViewById(R.id.nice_comment_view);
        this.topicJoinTextView = this.container.findViewById(R.id.topic_join_text);
        this.detailDividerView = this.container.findViewById(R.id.detail_divider_line);
        this.iconRootView = this.container.findViewById(R.id.icon_root);
        if (this.topicEntryView != null) {
            this.topicEntryView.setQATopicBarView(this.qaTopicBarView, this.qaTopicBarExtra);
        }
        if (this.userTopView != null) {
            // The header asks this cell whether it is busy or expanded before it offers focus.
            this.userTopView.setRelatedViews(this, this.container, this.titleText, this.abstractText);
            this.userTopView.setFocusBtnConfigBehavior(createFocusConfig());
        }
        if (this.topicFrameLayout != null) {
            this.actionBarHolder = createActionBarHolder();
        }
        bindClickListeners();
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        super.setItemData(item, channel, position);
        refreshUserTop();
        bindNewsEntry();
        String location = item != null && item.getXy() != null ? item.getXy().getLocationname() : null;
        ViewUtils.setVisibleOrGone(this.locationLayout, !android.text.TextUtils.isEmpty(location));
        ViewUtils.setText(this.locationLayout, location);
        updateCommentView();
        if (this.actionBarHolder != null) {
            this.actionBarHolder.bindItem(item, channel, position);
        }
        // A forwarding item shows the weibo it forwards; any other item hides the container, so a
        // recycled cell keeps no earlier original.
        if (item != null && item.isForwardWeibo() && item.getRelation() != null && item.getRelation().item != null) {
            bindForwardedWeibo(item.getRelation().item, channel, position);
        } else {
            ViewUtils.setVisibleOrGone(this.forwardedWeiboContainer, false);
        }
    }

    /**
     * Binds the weibo's topic entry to the current item.
     */
    public void bindNewsEntry() {
        if (this.topicEntryView != null) {
            this.topicEntryView.setItemData(this.item, this.channelId, false);
        }
    }

    /**
     * Binds the author header to the current item.
     */
    public void refreshUserTop() {
        if (this.userTopView == null) {
            return;
        }
        this.userTopView.setWeiboDetailPage(isWeiboDetailPage());
        this.userTopView.setIsCardShare(this.cardShareMode);
        this.userTopView.setData(this.item, this.channelId, this.operatorHandler, this.position, false, false);
    }

    /**
     * The weibo's action counts for a detail page's cells: its forwards, comments and likes that are
     * above zero, or "" with none.
     */
    public String buildActionCountText(Item item) {
        if (item == null) {
            return "";
        }
        int[] counts = {item.getShareCountForInt(), (int) item.getCommentNumLong(), StringUtil.parseIntOrDefault(item.getLikeInfo(), 0)};
        String[] names = {"转发", "评论", "赞"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                text.append(text.length() > 0 ? "  " : "").append(StringUtil.formatInt(counts[i])).append(names[i]);
            }
        }
        return text.toString();
    }

    /**
     * Shows the item's first hot comment under the weibo, or hides the comment view without one.
     */
    public void updateCommentView() {
        if (this.niceCommentView == null) {
            return;
        }
        Comment comment = this.item != null ? ItemStaticMethod.getFirstHotComment(this.item) : null;
        if (comment != null) {
            this.niceCommentView.setData(comment, this.channelId, this.item, false, getOperatorHandler());
        }
        ViewUtils.setVisibleOrGone(this.niceCommentView, comment != null);
    }

    /**
     * Shows the original weibo that the current item forwards in the forwarded-weibo container.
     */
    public void bindForwardedWeibo(Item weiboItem, String channel, int position) {
        if (this.forwardedWeiboContainer == null) {
            return;
        }
        // The container keeps the pooled view of the last original until it is recycled.
        this.forwardedWeiboContainer.onRecycled();
        ViewUtils.setVisibleOrGone(this.forwardedWeiboContainer, true);
        this.forwardedWeiboContainer.setOriginalWeibo(this, this.item, weiboItem, getOperatorHandler(), channel, position);
    }

    /**
     * True when this cell shows the original weibo inside a forwarding item's container.
     */
    public boolean isForwardedWeiboItem() {
        return this.item != null && this.item.isClientIsForwadedWeibo();
    }

    /**
     * True when the cell is shown on the weibo detail page.
     */
    public boolean isWeiboDetailPage() {
        return this.item != null && this.item.isClientIsWeiboDetailPage();
    }

    public boolean isFocusBtnNoBg() {
        return this.isFocusBtnNoBg;
    }

    /**
     * The focus button style of the author header.
     */
    public FocusBehaviorConfig createFocusConfig() {
        return new DefaultBehaviorConfig();
    }

    /**
     * The parameters of the action bar: its buttons reach the list through this cell's handler.
     */
    public ActionBarParams newActionBar() {
        return new ActionBarParams(this.context, new LottieButtonOperator() {
            @Nullable
            @Override
            public ListItemHost getListItem() {
                // Read on each call, since the handler is set after the bar is made.
                return getOperatorHandler();
            }
        });
    }

    public WeiboActionBarHolder createActionBarHolder() {
        return ActionBarItemFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }

    /**
     * Sets the cell's click listeners once its views are found; each subclass adds its own after
     * super (the resend on the author header of a weibo that failed to send, ...). The shared views
     * get theirs when they are bound.
     */
    public void bindClickListeners() {
    }

    /**
     * Makes the cell a share card: the header loses its buttons and the action bar is hidden.
     */
    public void applyShareStyle() {
        if (this.userTopView != null) {
            this.userTopView.setIsCardShare(true);
            this.userTopView.doForeCardShare();
        }
        ViewUtils.setVisibleOrGone(this.topicFrameLayout, false);
    }

    public void setStandaloneFlag(boolean standalone) {
        this.standalone = standalone;
    }

    public void setCardShareMode(boolean cardShareMode) {
        this.cardShareMode = cardShareMode;
    }

    /**
     * The image behavior of the cell, or null when it shows no picture.
     */
    @Nullable
    public ImageBindingBehavior<Item> createBehavior() {
        return null;
    }

    /**
     * The image behavior, made once by {@link #createBehavior()}.
     */
    @Nullable
    public ImageBindingBehavior<Item> getOrCreateBehavior() {
        if (this.imageBehavior == null) {
            this.imageBehavior = createBehavior();
        }
        return this.imageBehavior;
    }

    /**
     * Opens the picture preview over the given picture addresses, at index, growing out of the
     * clicked view.
     */
    public void openImagePreview(View clickedView, String[] imageUrls, int index) {
        if (imageUrls == null) {
            return;
        }
        List<Image> images = new ArrayList<>();
        for (String url : imageUrls) {
            images.add(new Image(url));
        }
        GalleryUtils.openImagePreview(this.context, images, index, clickedView);
    }

    /**
     * Resends a weibo whose sending failed through the publish store.
     */
    public WeiboPublishFactory getPubWeiboVideoHelper() {
        return Services.get(WeiboItemStore.class);
    }

    /**
     * The top of this row in the list: the wrapper's top, or its underline wrapper's when there is
     * one. 0 without a layout.
     */
    public int getTop() {
        if (this.container == null) {
            return 0;
        }
        View row = (View) this.container.getParent();
        if (row.getParent() instanceof ListItemUnderline) {
            return ((ListItemUnderline) row.getParent()).getTop();
        }
        return row.getTop();
    }

    @Override
    public boolean isItemBusy() {
        return false;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    /**
     * The item was deleted from the header (an answer or a question): the list drops it.
     */
    @Override
    public void onItemRemoved(Item item) {
        ListItemHost host = getOperatorHandler();
        if (host != null && item != null) {
            host.removeItemIf(it -> it == item, item, this.position);
        }
    }

    /**
     * The item's data changed (a question asked again): the cell shows it anew.
     */
    @Override
    public void onItemChanged(Item item) {
        if (item != null && item == this.item) {
            setItemData(item, this.channelId, this.position);
        }
    }

    /**
     * The list's item click listener (it opens an item), or null without a handler.
     */
    @Nullable
    public ItemClickListener getItemClickListener() {
        ListItemHost host = getOperatorHandler();
        return host != null ? host.getDividerProvider() : null;
    }

    @Nullable
    @Override
    public ItemActionCallback getItemHandler() {
        ListItemHost host = getOperatorHandler();
        return host != null ? host.getListHeaderHelper() : null;
    }
}
