/*
 * Drives a hot-push button backed by a LottieAnimationView, plus a CpToFocusBarTipView guide that
 * invites the user to follow the item's author after a push. Construction looks up the child views
 * under the host view and subscribes to ListWriteBackEvent, so a count change for the same item
 * elsewhere rebinds the counters. setData stores the item, channel and detail; refreshHotPushViews
 * then shows or hides the controls and installs the tap, long-press and release handlers. An
 * unmarked tap plays the animation, dispatches the push action and events, and may call
 * tryShowFocusGuide. That method inserts the tip bar into the sliding container, records the
 * frequency and schedules a hide after 8000 ms. The guide is removed through onCloseClicked, which
 * is reached from the timer, from scrolling past the threshold, from clearView or from a
 * focus-list sync.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TaggedTextDelegate;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsIds;
import com.tencent.news.StringResIds;
import com.tencent.news.actionbar.hotpush.HotPushPresenter;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.utils.CommentReporter;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.news.list.api.NewsItemActionApi;
import com.tencent.news.share.utils.NewsDetailFocusGuide;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.sp.FocusFloatGuideSp;
import com.tencent.news.sp.FrequencySp;
import com.tencent.news.topic.topic.controller.FocusReportHelper;
import com.tencent.news.topic.weibo.detail.graphic.view.CpToFocusBarTipView;
import com.tencent.news.topic.weibo.detail.util.HotPushUtil;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.favorite.focusfloat.CollectToFocusView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.ui.slidingout.SlidingLayout;
import com.tencent.news.ui.view.TuiTipView;
import com.tencent.news.user.UserStrings;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.WeiBoTipUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 推送按钮控制器：
 * 处理推送按钮（WeiBoDetailView 实现）以及推送后的关注引导弹窗。
 * 通过 LottieAnimationView 实现推送动效，并使用 CpToFocusBarTipView 展示关注入口。
 */
public class WeiBoArticleDetailHotPushController implements CollectToFocusView.CloseListener, WeiBoDetailView {

    /**
     * Lottie layer and text tags mapped to color strings, filled once by the static block.
     * getExtraReportParams and getTriggerFrom pick among these four maps according to
     * HotPushUtil.isHotPushActive() and the dark flag passed into updateItem.
     */
    public static final Map<String, String> dayRedColors = new HashMap<>();
    public static final Map<String, String> dayDarkRedColors = new HashMap<>();
    public static final Map<String, String> nightGoldColors = new HashMap<>();
    public static final Map<String, String> nightDarkGoldColors = new HashMap<>();

    /**
     * Replaced on every showFocusGuideView call. FocusSyncListener calls onActionClick on the
     * current instance whenever the focus list count syncs.
     */
    public GuestFocusController focusButtonController;
    @Nullable
    public View actionView;
    @Nullable
    public View secondaryActionView;
    @Nullable
    public View tertiaryActionView;
    /**
     * Null when the host view has no hot_push_lottie child. In that case refreshHotPushViews
     * returns immediately, and updateItem, canShowHotPush and handleHotPushClick all do nothing.
     */
    @Nullable
    public LottieAnimationView hotPushLottieView;
    /**
     * Tagged text delegate installed on the Lottie view. showCountChange rewrites the animation's
     * text layers through it.
     */
    public TaggedTextDelegate lottieTextDelegate;
    @Nullable
    public TextView hotPushCountText;
    /**
     * Created only when actionView was found. The tap, long-press and release listener is attached
     * only if it is non-null.
     */
    public TuiTipView hotPushHelper;
    public boolean isBlackTheme;

    public SimpleNewsDetail newsDetail;
    public Item currentItem;
    public String channel2;
    public Context context;
    public View hostView2;
    /**
     * Set by shouldShowFocusTip each time it runs. onCloseClicked animates the tip out only when
     * this is non-null.
     */
    public ViewGroup focusContainer;
    /**
     * Created by showFocusGuideView. It is also reassigned by isFocusLimitReached to whatever the
     * activity finds under cp_focus_bar_tip, which may be null. The end of the out-animation sets
     * it back to null.
     */
    public CpToFocusBarTipView focusTipView;
    /**
     * -1 means no scroll sample yet. The first setDisplayMode call only records the position and
     * adds no distance.
     */
    public int lastScrollY = -1;
    /**
     * Sum of absolute scroll deltas seen while a tip view exists. Crossing 100 causes the guide to
     * hide.
     */
    public int scrollDistance;
    /**
     * Latched true the first time the threshold triggers a hide, so the immediate hide is
     * scheduled only once.
     */
    public boolean scrollThresholdReached;
    /**
     * Set true when the guide is added. Nothing in this class resets it, so shouldSkipFocusGuide
     * blocks any further guide from this controller.
     */
    public boolean focusViewShown;
    /**
     * Mirrors setLoading. While true, refreshHotPushViews takes the hide branch even when
     * shouldShowHotPush would allow the button.
     */
    public boolean focusGuideSuppressed = false;

    /**
     * Latched true by checkCommentScheme. Once set, the channel check is not repeated.
     */
    public boolean notCommentScheme = false;

    public HotPushPresenter hotPushConfig;
    /**
     * Created lazily and reused so that removeCallbacks in scheduleHideFocusGuide can cancel any
     * earlier pending hide.
     */
    public Runnable delayedHideRunnable;

    /**
     * Posted by setCommentEnabled(true) after 500 ms. It plays the tip animation only if
     * actionView exists and is currently shown, so a hidden button is skipped.
     */
    public Runnable showGuideRunnable = new Runnable() {
        {
            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5481, (short) 1);
            if (iPatchRedirector2 != null) {
                iPatchRedirector2.redirect((short) 1, this, WeiBoArticleDetailHotPushController.this);
            }
        }

        @Override // java.lang.Runnable
        public void run() {
            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5481, (short) 2);
            if (iPatchRedirector2 != null) {
                iPatchRedirector2.redirect((short) 2, this);
                return;
            }
            View view = WeiBoArticleDetailHotPushController.this.actionView;
            if (view != null && view.isShown()) {
                TuiTipView tuiTipView = WeiBoArticleDetailHotPushController.this.hotPushHelper;
                if (tuiTipView != null) {
                    tuiTipView.showAnimation(true);
                }
            }
        }
    };

    /**
     * Registered with MyFocusCache in showFocusGuideView; triggerFocusAction unregisters the
     * instance stored here.
     */
    public FocusSyncListener focusSyncListener;

    static {
        // The static block fills the color maps only when no redirector is supplied for this id.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 50);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 50);
        } else {
            dayRedColors.put("huojian01", "FF4C4C");
            dayRedColors.put("huojian02", "222222_FF4C4C");
            dayRedColors.put("huojian03", "222222");

            dayRedColors.put("TEXT01", "222222");
            dayRedColors.put("TEXT02", "FF4C4C");
            dayRedColors.put("TEXT03", "FF4C4C");

            dayDarkRedColors.put("huojian01", "D94141");
            dayDarkRedColors.put("huojian02", "D9D9D9_D94141");
            dayDarkRedColors.put("huojian03", "D9D9D9");

            dayDarkRedColors.put("TEXT01", "D9D9D9");
            dayDarkRedColors.put("TEXT02", "D94141");
            dayDarkRedColors.put("TEXT03", "D94141");

            nightGoldColors.put("huojian01", "DDA540");
            nightGoldColors.put("huojian02", "222222_DDA540");
            nightGoldColors.put("huojian03", "222222");

            nightGoldColors.put("TEXT01", "222222");
            nightGoldColors.put("TEXT02", "DDA540");
            nightGoldColors.put("TEXT03", "DDA540");

            nightDarkGoldColors.put("huojian01", "C79842");
            nightDarkGoldColors.put("huojian02", "D9D9D9_C79842");
            nightDarkGoldColors.put("huojian03", "D9D9D9");

            nightDarkGoldColors.put("TEXT01", "D9D9D9");
            nightDarkGoldColors.put("TEXT02", "C79842");
            nightDarkGoldColors.put("TEXT03", "C79842");
        }
    }

    public WeiBoArticleDetailHotPushController() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public WeiBoArticleDetailHotPushController(Context context, HotPushPresenter presenter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context, presenter);
            return;
        }
        // If presenter is null, hostView2 is not assigned here. The presenter path takes the host
        // view from getHotPushButton().
        this.context = context;
        this.hotPushConfig = presenter;
        if (presenter != null) {
            presenter.getModel().getChannelId();
            this.hostView2 = this.hotPushConfig.getHotPushButton();
        }
        // The context must be a BaseActivity, otherwise the cast throws. bindActivity needs the
        // activity for its lifecycle-bound subscription.
        bindActivity((BaseActivity) context);
    }

    public WeiBoArticleDetailHotPushController(Context context, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context, view);
            return;
        }
        this.context = context;
        this.hostView2 = view;
        bindActivity((BaseActivity) context);
    }

    public void bindActivity(BaseActivity baseActivity) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, baseActivity);
            return;
        }
        // View lookup runs before the subscription, so write-back events that arrive later already
        // find the Lottie view resolved.
        needsLoginForFocus();
        subscribeWriteBackEvents(baseActivity);
    }

    public void subscribeWriteBackEvents(BaseActivity baseActivity) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, baseActivity);
            return;
        }
        // The subscription is bound to the activity's DESTROY event, so it stops delivering once
        // the page is destroyed.
        RxBus.getInstance().toObservable(ListWriteBackEvent.class)
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Object>() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5474, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, this, WeiBoArticleDetailHotPushController.this);
                        }
                    }

                    @Override // rx.functions.Action1
                    public void call(Object obj) {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5474, (short) 3);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 3, this, obj);
                            return;
                        }
                        handleEvent((ListWriteBackEvent) obj);
                    }

                    public void handleEvent(ListWriteBackEvent listWriteBackEvent) {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5474, (short) 2);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 2, this, listWriteBackEvent);
                            return;
                        }
                        // Rebinds only for event code 19 whose key equals the current item's
                        // comment or item id. It is skipped while the Lottie view is animating,
                        // because bindItem would reset the text and progress mid-animation.
                        if (listWriteBackEvent.getCode() == 19 && StringUtil.isEqual(ListItemUtils.getCommentOrItemId(WeiBoArticleDetailHotPushController.this.currentItem), listWriteBackEvent.getKey()) && WeiBoArticleDetailHotPushController.this.hotPushLottieView != null && !WeiBoArticleDetailHotPushController.this.hotPushLottieView.isAnimating()) {
                            WeiBoArticleDetailHotPushController weiBoArticleDetailHotPushController = WeiBoArticleDetailHotPushController.this;
                            weiBoArticleDetailHotPushController.bindItem(weiBoArticleDetailHotPushController.currentItem);
                        }
                    }
                });
    }

    public void needsLoginForFocus() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this);
            return;
        }
        // Requires hostView2 to be set. Each lookup may yield null, and later methods guard on the
        // fields they need.
        this.hotPushLottieView = (LottieAnimationView) this.hostView2.findViewById(ResIds.hot_push_lottie);
        if (this.hotPushLottieView != null) {
            if (this.hotPushConfig != null) {
                // Without a presenter, empty strings are passed for both animation URLs.
                // isUnfocused() supplies the value 3 here.
                HotPushUtil.applyAnimation(this.hotPushLottieView, isUnfocused(), this.hotPushConfig.getLottieUrl2(), this.hotPushConfig.getVipLottieUrl2());
            } else {
                HotPushUtil.applyAnimation(this.hotPushLottieView, isUnfocused(), "", "");
            }
            this.lottieTextDelegate = new TaggedTextDelegate(this.hotPushLottieView);
            this.lottieTextDelegate.setTag(1);
            this.hotPushLottieView.setTextDelegate(this.lottieTextDelegate);
            FontRenderApplyKt.applyLottie(this.hotPushLottieView);
        }
        this.hotPushCountText = (TextView) this.hostView2.findViewById(ResIds.hot_push_count);
        this.actionView = this.hostView2.findViewById(ResIds.hot_push_area);
        if (this.actionView != null) {
            // hotPushHelper wraps actionView and receives isUnfocused() and the value 25.
            this.hotPushHelper = HotPushUtil.createHotPushView(this.actionView, this.context, isUnfocused(), 25);
        }
        this.secondaryActionView = this.hostView2.findViewById(ResIds.hot_push_secondary);
        this.tertiaryActionView = this.hostView2.findViewById(ResIds.hot_push_tertiary);
    }

    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void bindItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, this, item);
            return;
        }
        HotPushPresenter hotPushPresenter = this.hotPushConfig;
        // The dark flag comes from the presenter and is false when there is none. setShowRanking
        // instead passes its own flag to updateItem.
        updateItem(item, hotPushPresenter != null && hotPushPresenter.isDarkModeEnabled());
    }

    public boolean shouldShowHotPush(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 10);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 10, this, item)).booleanValue();
        }
        // Requires both the Lottie view and the action area. Beyond that, either master-VIP status
        // or diffusion enabled on the item is enough.
        return this.hotPushLottieView != null && this.actionView != null && (HotPushUtil.isMasterVip() || ListItemUtils.isDiffusionEnabled(item));
    }

    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void setData(Item item, String str, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, item, str, simpleNewsDetail);
            return;
        }
        this.currentItem = item;
        this.channel2 = str;
        this.newsDetail = simpleNewsDetail;
        // Fields are stored before refreshing, because the click handlers and bindItem read
        // currentItem and channel2.
        refreshHotPushViews(item);
    }

    public final void refreshHotPushViews(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, item);
            return;
        }
        LottieAnimationView lottieAnimationView = this.hotPushLottieView;
        if (lottieAnimationView == null) {
            return;
        }
        // Shows the controls only when allowed and not suppressed by setLoading. Otherwise it
        // falls through to the hide branch.
        if (shouldShowHotPush(item) && !this.focusGuideSuppressed) {
            ViewUtils.setVisibility(this.hotPushLottieView, 0);
            // Unaudited items keep the button visible but dimmed to 0.3 alpha. canShowHotPush
            // rejects them when tapped, so they show the blocked tip instead.
            this.hotPushLottieView.setAlpha(item.isUnAuditedWeiBo() ? 0.3f : 1.0f);
            ViewUtils.setVisibility(this.actionView, 0);
            ViewUtils.setVisibility(this.secondaryActionView, 0);
            ViewUtils.setVisibility(this.tertiaryActionView, 0);
            // Binds the counters, latches the comment-scheme flag and enables the action area
            // before the click listener goes in.
            bindItem(item);
            checkCommentScheme();
            setActionEnabled(true);
            TuiTipView tuiTipView = this.hotPushHelper;
            if (tuiTipView != null) {
                tuiTipView.setClickListener(new com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5475, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, this, WeiBoArticleDetailHotPushController.this, item);
                        }
                    }

                    @Override
                    public boolean onClick() {
                        boolean isHotPushMarked;
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5475, (short) 2);
                        if (iPatchRedirector2 != null) {
                            return ((Boolean) iPatchRedirector2.redirect((short) 2, this)).booleanValue();
                        }
                        // When pushing is not allowed, the blocked tip is shown and false is
                        // returned. Otherwise the tap is reported and handled; it returns true
                        // only when the item was not yet marked. For example, a first tap returns
                        // true, and a second tap on an already-marked item shows the "already
                        // done" toast via handleHotPushClick and returns false.
                        if (WeiBoArticleDetailHotPushController.canShowFocusFor(WeiBoArticleDetailHotPushController.this, item)) {
                            if (UpDownMarkStore.isHotPushMarked(item.getId())) {
                                WeiBoArticleDetailHotPushController.this.hotPushHelper.reportTui(true, false);
                                isHotPushMarked = true;
                            } else {
                                WeiBoArticleDetailHotPushController.this.hotPushHelper.reportTui(false, false);
                                isHotPushMarked = false;
                            }
                            if (!isHotPushMarked) {
                                WeiBoArticleDetailHotPushController.this.handleHotPushClick(item, false);
                                return true;
                            }
                            WeiBoArticleDetailHotPushController.this.handleHotPushClick(item, false);
                            return false;
                        }
                        WeiBoTipUtils.showWeiBoTipIfBlocked(item);
                        return false;
                    }

                    @Override
                    public boolean onLongPress() {
                        boolean z;
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5475, (short) 3);
                        if (iPatchRedirector2 != null) {
                            return ((Boolean) iPatchRedirector2.redirect((short) 3, this)).booleanValue();
                        }
                        // Returns true only when pushing is allowed and the item is not yet
                        // marked. Every other case returns false.
                        if (WeiBoArticleDetailHotPushController.canShowFocusFor(WeiBoArticleDetailHotPushController.this, item)) {
                            if (UpDownMarkStore.isHotPushMarked(item.getId())) {
                                z = false;
                            } else {
                                z = true;
                            }
                            return z;
                        }
                        return false;
                    }

                    @Override
                    public void onRelease() {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5475, (short) 4);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 4, this);
                            return;
                        }
                        // On release after a long press, a marked item gets the toast. Otherwise
                        // handleHotPushClick runs with the long-press flag, which changes the
                        // frame count taken from getProgressFrame. The report always carries true
                        // as its second argument here.
                        if (WeiBoArticleDetailHotPushController.canShowFocusFor(WeiBoArticleDetailHotPushController.this, item)) {
                            boolean isHotPushMarked = UpDownMarkStore.isHotPushMarked(item.getId());
                            if (isHotPushMarked) {
                                WeiBoArticleDetailHotPushController.this.showDefaultTip();
                            } else {
                                WeiBoArticleDetailHotPushController.this.handleHotPushClick(item, true);
                            }
                            WeiBoArticleDetailHotPushController.this.hotPushHelper.reportTui(isHotPushMarked, true);
                        }
                    }

                    @Override
                    public void onStop() {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5475, (short) 5);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 5, this);
                        }
                    }
                });
                return;
            }
            return;
        }
        // Hide branch: all four controls are set to GONE. The presenter's handler is told the
        // button was removed, but only when an item was supplied.
        ViewUtils.setVisibility(this.hotPushLottieView, 8);
        ViewUtils.setVisibility(this.actionView, 8);
        ViewUtils.setVisibility(this.secondaryActionView, 8);
        ViewUtils.setVisibility(this.tertiaryActionView, 8);
        if (item != null && this.hotPushConfig != null && this.hotPushConfig.getHandler() != null) {
            this.hotPushConfig.getHandler().onButtonRemove(this.hotPushConfig.getHotPushButton());
        }
    }

    public final boolean canShowHotPush(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 23);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 23, this, item)).booleanValue();
        }
        // Rejects taps when the network is down, when the Lottie view is missing or when the item
        // is unaudited.
        return WeiboItemUtils.isNetworkConnected() && this.hotPushLottieView != null && !item.isUnAuditedWeiBo();
    }

    public boolean getDataProvider() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 21);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 21, this)).booleanValue();
        }
        // Returns true unless redirected, so the toast in handleHotPushClick and the guide attempt
        // after a push are not gated by it.
        return true;
    }

    public final void shouldShowFocusTip() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 36);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 36, this);
            return;
        }
        // Without a container, nothing is added and focusViewShown stays false. The caller still
        // records frequency and schedules a hide.
        this.focusContainer = findSlidingContainer(ViewUtils.getDecorView(this.context));
        if (this.focusContainer == null) {
            return;
        }
        Item item = this.currentItem;
        if (item != null) {
            // Marks the item while the guide is up. onCloseClicked clears the flag again.
            item.setClientIsIgnoreWhenShowFocusGuide(true);
        }
        // The view is attached and animated in before setData fills it with the item, GuestInfo,
        // channel and report properties.
        this.focusContainer.addView(this.focusTipView);
        this.focusTipView.doAnimatorIn();
        PropertiesSafeWrapper reportProperties = FocusReportHelper.buildReportProperties(this.currentItem, "detail");
        this.focusTipView.setData(this.currentItem, isPersonalAccount(), this.channel2, reportProperties);
        this.focusViewShown = true;
        LogFacade.i("WeiBoArticleDetailHotPushController", "addFocusView mFocusView.hash=" + this.focusTipView.hashCode());
    }

    public final ViewGroup findSlidingContainer(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 40);
        if (iPatchRedirector != null) {
            return (ViewGroup) iPatchRedirector.redirect((short) 40, this, view);
        }
        // Returns null unless the context is a SlidingBaseActivity. With sliding disabled, it uses
        // the first child of android.R.id.content. With sliding enabled, it uses child index 1 of
        // the SlidingLayout.
        if (view != null && (this.context instanceof SlidingBaseActivity)) {
            if (((SlidingBaseActivity) this.context).getDisableSlidingLayout()) {
                FrameLayout frameLayout = (FrameLayout) view.findViewById(android.R.id.content);
                if (frameLayout != null) {
                    return (ViewGroup) frameLayout.getChildAt(0);
                }
            } else {
                View findViewById = view.findViewById(ResIds.sliding_layout);
                if (findViewById instanceof SlidingLayout) {
                    return (ViewGroup) ((SlidingLayout) findViewById).getChildAt(1);
                }
            }
        }
        return null;
    }

    public boolean tryShowFocusGuide(@ShowFocusTypeName String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 28);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 28, this, str)).booleanValue();
        }
        // The focused state and the block check are both evaluated against the current item's
        // GuestInfo before any view work.
        boolean isFocusedTargetData = UserFocusCache.getInstance().isFocused(isPersonalAccount());
        if (shouldSkipFocusGuide(isFocusedTargetData, NewsDetailFocusGuide.shouldBlockFocus(isPersonalAccount()))) {
            return false;
        }
        // Order matters: showFocusGuideView builds the tip view and its focus controller, and
        // shouldShowFocusTip then attaches that view to the container.
        showFocusGuideView(str);
        shouldShowFocusTip();
        resetFocusGuideFrequency();
        // The guide hides itself after 8000 ms unless a later schedule replaces this one.
        scheduleHideFocusGuide(8000L);
        reportFocusGuide(isFocusedTargetData, str);
        return true;
    }

    public final void resetFocusGuideFrequency() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 33);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 33, this);
            return;
        }
        // Bumps the shared collect-to-focus counter and marks the weak float as shown for this
        // GuestInfo. These feed the frequency checks behind NewsDetailFocusGuide.shouldBlockFocus.
        FrequencySp.increaseCollectToFocusCount();
        FocusFloatGuideSp.markWeakFloatShown(isPersonalAccount());
    }

    public void reportFocusGuide(boolean z, @ShowFocusTypeName String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 30);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 30, new Object[]{this, Boolean.valueOf(z), str});
        }
    }

    public final void showFocusGuideView(@ShowFocusTypeName String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 35);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 35, this, str);
            return;
        }
        // Detaches any previous tip view before building a new one, so the id lookup in
        // isFocusLimitReached finds only the current bar.
        CpToFocusBarTipView cpToFocusBarTipView = this.focusTipView;
        if (cpToFocusBarTipView != null) {
            ViewUtils.removeFromParent(cpToFocusBarTipView);
        }
        this.focusTipView = new CpToFocusBarTipView(this.context, this, str);
        // The fixed id is what isFocusLimitReached and onCloseClicked use to find the bar in the
        // activity.
        this.focusTipView.setId(NewsIds.cp_focus_bar_tip);
        FrameLayout focusBtn = this.focusTipView.getFocusBtn();
        // The click handler targets the bar's focus button and the current item's GuestInfo, so a
        // false focus result goes back to this controller's tip view.
        this.focusButtonController = new CpFocusClickHandler(this, focusBtn.getContext(), isPersonalAccount(), focusBtn);
        this.focusButtonController.setReportProperties(FocusReportHelper.buildReportProperties(this.currentItem, "detail"));
        this.focusButtonController.setDisplayPos("");
        this.focusButtonController.setFocusItem(this.currentItem);
        this.focusButtonController.onActionClick();
        focusBtn.setOnClickListener(this.focusButtonController);
        this.focusButtonController.setFocusCallback(z -> onFocusStateChanged(z));
        // A new listener is registered on each call. triggerFocusAction removes only the one
        // currently stored in this field.
        this.focusSyncListener = new FocusSyncListener();
        MyFocusCache.getInstance().addSubListener(this.focusSyncListener);
    }

    public static void onFocusStateChanged(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 45);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 45, new Object[]{Boolean.valueOf(z)});
        }
    }

    public boolean isFocusLimitReached() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 34);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 34, this)).booleanValue();
        }
        // Side effect: focusTipView is overwritten with the activity lookup result. It returns
        // true when a bar with cp_focus_bar_tip is present, or false when the context is not an
        // Activity.
        return (this.context instanceof Activity) && (this.focusTipView = (CpToFocusBarTipView) ((Activity) this.context).findViewById(NewsIds.cp_focus_bar_tip)) != null;
    }

    public boolean shouldSkipFocusGuide(boolean z, boolean z2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 29);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 29, new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2)})).booleanValue();
        } else if (isPersonalAccount() == null) {
            LogFacade.i("WeiBoArticleDetailHotPushController", "null GuestInfo");
            return true;
        } else if (this.focusViewShown) {
            LogFacade.i("WeiBoArticleDetailHotPushController", "mFocusViewShowed");
            return true;
        } else if (isFocusLimitReached()) {
            LogFacade.i("WeiBoArticleDetailHotPushController", "already add");
            return true;
        } else if (z2) {
            return true;
        } else {
            if (z) {
                LogFacade.i("WeiBoArticleDetailHotPushController", "isFocused return");
                return true;
            }
            return false;
        }
    }

    public static boolean canShowFocusFor(WeiBoArticleDetailHotPushController weiBoArticleDetailHotPushController, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 46);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 46, weiBoArticleDetailHotPushController, item)).booleanValue();
        }
        // Static bridges let the anonymous and inner classes reach private-style state through one
        // place each.
        return weiBoArticleDetailHotPushController.canShowHotPush(item);
    }

    public static CpToFocusBarTipView getFocusTipView(WeiBoArticleDetailHotPushController weiBoArticleDetailHotPushController) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 47);
        if (iPatchRedirector != null) {
            return (CpToFocusBarTipView) iPatchRedirector.redirect((short) 47, weiBoArticleDetailHotPushController);
        }
        return weiBoArticleDetailHotPushController.focusTipView;
    }

    public static GuestFocusController getFocusButtonController(WeiBoArticleDetailHotPushController weiBoArticleDetailHotPushController) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 48);
        if (iPatchRedirector != null) {
            return (GuestFocusController) iPatchRedirector.redirect((short) 48, weiBoArticleDetailHotPushController);
        }
        return weiBoArticleDetailHotPushController.focusButtonController;
    }

    public static CpToFocusBarTipView setFocusTipView(WeiBoArticleDetailHotPushController weiBoArticleDetailHotPushController, CpToFocusBarTipView cpToFocusBarTipView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 49);
        if (iPatchRedirector != null) {
            return (CpToFocusBarTipView) iPatchRedirector.redirect((short) 49, weiBoArticleDetailHotPushController, cpToFocusBarTipView);
        }
        weiBoArticleDetailHotPushController.focusTipView = cpToFocusBarTipView;
        return cpToFocusBarTipView;
    }

    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void updateItem(Item item, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, new Object[]{this, item, Boolean.valueOf(z)});
            return;
        }
        LottieAnimationView lottieAnimationView = this.hotPushLottieView;
        // Skipped while animating, so a running push animation keeps its frames. A null item is
        // also ignored.
        if (lottieAnimationView != null && item != null && !lottieAnimationView.isAnimating()) {
            // The visible counter label and the Lottie text both start from the current diffusion
            // count, with a +0 delta.
            ViewUtils.setText(this.hotPushCountText, getHotPushLabel(ListItemUtils.getDiffusionCountValue(item)));
            showCountChange(ListItemUtils.getDiffusionCountValue(item), 0);
            // The flag selects the color maps: getExtraReportParams applies the dark variants, and
            // getTriggerFrom applies the normal and dark pair.
            if (z) {
                getExtraReportParams();
            } else {
                getTriggerFrom();
            }
            boolean isHotPushMarked = UpDownMarkStore.isHotPushMarked(item.getId());
            // Marked items jump to the final frame (1.0) and unmarked items to the first (0.0). No
            // animation is played here.
            this.hotPushLottieView.setProgress(isHotPushMarked ? 1.0f : 0.0f);
        }
    }

    // 累计滑动距离超过阈值后收起关注引导
    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void setDisplayMode(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 41);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 41, this, i);
            return;
        }
        if (this.focusTipView == null) {
            return;
        }
        // Trace with the tip shown: samples 0, 40, 90, 130 give distances 0, 40, 90, 130. The next
        // sample finds 130 > 100 and triggers the hide with zero delay, so the hide fires one call
        // after crossing. The latch keeps later calls on the accumulate path.
        if (this.scrollDistance <= 100 || this.scrollThresholdReached) {
            if (this.lastScrollY != -1) {
                this.scrollDistance += Math.abs(i - this.lastScrollY);
            }
            this.lastScrollY = i;
            return;
        }
        this.scrollThresholdReached = true;
        scheduleHideFocusGuide(0L);
    }

    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void setShowRanking(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 27);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 27, this, z);
            return;
        }
        CommentReporter.report("[WeiboArticleDetailHotPushController.applyTheme] isBlack:" + z);
        // The theme flag is stored and used directly as updateItem's dark flag for the current
        // item.
        this.isBlackTheme = z;
        updateItem(this.currentItem, z);
    }

    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void setCommentEnabled(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 44);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 44, this, z);
            return;
        }
        if (!z) {
            return;
        }
        // Removing first keeps repeated enable calls from stacking several pending animations.
        AppUtil.removeFromMainThread(this.showGuideRunnable);
        AppUtil.postToMainThreadDelayed(this.showGuideRunnable, 500L);
    }

    public void handleHotPushClick(@NonNull Item item, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, new Object[]{this, item, Boolean.valueOf(z)});
            return;
        }
        // Unaudited items and a missing Lottie view exit before any check. canShowHotPush then
        // also rejects the tap when the network is down.
        if (this.hotPushLottieView != null && !item.isUnAuditedWeiBo()) {
            if (!canShowHotPush(item)) {
                return;
            }
            // An already-marked item only shows the toast and does not count again.
            if (UpDownMarkStore.isHotPushMarked(item.getId())) {
                if (getDataProvider()) {
                    showDefaultTip();
                }
                return;
            }
            // For example, a count of 12 with a frame value of 1 sets the Lottie texts to "12",
            // "13" and "+1".
            showCountChange(ListItemUtils.getDiffusionCountValue(item), this.hotPushHelper.getProgressFrame(z));
            // The action is dispatched with the presenter's comment type when a presenter exists,
            // or with the detail area when the host view is an AbsWritingCommentView. With
            // neither, no action is sent but the animation and local updates still run.
            if (this.hotPushConfig != null) {
                Services.call(NewsItemActionApi.class).createActionBuilder(this.context, item, this.channel2, this.hotPushHelper.getProgressFrame(z), "WeiBoArticleDetailHotPushController").withSource(this.hotPushConfig.getCommentType()).withChannel("commentBox").execute();
            } else if (this.hostView2 instanceof AbsWritingCommentView) {
                Services.call(NewsItemActionApi.class).createActionBuilder(this.context, item, this.channel2, this.hotPushHelper.getProgressFrame(z), "WeiBoArticleDetailHotPushController").withSource(((AbsWritingCommentView) this.hostView2).getDetailArea()).withChannel("commentBox").execute();
            }
            this.hotPushLottieView.playAnimation();
            // A fresh listener is added on every push.
            this.hotPushLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5476, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, WeiBoArticleDetailHotPushController.this);
                    }
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationCancel(Animator animator) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5476, (short) 4);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 4, this, animator);
                    }
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5476, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this, animator);
                    }
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationRepeat(Animator animator) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5476, (short) 5);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 5, this, animator);
                    }
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animator) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5476, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, animator);
                    }
                }
            });
            // Local bookkeeping: adds the frames to the item's count, records that the button was
            // clicked, and broadcasts the push event for other lists.
            ListItemUtils.addHotPush(item, this.hotPushHelper.getProgressFrame(z));
            NewsListSp.markHotPushBtnClicked();
            ListItemUtils.dispatchHotPushEvent(item, true, this.hotPushHelper.getProgressFrame(z));
            // isFocusTipShowingDisabled may open a login prompt as a side effect. The guide is
            // attempted only when it returns false.
            if (getDataProvider() && !isFocusTipShowingDisabled()) {
                tryShowFocusGuide("pushAfter");
            }
        }
    }

    public static boolean isFocusTipShowingDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 22);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 22)).booleanValue();
        }
        // When the remote switch disables the login guide, it returns false at once and no prompt
        // is shown.
        if (RemoteConfigValues.disableHotPushLoginGuide()) {
            return false;
        }
        // A user without a main login whose daily push count has hit the limit gets a login prompt
        // with the hint string. It returns true so that no focus guide competes with the prompt.
        if (!UserInfoManager.getUserInfo().isMainAvailable() && UpDownMarkStore.isTodayCountAtLimit()) {
            LoginHelper.loginWithTypeAndHint(87, new AbsLoginSubscriber() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5477, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this);
                    }
                }

                @Override
                public void onLoginSuccess(String str) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5477, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, str);
                    }
                }
            }, AppUtil.getAppContext().getResources().getString(UserStrings.hot_push_login_tip));
            return true;
        }
        return false;
    }

    public void showDefaultTip() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, this);
            return;
        }
        // Toast shown for a repeat push, passing 0 as the duration.
        ToastHelper2.getInstance().showFor(AppUtil.getAppContext().getString(StringResIds.hotPushAlreadyDone), 0);
    }

    public void showCountChange(int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 25);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 25, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        } else if (this.lottieTextDelegate != null) {
            // The delegate receives the old label, the new label for i + i2, and the "+" delta
            // text. Nothing happens if the delegate was never created.
            HotPushUtil.updateLottieTexts(this.lottieTextDelegate, getHotPushLabel(i), getHotPushLabel(i + i2), "+" + i2);
        }
    }

    public void scheduleHideFocusGuide(long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 38);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 38, this, j);
            return;
        }
        // The runnable is built once. Every call cancels the pending one and posts anew, so only
        // the latest delay takes effect. For example, an 8000 ms schedule followed by a 0 ms one
        // hides on the next run.
        if (this.delayedHideRunnable == null) {
            this.delayedHideRunnable = new Runnable() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5479, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, WeiBoArticleDetailHotPushController.this);
                    }
                }

                @Override // java.lang.Runnable
                public void run() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5479, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this);
                        return;
                    }
                    // Closes with an empty type string.
                    WeiBoArticleDetailHotPushController.this.onCloseClicked("");
                }
            };
        }
        TaskBridge.getInstance().removeCallbacks(this.delayedHideRunnable);
        TaskBridge.getInstance().postDelayed(this.delayedHideRunnable, j);
    }

    public final void checkCommentScheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this);
            return;
        }
        // Sets the flag when there is no presenter, or when its channel id matches neither
        // right-comment id. Once set, it is never cleared.
        if (!this.notCommentScheme) {
            HotPushPresenter hotPushPresenter = this.hotPushConfig;
            if (hotPushPresenter == null || (!StringUtil.isEqual(hotPushPresenter.getModel().getChannelId(), "news_detail_right_comment") && !StringUtil.isEqual(this.hotPushConfig.getModel().getChannelId(), "news_detail_right_comment_v2"))) {
                this.notCommentScheme = true;
            }
        }
    }

    public final void setActionEnabled(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, this, z);
            return;
        }
        View view = this.actionView;
        if (view != null) {
            view.setEnabled(z);
        }
    }

    public String getHotPushLabel(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 18);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 18, this, i);
        }
        if (i != 0) {
            StringUtil.formatInt(i);
        }
        // Zero shows "推荐" instead of a number. Any other value is shown as
        // StringUtil.formatInt(i).
        return i == 0 ? "推荐" : StringUtil.formatInt(i);
    }

    public void getExtraReportParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, this);
            return;
        }
        // The same map is passed for both arguments: dark gold while hot push is active, otherwise
        // dark red.
        Map<String, String> map = nightDarkGoldColors;
        if (!HotPushUtil.isHotPushActive()) {
            map = dayDarkRedColors;
        }
        SkinHelper.setLottieStringMap(this.hotPushLottieView, map, map);
    }

    public void getTriggerFrom() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, this);
            return;
        }
        // Passes a normal map and a dark map together: gold pair while hot push is active, red
        // pair otherwise.
        Map<String, String> map = nightGoldColors;
        Map<String, String> map2 = nightDarkGoldColors;
        if (!HotPushUtil.isHotPushActive()) {
            map = dayRedColors;
            map2 = dayDarkRedColors;
        }
        SkinHelper.setLottieStringMap(this.hotPushLottieView, map, map2);
    }

    @Override // com.tencent.news.ui.favorite.focusfloat.CollectToFocusView.CloseListener
    public void onCloseClicked(@ShowFocusTypeName String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 39);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 39, this, str);
            return;
        }
        // The item's guide-ignore flag is cleared even when there is no bar to remove.
        Item item = this.currentItem;
        if (item != null) {
            item.setClientIsIgnoreWhenShowFocusGuide(false);
        }
        // The bar animates out only when it exists, a container was resolved, and it is still
        // found in the window. That last check also reassigns focusTipView through
        // isFocusLimitReached.
        if (this.focusTipView != null && this.focusContainer != null && isFocusLimitReached()) {
            this.focusTipView.doAnimatorOut(new AnimatorListenerAdapter() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5480, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, WeiBoArticleDetailHotPushController.this);
                    }
                }

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(5480, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, animator);
                        return;
                    }
                    super.onAnimationEnd(animator);
                    // After the out-animation, the bar is detached and the field is cleared, so a
                    // later showFocusGuideView or setDisplayMode starts from no bar.
                    ViewUtils.removeFromParent(WeiBoArticleDetailHotPushController.getFocusTipView(WeiBoArticleDetailHotPushController.this));
                    WeiBoArticleDetailHotPushController.setFocusTipView(WeiBoArticleDetailHotPushController.this, null);
                }
            });
        }
    }

    /**
     * Reacts to focus-list syncs while the guide exists. It re-runs the focus button's
     * onActionClick, refreshes the bar text, and closes the guide 50 ms later.
     */
    public class FocusSyncListener implements MyFocusCache.SubSyncListener {

        public FocusSyncListener() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5482, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, WeiBoArticleDetailHotPushController.this);
            }
        }

        @Override // com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache.SubSyncListener
        public void syncSubCount(List<SubSimpleItem> list) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5482, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, this, list);
                return;
            }
            if (WeiBoArticleDetailHotPushController.getFocusButtonController(WeiBoArticleDetailHotPushController.this) != null) {
                WeiBoArticleDetailHotPushController.getFocusButtonController(WeiBoArticleDetailHotPushController.this).onActionClick();
            }
            if (WeiBoArticleDetailHotPushController.getFocusTipView(WeiBoArticleDetailHotPushController.this) != null) {
                WeiBoArticleDetailHotPushController.getFocusTipView(WeiBoArticleDetailHotPushController.this).setTextInfo();
            }
            // The close is scheduled even when neither the button controller nor the bar is
            // present.
            WeiBoArticleDetailHotPushController.this.scheduleHideFocusGuide(50L);
        }

        @Override // com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache.SubSyncListener
        public void syncSubItem(SubSimpleItem subSimpleItem) {
            // Single-item syncs are forwarded to SubListNotifier rather than handled here.
            SubListNotifier.notifySubItem(this, subSimpleItem);
        }
    }

    public void triggerFocusAction() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 31);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 31, this);
            return;
        }
        // Unregisters the stored sync listener. Listeners registered by earlier showFocusGuideView
        // calls are not in this field.
        MyFocusCache.getInstance().removeSubListener(this.focusSyncListener);
    }

    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void clearView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 42);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 42, this);
            return;
        }
        // Routes through the shared runnable with no delay, cancelling any pending 8000 ms hide.
        scheduleHideFocusGuide(0L);
    }

    @Override // com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView
    public void setLoading(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, z);
            return;
        }
        // Takes effect on the next refreshHotPushViews call. It does not hide anything already
        // shown.
        this.focusGuideSuppressed = z;
    }

    public int isUnfocused() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 43);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 43, this)).intValue();
        }
        return 3;
    }

    public GuestInfo isPersonalAccount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5484, (short) 37);
        if (iPatchRedirector != null) {
            return (GuestInfo) iPatchRedirector.redirect((short) 37, this);
        }
        // GuestInfo of the current item. When it is null, shouldSkipFocusGuide refuses the guide.
        return GuestInfoUtils.getGuestInfo(this.currentItem);
    }

    /**
     * Source-only marker for guide type strings. The only value defined here is "pushAfter", which
     * handleHotPushClick passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowFocusTypeName {
        public static final String pushAfter = "pushAfter";
    }

}
