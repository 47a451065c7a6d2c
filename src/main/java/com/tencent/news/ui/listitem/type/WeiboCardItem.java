/*
 * Renders one microblog post as a card in a RecyclerView list: setItemData binds, in a fixed
 * order, the hot-list ranking, the rank badge, the dislike button, the nine-image grid, the
 * attached article, the action bar and the title bar, and finally hides extra rows for card-bodied
 * items. Video questions (can play, auto-play checks, stop) go first to the forwarded-post
 * container and then to the attached-article view, and list lifecycle callbacks (show, hide,
 * detach) start or stop their playback. GIF playback in the grid is driven by a
 * GifAutoPlayBehavior created in addBehaviors and linked to the host's shared behavior in
 * setItemActionHandler. Most methods, the anonymous listeners and the static initializer first ask
 * PatchRedirectCenter for a redirector and, when one is returned, hand the call to it and skip
 * their own body. The binders read view fields that initViews fills from container.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbutton.ActionButtonLayouts;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.WeiboVideoView;
import com.tencent.news.config.BlockStyle;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.gallery.api.GalleryPhotoApi;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.player.VideoPlayCallback;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.list.action_bar.AbsListActionBarHolder;
import com.tencent.news.list.action_bar.ListBar;
import com.tencent.news.list.framework.behavior.BehaviorListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.pullrefreshrecyclerview.subitemviewpool.ISubItemViewPoolProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.ItemImageClickListener;
import com.tencent.news.questions.view.NineGridImageBinder;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.api.TopicItemConsumer;
import com.tencent.news.topic.api.TopicTitleHelper;
import com.tencent.news.topic.topic.view.ForwardedWeiboContainer;
import com.tencent.news.topic.topic.view.WeiboUserTopView;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.RankingViewHolder;
import com.tencent.news.topic.weibo.utils.DislikeHelper;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.behavior.ListItemStyleBehavior;
import com.tencent.news.ui.listitem.behavior.GifAutoPlayBehavior;
import com.tencent.news.ui.listitem.view.NewsListItemWeiboAddArticleView;
import com.tencent.news.utils.NineGridHelper;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class WeiboCardItem extends AbsWeiboItemCell implements VideoTabItemMargins, VideoPlayCallback, ISubItemViewPoolProvider {
    /**
     * Attached-article view looked up in initViews; playback calls reach it only after the
     * forwarded-post container has been asked.
     */
    public NewsListItemWeiboAddArticleView addArticleView;
    /**
     * Styled in updateActionBar with an action type chosen per item.
     */
    public View actionButtonView;
    /**
     * Dislike trigger; bindActionButton shows it only for items passing checkSatisfyWeiboImageNew
     * outside the "news_news_top" channel.
     */
    public View clickableButton;
    public View titleContainer;
    public TextView titleText3;
    /**
     * Shown and hidden together with clickableButton.
     */
    public FrameLayout maskLayout;
    /**
     * Created lazily on the first bindNineGrid call and reused for every later item bound to this
     * cell.
     */
    public NineGridImageBinder imageAdapter;
    /**
     * Created in addBehaviors; setItemActionHandler makes it delegate to the host's shared
     * GifAutoPlayBehavior.
     */
    public GifAutoPlayBehavior listBehavior;
    @Nullable
    public NineGridLayout nineGridLayout;
    /**
     * Set through setWeiboArticleVideoContainer and passed to the forwarded container's
     * checkAutoPlay.
     */
    public WeiboVideoView videoContainer;

    /**
     * Created in the constructor only when no redirector takes the call; updateActionBar and
     * updateTitleBar use it without a null check.
     */
    public ListItemStyleBehavior styleBehavior;
    /** The header row and the rank badge; the hot-list ranking shown by weiboCardDetail. */
    public View headerContainer;
    public TextView rankContainer;
    /**
     * Created on the first bindWeiboCardDetail call and reused for later items.
     */
    public RankingViewHolder weiboCardDetail;

    public WeiboCardItem(Context context) {
        super(context);
        // The redirector is looked up by the pair (5701, 1); when one is returned it gets this
        // cell and the context, and the body below is skipped. Every other redirected member
        // repeats this shape with its own index.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.styleBehavior = new ListItemStyleBehavior();
    }

    /**
     * Resets both dislike views to hidden first, so a recycled cell never keeps them from its
     * previous item, then shows them and wires the click only for qualifying items.
     */
    public final void bindActionButton(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, item);
            return;
        }
        ViewUtils.setVisible(this.clickableButton, false);
        ViewUtils.setVisible(this.maskLayout, false);
        // A null item or one failing checkSatisfyWeiboImageNew leaves both views hidden and the
        // header's own dislike button untouched.
        if (item == null || !item.checkSatisfyWeiboImageNew()) {
            return;
        }
        // In the "news_news_top" channel the card never shows this dislike entry.
        if (TextUtils.equals(this.channelId, "news_news_top")) {
            return;
        }
        ViewUtils.setVisible(this.clickableButton, true);
        ViewUtils.setVisible(this.maskLayout, true);
        ViewUtils.setOnClickListener(this.clickableButton, new View.OnClickListener() {
            {
                // The instance initializer reports construction to the (5697, 1) redirector but,
                // unlike the methods, skips nothing after it.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5697, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboCardItem.this);
                }
            }

            @Override
            public void onClick(View view2) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5697, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view2);
                    return;
                }
                // onViewClickedBefore and onViewClicked bracket the handler so the click is
                // recorded around the dislike logic.
                EventCollector.getInstance().onViewClickedBefore(view2);
                WeiboCardItem weiboCardItem = WeiboCardItem.this;
                // Fields are read at click time, so after a rebind the dislike acts on the item,
                // host and anchor now held by the cell.
                DislikeHelper.tryShowDislike(weiboCardItem.channelId, weiboCardItem.item, weiboCardItem.operatorHandler, weiboCardItem.clickableButton, weiboCardItem.container);
                EventCollector.getInstance().onViewClicked(view2);
            }
        });
        // Once this card's dislike button is shown, the header's dislike button is hidden; the
        // header may be absent, hence the null check.
        WeiboUserTopView weiboUserTopView = this.userTopView;
        if (weiboUserTopView == null) {
            return;
        }
        weiboUserTopView.setDislikeBtnVisibility(false);
    }

    /**
     * Static check usable without a cell: true when the item passes either checkSatisfyWeiboImage
     * or checkSatisfyWeiboImageExp1, false for null. Its redirect receives only the item, not a
     * cell.
     */
    public static boolean hasWeiboImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 36);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 36, item);
        }
        if (item != null && (item.checkSatisfyWeiboImage() || item.checkSatisfyWeiboImageExp1())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null && forwardedWeiboContainer.canPlayVideo()) {
            return true;
        }
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            return newsListItemWeiboAddArticleView.canPlayVideo();
        }
        return false;
    }

    @Override
    public boolean checkAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null && forwardedWeiboContainer.checkAutoPlay(this.videoContainer)) {
            return true;
        }
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            return newsListItemWeiboAddArticleView.checkAutoPlay();
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return WeiboLayoutIds.weiboCardItem;
    }

    /**
     * Caps the grid at 3 images for items passing checkSatisfyWeiboImageExp1; 0 otherwise, which
     * getImageStyle treats as no cap and falls through to its default.
     */
    public int getMaxImageCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 34);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 34, this);
        }
        Item item = this.item;
        return (item != null && item.checkSatisfyWeiboImageExp1()) ? 3 : 0;
    }

    @Nullable
    public NineGridLayout getNineGridLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 42);
        if (redirector != null) {
            return (NineGridLayout) redirector.redirect((short) 42, this);
        }
        return this.nineGridLayout;
    }

    @Override
    public int getRelativeBottomMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 41);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 41, this);
        }
        NineGridLayout nineGridLayout = this.nineGridLayout;
        // Without a grid the cell reports -1 instead of computing an offset.
        if (nineGridLayout == null) {
            return -1;
        }
        return (ViewUtils.isVisible(nineGridLayout) ? this.nineGridLayout.getHeight() : this.bottomBarView.getHeight()) + getRelativeTopMargin();
    }

    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 40);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 40, this);
        }
        // Sums the card's top in the list, the bottom bar's top in its parent and the container's
        // top. Example: 1200 + 40 + 16 = 1256.
        return getTop() + this.bottomBarView.getTop() + this.container.getTop();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, viewHolder);
            return;
        }
        // The parent's detach handling runs first; then both players stop, so a card scrolled out
        // of the window leaves no video running.
        super.onDetachedFromWindow(viewHolder);
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            newsListItemWeiboAddArticleView.stopPlayVideo();
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.stopPlayVideo();
        }
    }

    @Override
    public void onFullIdleInScreen(RecyclerView.ViewHolder viewHolder, String str, int i, int i2, int i3, int i4) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewHolder, str, Integer.valueOf(i), Integer.valueOf(i2),
                    Integer.valueOf(i3), Integer.valueOf(i4));
            return;
        }
        super.onFullIdleInScreen(viewHolder, str, i, i2, i3, i4);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, recyclerView, str);
            return;
        }
        // After the parent's hide handling, both players are stopped, forwarded container last.
        super.onListHide(recyclerView, str);
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            newsListItemWeiboAddArticleView.stopPlayVideo();
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.stopPlayVideo();
        }
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, recyclerView, str);
            return;
        }
        // After the parent's show handling, both sub-views re-run their auto-play checks; the
        // boolean answers are discarded.
        super.onListShow(recyclerView, str);
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            newsListItemWeiboAddArticleView.checkAutoPlay();
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.checkAutoPlay(this.videoContainer);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, listWriteBackEvent);
            return;
        }
        // The parent handles the event first; then the grid reacts to event code 20, and the event
        // is forwarded only to sub-views that are currently visible.
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        if (listWriteBackEvent.getCode() == 20 && this.nineGridLayout != null) {
            this.nineGridLayout.onNetWorkChanged();
        }
        if (ViewUtils.isVisible(this.addArticleView)) {
            this.addArticleView.onReceiveWriteBackEvent(listWriteBackEvent);
        }
        if (ViewUtils.isVisible(this.forwardedWeiboContainer)) {
            this.forwardedWeiboContainer.onReceiveWriteBackEvent(listWriteBackEvent);
        }
    }

    @Override
    public boolean preCheckAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null && forwardedWeiboContainer.preCheckAutoPlay()) {
            return true;
        }
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            return newsListItemWeiboAddArticleView.preCheckAutoPlay();
        }
        return false;
    }

    @Override
    public void recycleSubItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            nineGridLayout.recycleSubItemView();
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.onRecycled();
        }
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        super.setItemData(item, str, i);
        bindWeiboCardDetail(item);
        // bindRankBadge takes a non-null item; the other binders below handle null themselves or
        // pass it on.
        if (item != null) {
            bindRankBadge(item);
        }
        bindActionButton(item);
        bindNineGrid(item);
        setAddArticleData(item, str, i);
        updateActionBar(item);
        updateTitleBar(item);
        hideExtraViews(item);
    }

    @Override
    public void setWeiboArticleVideoContainer(WeiboVideoView container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, container);
            return;
        }
        this.videoContainer = container;
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            newsListItemWeiboAddArticleView.setWeiboArticleVideoContainer(container);
        }
    }

    @Override
    public void stopPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        ForwardedWeiboContainer forwardedWeiboContainer = this.forwardedWeiboContainer;
        if (forwardedWeiboContainer != null) {
            forwardedWeiboContainer.stopPlayVideo();
        }
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            newsListItemWeiboAddArticleView.stopPlayVideo();
        }
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 45);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 45, this);
        }
        if (TextUtils.equals(this.channelId, "news_news_top")) {
            return ViewHolderFactory.createHolder(newActionBar(), this.topicFrameLayout);
        }
        return ActionBarItemFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }

    @Override
    public void applyShareStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this);
            return;
        }
        // Share style lifts the grid's size limit to Integer.MAX_VALUE and turns off GIF
        // auto-play, then update re-lays the grid out with these settings.
        super.applyShareStyle();
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            nineGridLayout.setMaxSize(Integer.MAX_VALUE);
            this.nineGridLayout.setIsGifAutoPlay(false);
            this.nineGridLayout.update();
        }
    }

    @Override
    public void bindClickListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        super.bindClickListeners();
        NewsListItemWeiboAddArticleView newsListItemWeiboAddArticleView = this.addArticleView;
        if (newsListItemWeiboAddArticleView != null) {
            newsListItemWeiboAddArticleView.setVideoFakeViewCommunicator(new VideoTabItemMargins() {
                {
                    // As with the other anonymous classes, the initializer only reports
                    // construction to the (5699, 1) redirector.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5699, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, WeiboCardItem.this);
                    }
                }

                @Override
                public Item getItem() {
                    // The fake video view stands for this card's item.
                    return WeiboCardItem.this.item;
                }

                @Override
                public int getRelativeBottomMargin() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5699, (short) 3);
                    if (redirector1 != null) {
                        return (Integer) redirector1.redirect((short) 3, this);
                    }
                    // Uses the attached-article view's bottom instead of a height. Example: card
                    // top 1000, bottom bar top 40 and article bottom 420 give 1460.
                    return WeiboCardItem.this.getTop() + WeiboCardItem.this.bottomBarView.getTop() + WeiboCardItem.this.addArticleView.getBottom();
                }

                @Override
                public int getRelativeTopMargin() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5699, (short) 2);
                    if (redirector1 != null) {
                        return (Integer) redirector1.redirect((short) 2, this);
                    }
                    // Example: card top 1000, bottom bar top 40 and article top 120 give 1160, the
                    // article's top offset in the list.
                    return WeiboCardItem.this.getTop() + WeiboCardItem.this.bottomBarView.getTop() + WeiboCardItem.this.addArticleView.getTop();
                }
            });
        }
        // userTopView is used here without a null check, unlike in bindActionButton.
        this.userTopView.setOnMediaDescClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5700, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboCardItem.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5700, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                Item item = WeiboCardItem.this.item;
                // Only failed posts react: a plain post is resent with the cell's video helper, a
                // comment post has its pending comment removed by the first comment's requestId,
                // and any other type does nothing.
                if (item != null && item.isSendFailedWeiBo()) {
                    if (WeiboCardItem.this.item.isWeiBo()) {
                        WeiboCardItem weiboCardItem = WeiboCardItem.this;
                        WeiboItemUtils.resendWeibo(weiboCardItem.item, weiboCardItem.context, weiboCardItem.getPubWeiboVideoHelper());
                    } else if (WeiboCardItem.this.item.isCommentWeiBo()) {
                        CommentController.getInstance().removeComment(WeiboCardItem.this.item.getFirstComment().requestId, WeiboCardItem.this.context);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void updateCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // After the parent's comment view update, card-bodied items always hide the highlighted
        // comment view.
        super.updateCommentView();
        if (ItemClassifier.hasCardContainerBody(getItem())) {
            ViewUtils.setVisible(this.niceCommentView, false);
        }
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, context);
            return;
        }
        // Each lookup goes through this.container; a field stays null when the inflated layout has
        // no view with that id.
        super.initViews(context);
        // True only in the "news_news_top" channel; getImageStyle then picks the 3-image style.
        this.isFocusBtnNoBg = TextUtils.equals(this.channelId, "news_news_top");
        this.nineGridLayout = (NineGridLayout) this.container.findViewById(WeiboViewIds.nineGridLayout);
        this.bottomBarView = this.container.findViewById(ResIds.bottomBarView);
        this.addArticleView = (NewsListItemWeiboAddArticleView) this.container.findViewById(ResIds.addArticleView);
        this.actionButtonView = this.container.findViewById(ResIds.actionButton);
        this.titleContainer = this.container.findViewById(WeiboViewIds.titleContainer);
        this.maskLayout = (FrameLayout) this.container.findViewById(ResIds.maskLayout);
        this.clickableButton = this.container.findViewById(ResIds.clickableButton);
        this.titleText3 = (TextView) this.container.findViewById(WeiboViewIds.titleText);
        this.headerContainer = this.container.findViewById(ResIds.headerContainer);
        this.rankContainer = (TextView) this.container.findViewById(WeiboViewIds.rankContainer);
    }

    /**
     * Shows the item's hot-list ranking, where the item has it enabled.
     */
    public void bindWeiboCardDetail(Item item) {
        if (this.weiboCardDetail == null) {
            this.weiboCardDetail = new RankingViewHolder();
        }
        // The helper receives the possibly null item, the channel and true on every bind.
        this.weiboCardDetail.bindRanking(this.container, item, this.channelId, true);
    }

    /**
     * Shows the rank tip of a ranked item in the badge, or hides the badge.
     */
    public void bindRankBadge(@NonNull Item item) {
        // A ranking above 0 shows the rank tip; 0 or less passes null, which hides the badge.
        // Example: ranking 3 shows the tip, ranking 0 hides it even if a tip exists.
        ViewUtils.setTextOrGone(this.rankContainer, item.getRanking() > 0 ? item.getRank_tip() : null);
    }

    /**
     * True where the card heads a video feed (the detail page's top card); false in the lists.
     */
    public boolean isVideoFeedMode() {
        return false;
    }

    @Override
    public void setItemActionHandler(ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listItemHost);
            return;
        }
        super.setItemActionHandler(listItemHost);
        if (listItemHost != null) {
            GifAutoPlayBehavior behavior = GifAutoPlayBehavior.getOrCreate(listItemHost);
            if (behavior != null) {
                behavior.setHolder(this);
                // listBehavior is set only by addBehaviors; if that has not run yet, only the
                // shared behavior gets this cell as holder.
                GifAutoPlayBehavior ownBehavior = this.listBehavior;
                if (ownBehavior != null) {
                    ownBehavior.setDelegate(behavior);
                    this.listBehavior.setHolder(this);
                }
            }
        }
    }

    public boolean updateActionBar(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, item);
        }
        // Card-bodied items use action type 1006; all others use getWeiboActionType, which returns
        // 1004 here.
        this.styleBehavior.applyStyle(this.actionButtonView, ItemClassifier.hasCardContainerBody(item) ? 1006 : getWeiboActionType(item));
        AbsListActionBarHolder absListActionBarHolder = this.actionBarHolder;
        // Returns true only when a visible bar exists and the item is card-bodied, after giving
        // the bar the card background; otherwise the bar takes the day and night colors of its own
        // BlockStyle when one is set.
        if (absListActionBarHolder != null && absListActionBarHolder.getVisibleBar() != null) {
            if (ItemClassifier.hasCardContainerBody(item)) {
                SkinUtil.setBackgroundColorRes(this.actionBarHolder.getVisibleBar(), ResColors.cardActionBarBackground);
                return true;
            }
            ListBar visibleBar = this.actionBarHolder.getVisibleBar();
            BlockStyle mConfig = visibleBar.getMConfig();
            if (mConfig != null) {
                ActionButtonLayouts.INSTANCE.setDayNightBackground(visibleBar, mConfig.getDayBgColor(), mConfig.getNightBgColor());
            }
        }
        return false;
    }

    public boolean hideExtraViews(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, item);
        }
        // Non-card items return false and leave these rows as they are; card-bodied items set all
        // four to 8, which is View.GONE.
        if (!ItemClassifier.hasCardContainerBody(item)) {
            return false;
        }
        ViewUtils.setVisibility(this.topicEntryView, 8);
        ViewUtils.setVisibility(this.qaTopicBarView, 8);
        ViewUtils.setVisibility(this.qaTopicBarExtra, 8);
        ViewUtils.setVisibility(this.locationLayout, 8);
        return true;
    }

    public int getImageStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 33);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 33, this);
        }
        // Example: "news_news_top" channel gives 3; elsewhere an Exp1 item gives
        // getMaxImageCount's 3; any other item gives 6.
        return isFocusBtnNoBg() ? 3 : getMaxImageCount() > 0 ? getMaxImageCount() : 6;
    }

    public int getWeiboActionType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this, item);
        }
        // Returns 1004 for every item here.
        return 1004;
    }

    @Override
    public void addBehaviors(List<BehaviorListener> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, list);
            return;
        }
        // Each call creates a new behavior, stores it in listBehavior and appends it after the
        // parent's behaviors.
        super.addBehaviors(list);
        GifAutoPlayBehavior behavior = new GifAutoPlayBehavior();
        this.listBehavior = behavior;
        list.add(behavior);
    }

    public void bindNineGrid(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, item);
            return;
        }
        // A null item returns without touching the grid or its click listener.
        if (item == null) {
            return;
        }
        if (this.imageAdapter == null) {
            this.imageAdapter = new NineGridImageBinder();
        }
        // The grid is filled from the item with the chosen style and the host's shared GIF
        // behavior; the flag is true unless the post is forwarded and not of ItemClassifier's type
        // 17. The image list returned feeds the click listener.
        bindImageClick(NineGridHelper.prepareNineGrid(item, this.nineGridLayout, this.imageAdapter, getImageStyle(), getOperatorHandler(), !item.isForwardWeibo() || ItemClassifier.isWeiboType17(item), GifAutoPlayBehavior.getOrCreate(getOperatorHandler())));
    }

    public void bindImageClick(List<Image> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, list);
            return;
        }
        // Each bind replaces the grid's listener, so the captured image list always belongs to the
        // item last bound.
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            nineGridLayout.setItemImageClickListener(new ItemImageClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5698, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, WeiboCardItem.this, list);
                    }
                }

                private void applyTitleHelper(TopicTitleHelper topicTitleHelper) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5698, (short) 4);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 4, this, topicTitleHelper);
                        return;
                    }
                    WeiboCardItem weiboCardItem = WeiboCardItem.this;
                    // Passes the cell's title view, host, current item and position to the helper.
                    topicTitleHelper.bindTitleClick(weiboCardItem.titleText, weiboCardItem.operatorHandler, weiboCardItem.item, weiboCardItem.position);
                }

                private void openGallery(List<Image> images, int index, AsyncImageView asyncImageView, GalleryPhotoApi galleryPhotoApi) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5698, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this, images, Integer.valueOf(index), asyncImageView, galleryPhotoApi);
                        return;
                    }
                    WeiboCardItem weiboCardItem = WeiboCardItem.this;
                    // The viewer gets extras from ItemClassifier.getImageViewerExtra for the
                    // current item and null as its last argument.
                    galleryPhotoApi.openPhotoViewer(weiboCardItem.context, images, index, asyncImageView, ItemClassifier.getImageViewerExtra(weiboCardItem.item), null);
                }

                @Override
                public void onItemImageClick(Context context, AsyncImageView asyncImageView, int i, ArrayList<Image> arrayList) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5698, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, context, asyncImageView, Integer.valueOf(i), arrayList);
                        return;
                    }
                    Item item2 = WeiboCardItem.this.item;
                    // Items passing checkSatisfyWeiboImageExp1 but not checkSatisfyWeiboImageNew
                    // go to the title helper instead of the gallery; all others open the gallery
                    // at the clicked index i.
                    if (item2 != null && item2.checkSatisfyWeiboImageExp1() && !WeiboCardItem.this.item.checkSatisfyWeiboImageNew()) {
                        Services.callMayNull(TopicTitleHelper.class, topicTitleHelper -> applyTitleHelper(topicTitleHelper));
                    } else {
                        // Opens the gallery with the image list captured when the listener was bound.
                        Services.callMayNull(GalleryPhotoApi.class, galleryPhotoApi -> openGallery(list, i, asyncImageView, galleryPhotoApi));
                    }
                    // After either path, a host that is a TopicItemConsumer is told the item
                    // changed, then the exposure is reported with the item handler's source name,
                    // or an empty string when there is no handler.
                    ListItemHost handler = WeiboCardItem.this.operatorHandler;
                    if (handler != null && (handler instanceof TopicItemConsumer)) {
                        ((TopicItemConsumer) handler).onItemChanged(WeiboCardItem.this.item);
                    }
                    FocusTabReporter.reportAttentionExpose(WeiboCardItem.this.item, WeiboCardItem.this.channelId, WeiboCardItem.this.getItemHandler() != null ? WeiboCardItem.this.getItemHandler().getSourceName() : "");
                }
            });
        }
    }

    public boolean updateTitleBar(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this, item);
        }
        // The title bar shows only for card-bodied items with a non-empty action bar title; every
        // other item hides it and gets false.
        if (!ItemClassifier.hasCardContainerBody(item) || TextUtils.isEmpty(item.getActionbarTitle())) {
            ViewUtils.setVisible(this.titleContainer, false);
            return false;
        }
        // Text size is applied before the text is set, and the container becomes visible last.
        this.styleBehavior.applyTextSize(this.titleText3, ResDimens.actionBarTitleTextSize, true);
        ViewUtils.setText(this.titleText3, item.getActionbarTitle());
        ViewUtils.setVisible(this.titleContainer, true);
        return true;
    }

    public void setAddArticleData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        if (item != null && this.addArticleView != null) {
            // A forwarded post whose original is also a post hides the article view; every other
            // non-null item binds it with the current host.
            if (item.isForwardWeibo() && item.originalIsWeibo()) {
                ViewUtils.setVisibility(this.addArticleView, 8);
            } else {
                this.addArticleView.setItemData(item, str, i, this.operatorHandler);
            }
        }
    }

    public void startGifPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        // Delegates to the grid; without a grid the call does nothing.
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            nineGridLayout.startGif();
        }
    }

    public void stopGifPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this);
            return;
        }
        // Delegates to the grid; without a grid the call does nothing.
        NineGridLayout nineGridLayout = this.nineGridLayout;
        if (nineGridLayout != null) {
            nineGridLayout.stopGif();
        }
    }

    static {
        // The static initializer uses index 47 and passes no arguments, since there is no instance
        // yet.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5701, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47);
        } else {
            // Results are not kept; the calls run only for their side effects.
            AdaptStrategy.DensityUtils.dpToPx(230);
            AdaptStrategy.DensityUtils.dpToPx(230);
            AdaptStrategy.DensityUtils.dpToPx(100);
            AdaptStrategy.DensityUtils.dpToPx(100);
            AdaptStrategy.DensityUtils.dpToPx(150);
            AdaptStrategy.DensityUtils.dpToPx(173);
            AdaptStrategy.DensityUtils.dpToPx(112);
            AdaptStrategy.DensityUtils.dpToPx(163);
            com.tencent.news.topic.weibo.detail.util.WeiboItemUtils.getLargeImageSize();
        }
    }
}
