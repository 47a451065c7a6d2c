/*
 * Decides what follows a hot-push (boost) action on a detail page: a toast when the item was
 * already pushed, or a floating share or comment bar added to the container. Two paths lead to
 * tryShowHotPushShareBar. A GraphicEvent on RxBus whose content matches the current item's id goes
 * through onDetailTuiEvent. A push click registers a PushStateAction, which later posts a
 * DelayedShowTask, and a false click result shows the toast. The share bar is built once and then
 * reused, and shouldShowHotPush gates both paths.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.news.StringResIds;
import com.tencent.news.actionbar.hotpush.HotPushPresenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.utils.CommentReporter;
import com.tencent.news.module.comment.view.BaseHotPushShareBar;
import com.tencent.news.module.comment.view.HotPushCommentBar;
import com.tencent.news.module.comment.view.HotPushCommentBarDark;
import com.tencent.news.module.comment.view.HotPushShareBar;
import com.tencent.news.module.comment.view.HotPushShareBarDark;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.weibo.detail.graphic.event.GraphicEvent;
import com.tencent.news.topic.weibo.detail.util.HotPushUtil;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.PendingItemHolder;
import com.tencent.news.ui.utils.ArticleInsertManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action0;
import rx.functions.Action1;

public class DetailHotPushController extends WeiBoArticleDetailHotPushController implements WeiBoDetailCardView {

    /**
     * Built lazily on the first show attempt, so its theme and variant are fixed from then on and
     * it is reused afterwards.
     */
    public BaseHotPushShareBar shareBar;
    public View anchorView;
    public ViewGroup container;
    /**
     * When set, any not-pushed request runs this callback and returns, so the bar is never shown.
     */
    public Action0 hideCallback;

    public DetailHotPushController() {
    }

    /**
     * Looks the anchor up inside hostView2 rather than in a separate root view.
     */
    public DetailHotPushController(Context context, View view, ViewGroup viewGroup) {
        super(context, view);
        container = viewGroup;
        anchorView = hostView2.findViewById(ResIds.anchor_view);
    }

    /**
     * Here the anchor comes from the given root view instead.
     */
    public DetailHotPushController(Context context, HotPushPresenter hotPushConfig, ViewGroup viewGroup, View rootView) {
        super(context, hotPushConfig);
        anchorView = rootView.findViewById(ResIds.anchor_view);
        container = viewGroup;
    }

    @Override
    public void showDefaultTip() {
        ToastHelper2.getInstance()
                .showWithDuration(AppUtil.getGlobalApplication().getString(StringResIds.hot_push_pushed_tip), 0);
        LogFacade.warnMessage("DetailTuiEvent", "showPushedToast");
    }

    public final void createDarkShareBar() {
        // The experiment flag chooses the comment snack-bar variant over the plain share bar.
        if (ClientExpHelper.isDiffusedAfterCommentSnackBarEnabled()) {
            shareBar = new HotPushCommentBarDark(context);
        } else {
            shareBar = new HotPushShareBarDark(context);
        }
    }

    public final void createShareBar() {
        if (ClientExpHelper.isDiffusedAfterCommentSnackBarEnabled()) {
            shareBar = new HotPushCommentBar(context);
        } else {
            shareBar = new HotPushShareBar(context);
        }
    }

    /**
     * Both right-comment action bar channels are excluded before any toast or bar logic runs.
     */
    public void onDetailTuiEvent(boolean isPushed) {
        LogFacade.warnMessage("DetailTuiEvent", "detailTuiEvent isPushed:" + isPushed);
        // No share bar for the right-comment action bar styles
        if (hotPushConfig != null && (StringUtil.isEqual(hotPushConfig.getModel().getChannelId(), "news_detail_right_comment")
                || StringUtil.isEqual(hotPushConfig.getModel().getChannelId(), "news_detail_right_comment_v2"))) {
            return;
        }
        tryShowHotPushShareBar(isPushed);
    }

    /**
     * Rebinds presenter, host button, anchor and container, then binds to the activity.
     */
    public void bindView(HotPushPresenter hotPushConfig, ViewGroup viewGroup, View rootView) {
        this.hotPushConfig = hotPushConfig;
        if (hotPushConfig != null) {
            hotPushConfig.getModel().getChannelId();

            hostView2 = hotPushConfig.getHotPushButton();
        }

        anchorView = rootView.findViewById(ResIds.anchor_view);

        container = viewGroup;

        // Throws ClassCastException unless the context is a BaseActivity.
        bindActivity((BaseActivity) this.context);
    }

    /**
     * The order of checks matters. With isPushed=false and hideCallback set, it hides and returns
     * before any eligibility check. With isPushed=true on an eligible item, only the toast is
     * shown. The bar appears only for a not-pushed, eligible item with the remote float-view
     * switch on.
     */
    public void tryShowHotPushShareBar(boolean isPushed) {
        LogFacade.warnMessage("DetailTuiEvent", "tryShowHotPushShareBar isPushed:" + isPushed);
        if (!isPushed && hideCallback != null) {
            hideCallback.call();
            return;
        }

        if (!shouldShowHotPush(currentItem)) {
            return;
        }

        if (isPushed) {
            //已推过，显示Toast
            showDefaultTip();
            return;
        }


        // A remote switch that can turn the floating bar off everywhere.
        if (!RemoteConfigValues.shouldShowDetailFloatView()) {
            return;
        }

        // Item data is set only when the bar is created, so a bar that already exists keeps the
        // data it got first.
        if (shareBar == null) {
            CommentReporter.report("will create HotPushShareBar/HotPushShareBarDark, mBlack:" + isBlackTheme);
            if (isBlackTheme) {
                createDarkShareBar();
            } else {
                createShareBar();
            }
            shareBar.setItemData(currentItem, newsDetail, channel2);
        }

        // Added again on every show, using the safe add helper.
        ViewUtils.addViewSafely(container, shareBar);
        shareBar.show();

        LogFacade.warnMessage("DetailTuiEvent", "--show--");
        onCloseClicked("");
    }

    @Override
    public boolean shouldShowHotPush(Item item) {
        // Without both views nothing is shown, not even the pushed toast.
        if (hotPushLottieView == null || actionView == null) {
            return false;
        }

        // A master VIP skips the item and remote-config checks.
        if (HotPushUtil.isMasterVip()) {
            return true;
        }

        // All three must hold: diffusion enabled for the item, a normal or multi-image item, and
        // the remote diffusion switch on.
        return ListItemUtils.isDiffusionEnabled(item)
                && (item.isNormalNewsItem() || item.isMultiImgMode())
                && RemoteConfigHelper.getInstance().getRemoteConfig().enableDetailShowDiffusion();
    }

    /**
     * A count of 0 yields the "推荐" title; any other count is passed through StringUtil.formatInt.
     */
    @Override
    public String getHotPushLabel(int hotPushCount) {
        if (hotPushCount == 0) {
            getRecommendTitle();
        } else {
            StringUtil.formatInt(hotPushCount);
        }
        return hotPushCount == 0 ? getRecommendTitle() : StringUtil.formatInt(hotPushCount);
    }

    public String getRecommendTitle() {
        return "推荐";
    }

    @Override
    public GuestInfo isPersonalAccount() {
        GuestInfo guestInfo = super.isPersonalAccount();
        if (guestInfo != null && guestInfo.isOM()) {
            return guestInfo;
        }
        return null;
    }

    @Override
    public void handleHotPushClick(@NonNull Item itemNews, boolean isMaster) {
        super.handleHotPushClick(itemNews, isMaster);
        ArticleInsertManager.getInstance().insertArticle(itemNews, 3);

        if (hotPushHelper != null) {
            // The fade-start callback leads, after a 300 or 800 ms delay, to a not-pushed show
            // attempt.
            hotPushHelper.setOnFadeStart(new PushStateAction(this));
            hotPushHelper
                    .setOnClickResult(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean naviResult) {
                            onPushResult(naviResult);
                        }

                        public void onPushResult(Boolean naviResult) {
                            // Only an explicit false shows the toast; a null or true result does
                            // nothing.
                            if (naviResult != null && !naviResult) {
                                tryShowHotPushShareBar(true);
                            }
                        }
                    });
        }

        PendingItemHolder.getInstance().pushBigVItem(itemNews, channel2);
    }

    @Override
    public void subscribeWriteBackEvents(final BaseActivity context) {
        super.subscribeWriteBackEvents(context);
        // The subscription ends when the activity is destroyed.
        RxBus.getDefault().toObservable(GraphicEvent.class)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<GraphicEvent>() {
                    @Override
                    public void call(GraphicEvent graphicEvent) {
                        onGraphicEvent(graphicEvent);
                    }

                    public void onGraphicEvent(GraphicEvent graphicEvent) {
                        // Matching is non-empty only, so an item without a comment or item id
                        // never reacts to events.
                        if (StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(currentItem),
                                graphicEvent.getContent())) {
                            // The event's expanded flag is passed on as the pushed flag.
                            onDetailTuiEvent(graphicEvent.isExpanded());
                        }
                    }
                });
    }

    @Override
    public boolean getDataProvider() {
        return false;
    }

    @Override
    public void setFooterVisible(boolean isFooterVisible) {

    }

    @Override
    public int isUnfocused() {
        return 1;
    }

    @Override
    public void refresh() {

    }
}
