/*
 * Builds and drives the top title bar, the bottom action bar, the focus guide, the share helper
 * and the hotpush view of an article detail page. The constructor stores the intent parameters
 * first. If the page has a root layout it builds the views in a fixed order: action bar data,
 * title bar, bottom bar, focus guide, skin. It then registers a focus-cache listener and an RxBus
 * write-back subscription, which onDetachView removes. Scroll and drawer callbacks change
 * title-bar alpha, shadow and status-bar mode, and publish ActionBarRefreshEvent codes on RxBus.
 * setNewsDetail binds the loaded article, rebuilding the views first on column pages.
 */
package com.tencent.news.module.webdetails.toolbar;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.actionbar.ActionBarScenes;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.barcreator.ActionBarCreator;
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator;
import com.tencent.news.actionbar.bottombar.BottomBar;
import com.tencent.news.actionbar.event.ActionBarRefreshAction;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.BaseActionBarHandler;
import com.tencent.news.actionbar.model.ActionBarExtra;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.actionbar.titlebar.TitleBar;
import com.tencent.news.audio.api.ViewHeightProvider;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.cp.CpVipHoverTitle;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailRelateModuleExpInfo;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.module.webdetails.CustomDrawerLayout;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.NewsDetailExpHelper;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebPageViewManager;
import com.tencent.news.newsdetail.render.RenderTextSource;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.utils.FavorBarPresenter;
import com.tencent.news.share.utils.NewsDetailFocusGuide;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.controller.FocusReportHelper;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailCardView;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailView;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailViewFactory;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.cp.controller.CpNormalFocusBtnHandler;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier;
import com.tencent.news.ui.utils.NewsDetailHelper2;
import com.tencent.news.ui.view.GuestInfoHelper;
import com.tencent.news.ui.view.HeaderMetrics;
import com.tencent.news.ui.view.titlebar.GreenBookDetailTitleBar;
import com.tencent.news.ui.view.titlebar.NewsDetailTitleBar;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.DensityUtils;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.HtmlHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscription;

/**
 * 负责管理新闻详情页 titleBar/actionBar/底部栏/关注引导/右划评论页。
 */
public class ToolBarManager implements WebPageViewManager.PageScrollListener, RenderTextSource,
        CustomDrawerLayout.StateListener, ActionBarDataProvider, MyFocusCache.SubSyncListener {

    /**
     * Computed in the constructor and again in bindGuestInfo. When true, currentPage is forced to
     * 0, bar items 6 and 20 are disabled, the focus button is initialised with false and the
     * green-book title style is applied.
     */
    public boolean greenBook;
    /**
     * Passed to NewsDetailHelper2.isDefaultType. It decides whether comments open in the drawer or
     * by switching the view pager, and whether a comment toolbar is created.
     */
    public int mode = -1;
    public AbsDetailContentManager detailContent;
    /**
     * Set by applyTitleAlpha and by onScrollReset off page 0; cleared only by
     * restoreTitleBarTheme. While true the shadow stays hidden, refreshSkin re-applies minAlpha
     * and page 0 reports a non-light status bar.
     */
    public boolean titleTransparent = false;
    /**
     * Once refreshStatusBarMode has seen a banner this becomes true, and isStatusBarLightMode
     * stops overwriting statusBarLight with the page default.
     */
    public boolean bannerChecked = false;

    public WebDetailParams detailData;
    public DetailView pageView;
    public View divider;
    public ImageView shadowView;
    public AlertDialog dialog;
    public NewsDetailFocusGuide focusGuide;
    public NewsDetailTitleBar titleBar;
    public BottomBar bottomBar;
    public WeiBoDetailView hotpushController;
    /**
     * Holds the last action that updateTitleCpLayout published. It starts at 1, so the first call,
     * which always picks 18 or 19, publishes.
     */
    @ActionBarRefreshAction
    public int refreshAction = 1;

    public DefaultActionBarCreator barCreator;
    public ActionBarModel actionBarData;
    public FavorBarPresenter shareHelper;
    public boolean statusBarLight;
    public SimpleNewsDetail newsDetail;
    public Subscription writeBackSubscription;

    /**
     * Set when the audio control view is added, and checked first, so updateAudioTitleBar adds the
     * view at most once per manager.
     */
    public boolean audioCtlAdded = false;

    @Nullable
    public HeaderMetrics headerView;
    public ViewHeightProvider audioView;

    /**
     * The last alpha given to applyTitleAlpha. updateTitleTransition uses it as a floor and
     * refreshSkin re-applies it.
     */
    public float minAlpha;
    /**
     * While true, updateTitleCpLayout returns at once and neither toggles the author layout nor
     * publishes events.
     */
    public boolean pageFinished;
    /**
     * 0 means the article page; other values count as the comment page. setCommentPage treats only
     * 1 as the comment page for the title bar.
     */
    public int currentPage = 0;
    // 关注按钮的处理器
    public CpNormalFocusBtnHandler cpController;
    public ToolBarActionHandler actionBarHandler;
    public ActionBarSceneProvider actionBarConfig;
    /**
     * 热推快讯相关
     */
    public boolean hotpushShown;
    public CommentPanelToolbar commentToolbarManager;

    /**
     * The fields are assigned before initInteractiveView because initActionBarData and the bar
     * builders read actionBarConfig, mode and detailData.
     */
    public ToolBarManager(DetailIntentParser parser, DetailView webPage, int mode, ActionBarSceneProvider config) {
        this.actionBarConfig = config;
        this.mode = mode;
        detailData = parser.getDetailParams();
        pageView = webPage;
        if (detailData != null) {
            greenBook = ItemClassifier.isWechatAtypeOne(detailData.getItem());
            currentPage = greenBook ? 0 : detailData.getPageIndex();
        }
        initInteractiveView();
        registerListeners();
    }

    /**
     * Needs barCreator and shareHelper from initActionBarData and initBottomBar, which is why
     * initViews calls it last. detailData must be non-null.
     */
    public final void initFocusGuide() {
        focusGuide = new NewsDetailFocusGuide();
        focusGuide.setContext(getContext());
        focusGuide.setItem(detailData.getItem());
        focusGuide.setSource(detailData.getSource());
        focusGuide.setActionBar(barCreator);
        focusGuide.bindStateListener(getShareDialogController());
        shareHelper.setFocusGuide(focusGuide);
    }

    /**
     * Builds a new bottom bar while this.bottomBar still points at the previous one, which is null
     * on the first build. When update is true, the layout params, id and accessibility are taken
     * from the old bar, and only then is the field replaced.
     */
    public final void initBottomBar(RelativeLayout rootLayout, boolean update) {
        // 底部补上ActionBar
        BottomBar bottomBar = barCreator.createBottomBar();

        // The share helper is created only when absent, so it survives later calls. reinitViews
        // clears it first so a fresh one is bound.
        if (shareHelper == null) {
            shareHelper = new FavorBarPresenter(getContext(), (ShareDialogController) pageView.getShareDialog(), barCreator);
            shareHelper.bindItem(actionBarData.getItem(), actionBarData.getSubject());
            shareHelper.onAttachedToWindow();
        }

        if (hotpushController == null && actionBarConfig != null) {
            // If no WeiBoDetailViewFactory service is registered, hotpushController stays null.
            // Every later use checks for that.
            hotpushController = Services.getMayNull(WeiBoDetailViewFactory.class, (t) ->
                    createHotpushController(t));
            if (hotpushController != null) {
                hotpushController.setData(actionBarData.getItem(),
                        actionBarData.getSubject(), actionBarData.getNewsDetail());
            }
        }

        RelativeLayout.LayoutParams bottomParam = ToolbarViewUtils.createLayoutParams(pageView.getContext(), this.bottomBar, update);
        // Plus builds override the bottom bar height with a fixed 62dp.
        if (AppEnv.isPlusVersion()) {
            bottomParam.height = DensityUtils.dpToPx(62);
        }
        bottomBar.setId(ToolbarViewUtils.resolveViewId(this.bottomBar, update));
        rootLayout.addView(bottomBar, bottomParam);

        // hideAllBars and onScrollChanged use shadowView without null checks, and onBottomReached
        // and hideAllBars use divider the same way. All of them assume this lookup has run.
        shadowView = rootLayout.findViewById(R.id.title_bar_shadow);
        divider = rootLayout.findViewById(R.id.toolbar_divider);
        // 添加长文预览页处理
        ViewUtils.setVisibleOrGone(bottomBar, !isLongArticlePreview());

        // Copies accessibility settings from the old bar to the new one before the field is
        // switched to the new bar.
        ToolbarViewUtils.copyAccessibility(bottomBar, this.bottomBar, update);
        this.bottomBar = bottomBar;
    }

    /**
     * Uses the same replace pattern as initBottomBar. The new title bar takes its id and top
     * layout params from the previous this.titleBar when update is true.
     */
    public final void initTitleBar(RelativeLayout rootLayout, boolean update) {
        NewsDetailTitleBar titleBar = ToolbarViewUtils.createTitleBar(pageView.getContext(),
                detailData.getItem());
        titleBar.setId(ToolbarViewUtils.resolveFallbackViewId(this.titleBar, update));
        titleBar.initJumpLayout();
        // barCreator comes from initActionBarData, so that must run first.
        TitleBar rightBarWrapper = barCreator.createTitleBar();
        // 长文预览页不添加右侧按钮
        if (rightBarWrapper != null && !isLongArticlePreview()) {
            titleBar.addRightBar(rightBarWrapper);
        }
        RelativeLayout.LayoutParams titleParam = ToolbarViewUtils.createTopLayoutParams(this.titleBar, update);
        rootLayout.addView(titleBar, titleParam);
        // 设置标题
        titleBar.showNewsBar("");
        // 设置来源
        if (detailData != null) {
            titleBar.showReferenceBackBarNormal(detailData.getCategory(), detailData.getItem());
        }

        // In long-article preview the right-side buttons are skipped above. Here the title text is
        // forced visible and the back button is relabelled.
        if (isLongArticlePreview()) {
            titleBar.getTitleText().setVisibility(View.VISIBLE);
            titleBar.getBackBtn().setText(R.string.short_multinews);
            titleBar.refreshTitleText();
        }

        // Both handlers forward to detailContent, which stays null until setDetailContent. Until
        // then a click only produces the two event-collector calls.
        titleBar.setBackBtnClickListener(this::onBackBtnClick);
        titleBar.setCenterLayoutClickListener(this::onCenterClick);

        ToolbarViewUtils.copyAccessibility(titleBar, this.titleBar, update);
        this.titleBar = titleBar;
    }

    /**
     * The event-collector calls before and after surround the delegated back action.
     */
    private void onBackBtnClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (detailContent != null) {
            detailContent.onBackClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onCenterClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (detailContent != null) {
            detailContent.onTitleCenterClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * The order matters. barCreator must exist before either bar is built, and the focus guide
     * attaches to the shareHelper that initBottomBar creates. refreshSkin runs last so it also
     * re-syncs any existing cpController.
     */
    public void initViews(RelativeLayout rootLayout, boolean update) {
        initActionBarData();
        initTitleBar(rootLayout, update);
        initBottomBar(rootLayout, update);
        initFocusGuide();

        refreshSkin();
    }
    
    /**
     * With no root layout nothing is built, so titleBar, bottomBar, barCreator and focusGuide stay
     * null. Most methods below check for that.
     */
    public void initInteractiveView() {
        pageView.recordFatalLog("initInteractiveView: prover = " + pageView + " mRootLayout = " + pageView.getRootView());
        if (pageView.getRootView() != null) {
            initViews(pageView.getRootView(), false);
        }
    }

    /**
     * Paired with onDetachView, which removes the listener and the subscription again.
     */
    public void registerListeners() {
        MyFocusCache.getInstance().addSubListener(this);
        subscribeWriteBack();
    }

    /**
     * The dialog is dismissed only in debug mode. The share helper is detached and the focus guide
     * released only when they exist.
     */
    public void onDetachView() {
        if (shareHelper != null) {
            shareHelper.onDetachedFromWindow();
        }

        if (AppUtil.isDebugMode() && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (focusGuide != null) {
            focusGuide.release();
        }

        MyFocusCache.getInstance().removeSubListener(this);
        unsubscribeWriteBack();
        CommentPanelToolbar.recycleIfPresent(commentToolbarManager);
    }

    public void onItemChanged(Item item) {
        if (commentToolbarManager != null) {
            commentToolbarManager.onItemChanged(item);
        }
    }

    /**
     * Before any banner check this returns the page's default mode. Afterwards it returns the
     * value refreshStatusBarMode last computed.
     */
    public boolean isStatusBarLightMode() {
        if (!bannerChecked) {
            statusBarLight = pageView.isDefaultStatusBarLightMode();
        }
        return statusBarLight;
    }

    /**
     * Has no null checks, so it needs the bars and divider to have been built.
     */
    public void hideAllBars() {
        bottomBar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * The divider is not touched here. In long-article preview the bottom bar stays hidden.
     */
    public void showAllBars() {
        // 判断条件，1、底部工具栏不为空
        // 2、非长文预览条目
        // 才显示工具栏
        if (bottomBar != null && !isLongArticlePreview()) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public void setPageFinished(Boolean pageFinished) {
        this.pageFinished = pageFinished;
    }

    @Deprecated
    public void onPageSelectedIndex(int newIndex) {
        // Returning to the article page recomputes the status bar, which depends on currentPage
        // and titleTransparent.
        if (newIndex == 0) {
            refreshStatusBarMode();
        }
    }

    @Deprecated
    public void onPageScrolledOffset(int offset, float positionOffset, int positionOffsetPixels) {
        // Offsets of 0.001 or less are treated as no movement.
        if (titleBar == null || positionOffset <= 0.001f) {
            return;
        }

        // Example: offset 0 at positionOffset 0.5 with a transparent title calls
        // updateTitleTransition(0.5) and transitTitle(0.5). From 0.9 on, the theme resets instead.
        // When offset is not 0 at 0.3, the value 0.7 is used for both calls.
        if (offset == 0) {
            if (titleTransparent) {
                if (positionOffset < 0.9f) {
                    updateTitleTransition(positionOffset);
                } else {
                    resetTitleBarTheme();
                }
            }
            transitTitle(positionOffset);
        } else {
            if (titleTransparent) {
                updateTitleTransition(1 - positionOffset);
            }
            transitTitle(1 - positionOffset);
        }
    }

    @Deprecated
    public void setCommentPage(int isCommentPage) {
        this.currentPage = isCommentPage;
        if (titleBar != null) {
            // The title bar sees a comment page only when the value is exactly 1.
            titleBar.setIsCommentPage(isCommentPage == 1);
        }
    }

    /**
     * 刷新标题栏右侧按钮的状态
     */
    public void refreshRightButtons() {
        // Runs only for the "news_detail" scene. isSameOrBothEmpty with a non-empty literal means
        // equality. Each right button's presenter then redraws through onUpdateView.
        if (actionBarConfig == null
                || !StringUtil.isSameOrBothEmpty(actionBarConfig.getActionBarScene(), "news_detail")) {
            return;
        }
        if (titleBar == null) {
            return;
        }
        List<ActionButtonConfigView> rightButtons = titleBar.getRightButtons();
        if (CollectionUtils.isEmpty(rightButtons)) {
            return;
        }
        for (ActionButtonConfigView button : rightButtons) {
            if (button != null && button.getActionButtonPresenter() != null) {
                button.getActionButtonPresenter().onUpdateView();
            }
        }
    }

    /**
     * Forwards the same offset to the hotpush display mode and to the focus guide's scroll
     * handling, skipping either when it is null.
     */
    public void updateCommentPosition(int offset) {
        if (hotpushController != null) {
            hotpushController.setDisplayMode(offset);
        }
        if (focusGuide != null) {
            focusGuide.onScrollChanged(offset);
        }
    }

    public void hideBackButton() {
        if (titleBar != null) {
            titleBar.hideBackAppBtn();
        }

        // The comment toolbar state is updated even when this manager has no title bar.
        CommentPanelToolbar.updateStateIfPresent(commentToolbarManager);
    }

    public void closeFocusGuide() {
        if (focusGuide != null) {
            focusGuide.checkQinMiCpGuide();
        }
    }

    /**
     * Does nothing until detailContent and its drawer exist. The same holds for setAllowed and
     * closeDrawer.
     */
    public void openDrawer() {
        if (detailContent != null) {
            CustomDrawerLayout drawer = detailContent.getDrawerLayout();
            if (drawer != null) {
                drawer.openDrawerView(true);
            }
        }
    }

    /**
     * Whether the comment drawer may be opened.
     */
    public void setAllowed(boolean allowed) {
        if (detailContent != null) {
            CustomDrawerLayout drawer = detailContent.getDrawerLayout();
            if (drawer != null) {
                // The flag is inverted: allowed=false disables opening the drawer.
                drawer.setDisableOpenDrawer(!allowed);
            }
        }
    }

    public void closeDrawer() {
        if (detailContent != null) {
            CustomDrawerLayout drawer = detailContent.getDrawerLayout();
            if (drawer != null) {
                drawer.closeDrawerView(true);
            }
        }
    }

    @Override
    public ActionBarModel getActionBarData() {
        return actionBarData;
    }

    @Override // CustomDrawerLayout.StateListener
    public void onRightClose() {
        // Closing the comment drawer publishes code 5 with writable false, then traverses the
        // title bar again for exposure reporting.
        RxBus.getDefault().publish(ActionBarRefreshEvent
                .obtain(5, actionBarData)
                .setWritable(false));
        reportTitleBarExposure();
    }

    @Override // CustomDrawerLayout.StateListener
    public void onRightOpen() {
        // Opening the drawer publishes code 5 with writable true, clears the hotpush view, and
        // reports exposure again.
        RxBus.getDefault().publish(ActionBarRefreshEvent
                .obtain(5, actionBarData)
                .setWritable(true));
        if (hotpushController != null) {
            hotpushController.clearView();
        }
        reportTitleBarExposure();
    }

    @Override // CustomDrawerLayout.StateListener
    public void onDragRightClose() {

    }

    @Override // CustomDrawerLayout.StateListener
    public void onDragRightOpen() {

    }

    @Override // CustomDrawerLayout.StateListener
    public void onDragDownClose() {

    }

    /**
     * Only when the experiment is enabled and no info arrived, the object returned by
     * buildMockExpInfo gets a time-seeded random exp_back_type from 0 to 4. Nothing is stored on
     * this manager.
     */
    public void processExp(NewsDetailRelateModuleExpInfo expInfo) {
        NewsDetailExpHelper.logExp("[ToolBarManager.processExp()] -> expInfo is null ?" + (expInfo == null));
        if (NewsDetailExpHelper.isExpEnabled()) {
            if (expInfo == null) {
                NewsDetailExpHelper.buildMockExpInfo().exp_back_type = new Random(System.currentTimeMillis()).nextInt(5);
            }
        }
    }

    @Override // MyFocusCache.SubSyncListener
    public void syncSubCount(List subList) {
        // Delegates to SubListNotifier with this manager and the raw list.
        SubListNotifier.notifySubCount(this, subList);
    }

    @Override // MyFocusCache.SubSyncListener
    public void syncSubItem(@NonNull SubSimpleItem subSimpleItem) {
        // Any synced item, whichever one it is, makes the focus controller run onActionClick. The
        // same call is used in refreshSkin and onListWriteBack to sync the focus button.
        if (cpController != null) {
            cpController.onActionClick();
        }
    }

    @Override
    public String getTitleBarHeightDp() {
        // Returns "0" without a title bar. Otherwise it returns the current pixel height converted
        // to dp as a string, which is also 0 before layout.
        String titleText = "0";
        if (titleBar != null) {
            titleText = com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils.pxToDp(titleBar.getHeight()) + "";
        }
        return titleText;
    }

    public int getTitleBarHeight() {
        return titleBar != null ? titleBar.getHeight() : 0;
    }

    public final void reportTitleBarExposure() {
        AppUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // titleBar is read when the runnable runs, not when it is posted.
                PageReport.traversePage(titleBar);
            }
        });
    }

    public final boolean isLongArticlePreview() {
        // False whenever detailData or its item is missing.
        return detailData != null && detailData.getItem() != null && detailData.getItem().isLongArticlePreviewItem();
    }

    public String getDetailId(WebDetailParams param) {
        if (param == null) {
            return null;
        }
        // The article key wins. Example: key "" with item id "abc" returns "abc", and with neither
        // present the result is null.
        if (!TextUtils.isEmpty(param.getArticleKey())) {
            return param.getArticleKey();
        } else if (param.getItem() != null) {
            return param.getItem().getId();
        } else {
            return null;
        }
    }

    public final void initActionBarData() {
        // Without a scene provider, no handler, action bar model or barCreator is created.
        if (actionBarConfig == null) {
            return;
        }
        // The handler must exist before DefaultActionBarCreator, which receives it.
        initActionBarHandler();
        actionBarData = new ActionBarModel(getDetailId(detailData), detailData.getItem(),
                detailData.getSource(), actionBarConfig.getActionBarScene());
        actionBarData.setChannelId(getBehaviorValue());
        List<Integer> disabledItems = new ArrayList<>();
        // Green-book articles pass items 6 and 20 to the creator as disabled.
        if (greenBook) {
            disabledItems.add(Integer.valueOf(6));
            disabledItems.add(Integer.valueOf(20));
        }
        barCreator = new DefaultActionBarCreator(getContext(), actionBarData, actionBarHandler, disabledItems);
    }

    public final String getBehaviorValue() {
        String value = "";
        if (detailData != null && detailData.getQueryParams() != null) {
            // Reads the "behavior" query parameter. Both a missing map and a missing key end up as
            // "", so the result is never null.
            value = detailData.getQueryParams().get("behavior");
        }
        if (value == null) {
            value = "";
        }
        return value;
    }

    public final int getTotalTopHeight() {
        // Audio articles stack the audio view height on the header height. Other articles use the
        // header offset, or 0 when no header is set.
        if (isAudioArticle()) {
            return getAudioViewHeight() + getHeaderViewHeight();
        } else {
            if (headerView == null) {
                return 0;
            }
            return headerView.getHeaderOffset();
        }
    }

    public final int getScrollRange() {
        // Example: a top height of 600px with a 150px toolbar gives a range of 450px. The value
        // can be zero or negative when the header is shorter than the toolbar.
        return getTotalTopHeight() - ToolbarDimens.getToolbarTotalHeight();
    }

    public final int getHeaderViewHeight() {
        if (headerView == null) {
            return 0;
        }
        return headerView.getHeaderHeight();
    }

    public final int getAudioViewHeight() {
        return audioView != null ? audioView.getViewHeight() : 0;
    }

    @Override // WebPageViewManager.PageScrollListener
    public void onScrollChanged(int y, int totalHeight) {
        // 处理 title bar 的阴影
        if (totalHeight > 0 && !titleTransparent) {
            shadowView.setVisibility(View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override // WebPageViewManager.PageScrollListener
    public void onBottomReached(Boolean bottomVisible) {
        // The divider is hidden whatever bottomVisible is.
        divider.setVisibility(View.GONE);
    }

    public void setHeaderView(HeaderMetrics headerView) {
        this.headerView = headerView;
    }

    public final boolean isAudioArticle() {
        if (detailData == null) {
            return false;
        }
        return ItemStaticMethod.isAudioArticle(detailData.getItem());
    }

    public void setAudioView(ViewHeightProvider audioView) {
        this.audioView = audioView;
    }

    public void updateShareAndActionData() {
        // Everything is skipped without a page data provider. Otherwise actionBarData must be
        // non-null.
        if (pageView.getPageDataProvider() != null) {
            WebDetailData feedback = pageView.getPageDataProvider();
            if (feedback == null) {
                return;
            }
            if (detailContent != null) {
                detailContent.setCommentImage(feedback.coverUrl);
            }
            // share dialog important param set
            pageView.getShareDialog().setVid(feedback.videoId);
            pageView.getShareDialog().setHiddenOptions(feedback.imageUrlArray);
            pageView.getShareDialog().setExcludedOptions(feedback.urlArray);

            // action bar data important param set
            actionBarData.setNewsDetail(newsDetail);
            actionBarData.setItem(detailData.getItem());
            ActionBarExtra extra = new ActionBarExtra(detailData.getTitle(), feedback.videoId, feedback.imageUrlArray,
                    feedback.urlArray, feedback.coverUrl);
            actionBarData.setExtra(extra);
            actionBarData.setChannelId(getBehaviorValue());
            RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(1, actionBarData));
            RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(6, actionBarData)
                    .setCollectShown(true));
        }
    }

    public void setNewsDetail(final SimpleNewsDetail news) {
        // Stored before any posting, so getters see the detail even before the column rebuild
        // runs.
        newsDetail = news;
        if (isColumnPage()) {
            // Column pages rebuild their bars on the main thread and then bind. Other pages bind
            // at once on the calling thread.
            AppUtil.postToMainThread(() -> ToolBarManager.this.onNewsDetailReady(news));
        } else {
            bindNewsDetail(news);
        }
    }

    private void onNewsDetailReady(SimpleNewsDetail detail) {
        // Rebuilding first makes the bind target the new title and bottom bars.
        reinitViews();
        bindNewsDetail(detail);
    }

    /**
     * 绑定数据：分享组件、titlebar、actionbar、focusguide等
     */
    public final void bindNewsDetail(SimpleNewsDetail detail) {
        // With a null detail only the title-bar flags, the comment toolbar, the audio title bar
        // and the focus guide are updated. Share data, the share button and the share dialog wait
        // for a real detail.
        newsDetail = detail;
        if (titleBar != null) {
            // The first bind comes before the article has loaded (detail null); the author card
            // follows with the loaded detail.
            if (WebDetailParams.isDeletedArticle(detailData)) {
                // Deleted articles lose the share button. It is re-enabled at 718 only when a
                // detail is bound.
                titleBar.hideShareBtn();
            }
            titleBar.setHasBanner(HtmlHelper.hasBannerImage(detail));
            titleBar.refreshGuestInfo(detail != null ? detail.card : null);
        }

        if (detail != null) {
            updateShareAndActionData();
            if (shareHelper != null) {
                shareHelper.bindItem(detailData.getItem(), detailData.getSource());
                shareHelper.setNewsDetail(detail);
            }
            if (hotpushController != null) {
                hotpushController.setData(actionBarData.getItem(),
                        actionBarData.getSubject(), actionBarData.getNewsDetail());
            }
            if (titleBar != null) {
                titleBar.setShareBtnEnabled(true);
            }

            // The share dialog is prepared with an empty first argument plus the detail, the item,
            // the title and the source.
            pageView.getShareDialog().showShare("", detail, getDetailItem(), detailData.getTitle(), detailData.getSource());
        }

        CommentPanelToolbar.setSimpleNewsDetailIfPresent(commentToolbarManager, detail);

        updateAudioTitleBar();
        // focusGuide stays null when no views were built.
        if (focusGuide != null) {
            focusGuide.setNewsDetail(newsDetail);
        }
    }

    public void setDetailContent(AbsDetailContentManager detailContent) {
        // The comment toolbar gets the same content manager, even a null one.
        this.detailContent = detailContent;

        CommentPanelToolbar.setDetailContentIfPresent(commentToolbarManager, detailContent);

        if (this.detailContent != null) {
            CustomDrawerLayout drawer = this.detailContent.getDrawerLayout();
            if (drawer != null) {
                // Registers this manager so onRightOpen and onRightClose fire when the comment
                // drawer moves.
                drawer.addStateListener(this);
            }
        }
    }

    public CommentPanelToolbar getCommentToolbarManager() {
        return commentToolbarManager;
    }

    public final String getItemSource(Item item) {
        // Returns "" for a null item.
        return null != item ? item.getSource() : "";
    }

    public final GuestInfo getGuestCard() {
        // The author card exists only after a detail has been set.
        if (newsDetail != null) {
            return newsDetail.getCard();
        }
        return null;
    }

    public final String getGuestNick() {
        String nick = "";
        GuestInfo guestInfo = getGuestCard();
        if (guestInfo != null) {
            nick = guestInfo.getNick();
        }
        return nick;
    }

    public final String getGuestIdentifier() {
        // The card nick wins. Example: nick "A" returns "A"; with no card or an empty nick, the
        // item's source is used instead.
        String guestIdentifier = "";
        if (!TextUtils.isEmpty(getGuestNick())) {
            guestIdentifier = getGuestNick();
        } else if (detailData != null) {
            guestIdentifier = getItemSource(detailData.getItem());
        }
        return guestIdentifier;
    }

    public boolean hasGuestCard() {
        // True only when there is a card and it is not the current user's own.
        return getGuestCard() != null && !GuestInfoUtils.isCurrentUserCompat(getGuestCard());
    }

    /**
     * 设置标题栏的作者信息和关注按钮。
     */
    public void bindGuestInfo() {
        // Audio articles get no author layout and no hover title at all.
        Item item = detailData.getItem();
        if (ItemStaticMethod.isAudioArticle(item)) {
            return;
        }

        if (detailData != null && detailData.getItem() != null) {
            greenBook = ItemClassifier.isWechatAtypeOne(detailData.getItem());
        }

        String guestIdentifier = getGuestIdentifier();
        // Needs a non-empty identifier and a title bar, and returns early if the remote config
        // forbids the layout. CpVipHoverTitle still runs afterwards.
        if (!TextUtils.isEmpty(guestIdentifier) && titleBar != null && !RemoteValueConfig.isForbidTopicButtonMatchArticle()) {
            GuestInfo guestInfo = GuestInfoFactory.buildGuestInfo(
                    guestIdentifier, newsDetail, GuestInfoHelper.getGuestInfo(item, newsDetail));
            titleBar.initTitleCpLayout(guestInfo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // A head click reports the "em_user_head" element, then may open the guest
                    // space.
                    ElementReporter.reportVirtualElement(view, "em_user_head", null);
                    requestUserInfo();
                    EventCollector.getInstance().onViewClicked(view);
                }
            }, true, item);
            // The focus button is wired only for someone else's card. Its listener becomes
            // cpController, which the sync callbacks call.
            if (hasGuestCard()) {
                CustomFocusBtn focusBtn = titleBar.initFocusBtn(!greenBook, item);
                if (focusBtn != null) {
                    cpController = new ToolBarFocusListener(this, focusBtn.getContext(),
                            getGuestCard(), focusBtn);
                    cpController.setFocusItem(item);
                    cpController.setReportProperties(FocusReportHelper.buildReportProperties(item, "detail"));
                    focusBtn.setOnClickListener(cpController);
                }
            }

            // The green-book style is applied unless the title bar is already the dedicated
            // green-book subclass.
            if (greenBook && !(titleBar instanceof GreenBookDetailTitleBar)) {
                titleBar.applyGreenBookStyle(guestInfo);
            }
        }

        CpVipHoverTitle.tryShowTitle(item);
    }

    public final void requestUserInfo() {
        String guestIdentifier = getGuestIdentifier();
        // Opens the guest space only when the identifier came from the card nick. Example: no nick
        // but source "S" gives "S", which is not equal to "", so nothing opens.
        if (!TextUtils.isEmpty(guestIdentifier) && guestIdentifier.equalsIgnoreCase(getGuestNick())) {
            String source = null == detailData ? "" : detailData.getSource();
            Item item = null == detailData ? null : detailData.getItem();
            UserMediaHelper service = Services.get(UserMediaHelper.class);
            if (null != service) {
                // If no UserMediaHelper service is registered, nothing happens.
                service.openGuestSpace(pageView.getContext(), getGuestCard(), source, service.getItemJumpUrl(item), null);
            }
        }
    }

    public void sendCommentToggleEvent(boolean show) {
        // Publishes code 6 with the given collectShown flag.
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(6, actionBarData)
                .setCollectShown(show));
    }

    public void sendHotpushEvent(boolean show) {
        // Publishes only when the request differs from the last one. Example: starting from false,
        // show=true publishes nothing. show=false publishes with scroll flag false and sets the
        // flag true, and a later show=true publishes with scroll flag true.
        if (show) {
            if (hotpushShown) {
                RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(4, actionBarData).setScrollPosition(true, 0));
            }
            hotpushShown = false;
        } else {
            if (!hotpushShown) {
                RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(4, actionBarData).setScrollPosition(false, 0));
            }
            hotpushShown = true;
        }
    }

    /**
     * 用来拦截点击事件
     */
    public class ToolBarActionHandler extends BaseActionBarHandler implements HotpushControllerProvider {

        /**
         * In the default mode, WeChat articles with zero comments, or when isDetailScrolledTop is
         * true, publish code 7; otherwise releaseDetailContent runs. Other default-mode articles
         * open the drawer or hide the content depending on showComment. In any other mode the view
         * pager toggles between page 0 and page 1 based on currentPage.
         */
        @Override
        public void onNewsDetailCommentButtonClick(boolean showComment, boolean isComment) {
            if (NewsDetailHelper2.isDefaultType(mode)) {
                // 微信公众号文章：点击底栏的评论按钮
                if (ItemClassifier.isWechatAtypeOne(detailData.getItem())) {
                    if (ListItemUtils.getCommentCount(detailData.getItem()) == 0 || isDetailScrolledTop()) {
                        RxBus.getDefault().publish(ActionBarRefreshEvent
                                .obtain(7, actionBarData));
                    } else {
                        releaseDetailContent();
                    }
                    setDetailPageShown(true);
                } else {
                    if (showComment) {
                        openDrawer();
                        setDetailPageShown(false);
                    } else {
                        hideDetailContent();
                        setDetailPageShown(true);
                    }
                }
            } else {
                if (currentPage == 0) {
                    pageView.setViewPagerCurrentItem(1);
                    setDetailPageShown(false);
                } else {
                    pageView.setViewPagerCurrentItem(0);
                    setDetailPageShown(true);
                }
            }
        }

        @Override
        public void onCollectButtonClick(View v, String text) {
            // Delegates the collect button view and text to the share helper when one exists.
            if (shareHelper != null) {
                shareHelper.bindShareView(v, text);
            }
        }

        @Override
        public ShareDialog getShareDialog() {
            return getDetailShareDialog();
        }

        @Override
        public boolean onInterceptInputClick() {
            // Opens the drawer only when the detail allows comments. It returns false in every
            // case.
            if (canShowCommentPage()) {
                openDrawer();
                setDetailPageShown(false);
            }
            return false;
        }

        @Override
        public ActionBarCreator getBarCreator() {
            return barCreator;
        }

        @Override
        public WeiBoDetailView getHotpushController() {
            return hotpushController;
        }

        public ShareDialogController getDetailShareDialog() {
            return getShareDialogController();
        }

        public final boolean isDetailScrolledTop() {
            // Because && binds tighter than ||, this is true for a DetailContentManager when the
            // header is not at top. It is also true when the scroll view's translationY is at most
            // 0 and the extra view cannot scroll further down. Any other content manager type
            // gives false.
            return detailContent instanceof DetailContentManager
                    && (!((DetailContentManager) detailContent).isHeaderAtTop
                    || ((DetailContentManager) detailContent).getPageScrollView() != null
                    && ((DetailContentManager) detailContent).getPageScrollView().getTranslationY() <= 0
                    && ((DetailContentManager) detailContent).getExtraViewOrNull() != null
                    && !((DetailContentManager) detailContent).getExtraViewOrNull().canListScrollVertically(1));
        }
    }

    public ShareDialogController getShareDialogController() {
        // Casts whatever the page view returns, so the page view must supply a
        // ShareDialogController.
        return (ShareDialogController) pageView.getShareDialog();
    }

    public Item getDetailItem() {
        return detailData.getItem();
    }

    public final void updateTitleCpLayout(boolean isShow) {
        // A finished page ignores scroll-driven changes to the author layout.
        if (pageFinished) {
            return;
        }
        int action;
        // Example: refreshAction starts at 1. show=true picks 19 and publishes. A repeat picks 19
        // again and is skipped. A hide with comment-entrance value 1 picks 18 and publishes; with
        // any other value it picks 19.
        if (isShow) {
            action = 19;
            if (titleBar != null) {
                titleBar.showTitleCpLayout();
            }
        } else {
            if (titleBar != null) {
                titleBar.hideTitleCpLayout();
            }
            action = ClientExpHelper.getCommentEntranceShow() == 1 ? 18 : 19;
        }
        if (action != refreshAction) {
            refreshAction = action;
            RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(action, actionBarData));
        }
    }

    public void setTitleText(String text) {
        // Sets the title on the comment toolbar's title bar, not on this manager's own.
        if (getCommentToolbarManager() != null
                && getCommentToolbarManager().titleBar != null) {
            getCommentToolbarManager().titleBar.setTitleText(text);
        }
    }

    /**
     * 根据 alpha 过渡标题栏的标题
     *
     * @param alpha
     */
    public void transitTitle(float alpha) {
        if (titleBar != null) {
            titleBar.transitTitle(alpha);
        }
    }

    public void setOmTitleAlpha(boolean hideOmTitle, float alpha) {
        if (titleBar != null) {
            // Hiding makes the om title fully transparent but keeps the audio button fully opaque.
            // Otherwise both share the given alpha.
            if (hideOmTitle) {
                titleBar.setOmTitleLayoutAlpha(0f);
            } else {
                titleBar.setOmTitleLayoutAlpha(alpha);
            }
            ActionButtonConfigView audioButton = titleBar.getAudioButton();
            if (audioButton != null) {
                if (hideOmTitle) {
                    ViewUtils.setAlpha(audioButton.getView(), 1f);
                } else {
                    ViewUtils.setAlpha(audioButton.getView(), alpha);
                }
            }
        }
    }

    public final void restoreTitleBarTheme() {
        // The opposite of applyTitleAlpha: the title is opaque again, the bottom line is shown and
        // the shadow reappears.
        if (titleBar != null) {
            titleTransparent = false;
            titleBar.restoreBtnTheme();
            titleBar.setBtnAlpha(1);
            titleBar.setBackgroundAlpha(1);
            titleBar.transitBottomLine(1);
        }

        if (shadowView != null) {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    public final void applyTitleAlpha(float alpha) {
        if (titleBar != null) {
            // Marks the title transparent and records the alpha as minAlpha, the floor later used
            // by updateTitleTransition. It also hides the bottom line and shadow.
            titleTransparent = true;
            minAlpha = alpha;
            titleBar.setBackgroundAlpha(alpha);
            titleBar.transitBottomLine(0);
            titleBar.transitBtnIconTheme(alpha);
        }

        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }
    }

    public final void updateAudioTitleBar() {
        if (detailData == null || detailData.getItem() == null) {
            return;
        }
        // Audio articles hide the title text and turn the back button 270 degrees, except when
        // this object is a CommentPanelToolbar. They add the audio control once, if audio is
        // enabled and shouldShowCommentEntry allows it.
        if (titleBar != null && ItemStaticMethod.isAudioArticle(detailData.getItem())) {
            titleBar.hideTitleText();
            if (!(this instanceof CommentPanelToolbar)) {
                titleBar.setBackBtnRotate(270f);
            }
            if (AudioListController.getInstance().isAudioEnabled() && shouldShowCommentEntry() && !audioCtlAdded) {
                audioCtlAdded = true;
                titleBar.addAudioCtlView();
            }
        }
    }

    public final void restoreTitleBarState() {
        // The theme is restored only if it is currently transparent. The status bar is recomputed
        // every time.
        if (titleTransparent) {
            restoreTitleBarTheme();
        }
        refreshStatusBarMode();
    }

    public final void applyScrollProgress(float progress) {
        // Values up to 1.001 are accepted, so a scroll of 450 over a range of 450 still applies
        // alpha 1.0.
        if (progress < 1.001f) {
            applyTitleAlpha(progress);
            // 随滑动变化状态栏模式
            refreshStatusBarMode();
        }
    }

    @Deprecated
    public void updateTitleTransition(float alpha) {
        if (titleBar != null) {
            titleBar.transitBottomLine(alpha);
            // Icons and background are clamped to minAlpha, but the bottom line is not. Example:
            // with minAlpha 0.3 and alpha 0.1, the background stays at 0.3 while the line goes to
            // 0.1.
            titleBar.transitBtnIconTheme((alpha < minAlpha) ? minAlpha : alpha);
            titleBar.setBackgroundAlpha((alpha < minAlpha) ? minAlpha : alpha);
        }
    }

    @Deprecated
    public void resetTitleBarTheme() {
        // Resets the visuals like restoreTitleBarTheme but leaves titleTransparent and the shadow
        // unchanged.
        if (titleBar != null) {
            titleBar.restoreBtnTheme();
            titleBar.setBtnAlpha(1);
            titleBar.setBackgroundAlpha(1);
            titleBar.transitBottomLine(1);
        }
    }

    public final void subscribeWriteBack() {
        // Repeated calls keep a single subscription. unsubscribeWriteBack nulls the field so the
        // next call subscribes again.
        if (writeBackSubscription == null) {
            writeBackSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent.class)
                    .subscribe(event -> onListWriteBack(event));
        }
    }

    private void onListWriteBack(ListWriteBackEvent event) {
        // Only write-back code 3 re-syncs the focus controller. Any other code is ignored.
        if (event.getCode() == 3) {
            if (cpController != null) {
                cpController.onActionClick();
            }
        }
    }

    public final void unsubscribeWriteBack() {
        if (writeBackSubscription != null) {
            writeBackSubscription.unsubscribe();
            writeBackSubscription = null;
        }
    }

    public void setActivity(AbsDetailActivity activity) {
        CommentPanelToolbar.bindActivityIfPresent(commentToolbarManager, activity);
    }

    public final void releaseDetailContent() {
        if (detailContent != null) {
            // Calls onActivityStart on the content manager, if there is one.
            detailContent.onActivityStart();
        }
    }

    public final void hideDetailContent() {
        if (detailContent != null) {
            // Calls onPageIdle on the content manager, if there is one.
            detailContent.onPageIdle();
        }
    }

    public final boolean canShowCommentPage() {
        // False without detail parameters. Otherwise the parameters decide, given the current
        // detail, which may be null.
        return detailData != null && detailData.canShowComment(newsDetail);
    }

    public final void refreshStatusBarMode() {
        // Pages without a banner image never mark bannerChecked, so isStatusBarLightMode keeps
        // returning the page default.
        if (!HtmlHelper.hasBannerImage(newsDetail)) {
            return;
        }
        bannerChecked = true;
        boolean previous = statusBarLight;
        if (pageView.isImmersiveEnabled()) {
            if (currentPage == 0) {
                // On the article page a transparent title forces a non-light status bar. On the
                // comment page the default always applies.
                statusBarLight = !titleTransparent ? pageView.isDefaultStatusBarLightMode() : false;
            } else {
                statusBarLight = pageView.isDefaultStatusBarLightMode();
            }
            // The immersive bar is re-applied only on a change. The page context must be an
            // ImmersiveHost.
            if (previous != statusBarLight) {
                ImmersiveHelper.setImmersiveStatusBar((ImmersiveHelper.ImmersiveHost) pageView.getContext());
            }
        }
    }

    public final boolean isColumnPage() {
        // The remote switch defaults to on. The scene must be exactly "news_detail_column".
        return RDConfig.getSwitch("canNewsDetailUpdateActionButtons", true)
                && actionBarConfig != null
                && "news_detail_column".equals(actionBarConfig.getActionBarScene());
    }

    /**
     * 专栏文章刷新标题栏样式
     */
    public final void applyColumnStyle() {
        // Applies only with detail parameters, a loaded detail and an existing comment toolbar,
        // and only when the detail's tag marks a column. It uses titleBar without a null check.
        if (detailData != null && newsDetail != null && commentToolbarManager != null) {
            if (TagInfoItemKt.isColumn(newsDetail.tagInfoItem)) {
                titleBar.applyColumnStyle(detailData.getSource(), newsDetail);
            }
        }
    }

    public boolean shouldShowCommentEntry() {
        // Returns true in every case here. updateAudioTitleBar checks it before adding the audio
        // control.
        return true;
    }

    /**
     * 移除已初始化的视图并重新创建
     */
    public final void reinitViews() {
        // Without a root layout nothing is removed or rebuilt.
        if (pageView.getRootView() != null) {
            // The share helper is detached and cleared, and the hotpush view cleared, so
            // initBottomBar creates fresh ones bound to the new bars.
            if (shareHelper != null) {
                shareHelper.onDetachedFromWindow();
                shareHelper = null;
            }
            hotpushController = null;

            if (focusGuide != null) {
                focusGuide.release();
            }
            ViewUtils.removeViewSafely(titleBar);
            ViewUtils.removeViewSafely(bottomBar);
            // update=true makes the new bars reuse the removed bars' ids and layout params. Those
            // objects are still referenced by the fields at this point.
            initViews(pageView.getRootView(), true);

            applyColumnStyle();
        }
    }

    public void refreshSkin() {
        // Re-applies the transparent alpha so the new skin does not leave an opaque title.
        if (titleTransparent) {
            applyTitleAlpha(minAlpha);
        }
        if (divider != null) {
            SkinHelper.setViewBackgroundRes(divider, R.color.divider_line_color);
        }

        // 同步关注按钮信息
        if (cpController != null) {
            // The focus button is re-synced with the same call the sync listeners use.
            cpController.onActionClick();
        }

        CommentPanelToolbar.refreshSkinIfPresent(commentToolbarManager);
    }

    @Override // WebPageViewManager.PageScrollListener
    public void onScrollReset() {
        // Runs later on the TaskBridge dispatcher. On the article page the title becomes fully
        // transparent and the status bar is recomputed; on another page only the flag is set.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (currentPage == 0) {
                    applyTitleAlpha(0);
                    refreshStatusBarMode();
                } else {
                    titleTransparent = true;
                }
            }
        });
    }

    public void onScrollPositionChanged(final int scrollY) {
        // Does nothing without a title bar, when the bar declines scroll handling, or when there
        // is no top height.
        if (titleBar != null && titleBar.enableHandlePageScroll() && getTotalTopHeight() > 0) {
            int scrollRange = getScrollRange();
            // Example: with a range of 450, scrollY 225 applies progress 0.5. scrollY 500 restores
            // the opaque theme and shows the author layout, which is shown only once scrollY
            // passes the range.
            if (scrollY >= 0 && scrollY <= scrollRange) {
                applyScrollProgress(scrollY * 1.0f / scrollRange);
            } else if (scrollY > scrollRange) {
                restoreTitleBarState();
            }
            updateTitleCpLayout(scrollY > scrollRange);
        }
    }

    @Override // WebPageViewManager.PageScrollListener
    public void onRestoreScroll(final int scrollY) {
        // Runs 300ms later and compares with the scroll range as measured at that time.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTitleCpLayout(scrollY > getScrollRange());
            }
        }, 300);
    }

    /**
     * Each call replaces the handler. initActionBarData calls it before building barCreator.
     */
    public void initActionBarHandler() {
        actionBarHandler = new ToolBarActionHandler();
    }

    public static class GuestInfoFactory {
        public static GuestInfo buildGuestInfo(String chlname, SimpleNewsDetail detail,
                                               GuestInfo info) {
            // Starts a fresh GuestInfo named by the identifier. Identity, head, VIP and live
            // fields are copied from info when given, and the rest is filled from the detail card.
            GuestInfo cp = new GuestInfo();
            cp.chlname = chlname;
            if (info != null) {
                cp.chlid = info.chlid;
                cp.mediaid = info.mediaid;
                cp.uin = info.uin;
                cp.suid = info.suid;
                cp.head = info.getHead_url();
                cp.vip_icon = info.getVip_icon();
                cp.vip_icon_night = info.getVip_icon_night();
                cp.vip_place = info.vip_place;
                cp.vip_type = info.vip_type;
                cp.vip_type_new = info.vip_type_new;
                cp.liveInfo = info.liveInfo;
            }

            // isCp is true only when the detail carries a card. subCount and vip_desc are then
            // taken from that card if still empty.
            cp.isCp = detail != null && detail.getCard() != null;
            if (TextUtils.isEmpty(cp.subCount) && cp.isCp) {
                cp.subCount = detail.getCard().subCount;
            }

            if (TextUtils.isEmpty(cp.vip_desc) && detail != null && detail.getCard() != null) {
                cp.vip_desc = detail.getCard().vip_desc;
            }

            return cp;
        }
    }

    private WeiBoDetailCardView createHotpushController(WeiBoDetailViewFactory factory) {
        // Creates the hotpush view type that matches the current action bar scene.
        return factory.createViewByType(getContext(), actionBarConfig.getActionBarScene());
    }

    public Context getContext() {
        // Returns null when there is no page view.
        return pageView == null ? null : pageView.getContext();
    }

    public final void createCommentToolbarManager(DetailIntentParser intentParser,
                                                  DetailView detailView, @ActionBarScenes String curr) {
        LogFacade.i("drawerLayout",
                "createCommentToolbarManagerWrapper mode:" + NewsDetailHelper2.isDefaultType(mode));
        // A comment toolbar is created only in the default mode. curr must be non-null. The audio
        // scene maps to "audio_detail_right_comment", and every other scene to
        // "news_detail_right_comment_v2".
        if (NewsDetailHelper2.isDefaultType(mode)) {
            String commentSceneKey = curr.equals("audio_detail") ? "audio_detail_right_comment" : "news_detail_right_comment_v2";
            commentToolbarManager = new CommentPanelToolbar(intentParser, detailView,
                    mode, () -> commentSceneKey);
        }
    }

}
