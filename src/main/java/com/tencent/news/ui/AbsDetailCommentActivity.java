/*
 * Hosts an article detail page and its comment list as two pages of a ViewPager, with a shared
 * title bar and bottom comment bar. Page 0 is the view returned by the subclass's getDetailView
 * and page 1 is the comment view prepared by CommentViewManager. onCreate reads the intent extras
 * into mItem, channelId and the jump fields, then builds the views, wires the title-bar and
 * writing-bar listeners and registers a comment-count broadcast receiver, in that order.
 * pageIndex, kept current by PageChangeListener, is the shared state behind back handling, the
 * title text and which page the switch button opens. onDestroy releases the comment view, the
 * receiver, the share dialog and the handler.
 */
package com.tencent.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.contract.CommentTitleBarContract;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.module.comment.view.CommentBarView;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.comment.view.NewsDetailWritingCommentView;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.ui.imagedetail.adapter.ImageDetailPagerAdapter;
import com.tencent.news.ui.module.core.StayTimeExtDataSink;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.titlebar.WebDetailTitleBar;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * 详情页与评论页通过ViewPager左右切换的基类，详情页View由子类提供
 */
public abstract class AbsDetailCommentActivity extends AbsDetailActivity
        implements StayTimeExtDataSink, CommentTitleBarContract, ShareDialogController.Refreshable, DetailView, FatalLogHost {
    /**
     * Channel id read from the intent extras in getIntentData; it stays null when that extra is
     * absent and is passed on to the share listener, the writing bar and the comment manager.
     */
    @Nullable
    public String channelId;

    /**
     * 标题栏
     */
    public WebDetailTitleBar titleBar;

    /**
     * 评论页底部评论框
     */
    public NewsDetailWritingCommentView writingCommentView;

    /**
     * 图文详情和评论页
     */
    public ViewPagerEx viewPager;

    /**
     * Backs the pager adapter, with the detail view at index 0 and the comment view at index 1;
     * onDestroy clears it and sets it to null.
     */
    public List<View> pageViews = new ArrayList<View>();
    /**
     * Created in initView; onResume, onPause, the page listener and changeTitle call it without a
     * null check, so they depend on initView having run first.
     */
    @Nullable
    public CommentViewManager commentManager;
    /**
     * Index of the selected pager page: 0 for the detail page, 1 for the comment page. It starts
     * at 0 and is updated only in PageChangeListener.onPageSelected.
     */
    public int pageIndex;
    /**
     * Returned by getHandler; onDestroy removes its pending callbacks and sets it to null, so
     * getHandler returns null after destruction.
     */
    public Handler handler = new Handler();
    /**
     * Set the first time the comment page is shown, so refreshCommentNum runs only once per
     * activity.
     */
    public boolean commentNumRefreshed = false;
    /**
     * Created in registerBroadReceiver and unregistered in destoryCommentView.
     */
    public RefreshCommentNumBroadcastReceiver refreshCommentNumReceiver;
    /**
     * Filled through putAllStayTimeExtData; repeated keys overwrite earlier values.
     */
    public Map<String, String> stayTimeExtData = new HashMap<>();
    /**
     * Built with no options in getIntentData; initView passes its query params to the writing bar.
     */
    public WebDetailParams schemeParams;

    /**
     * 获取详情页页面View
     */
    @Nonnull
    abstract public View getDetailView();

    /**
     * Keeps pageIndex, the writing bar's page state and the comment view's showing flag in step
     * with the pager as the user swipes or a page is set in code.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Offsets of 0.001 or less are skipped. For example, dragging from detail toward
            // comments at position 0 with offset 0.4 calls changePage(true, true, 0.4).
            if (writingCommentView != null && offset > 0.001f) {
                writingCommentView.changePage(true, position == 0, offset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // pageIndex must be updated before isDetailPage is checked below, since that method
            // reads it.
            pageIndex = position;
            writingCommentView.setDCPage(pageIndex);

            CommentView commentView = commentManager.getCommentView();
            if (isDetailPage()) {
                onCommentHidden(commentView);
            } else {
                onCommentShown(commentView);
            }

            // Subclass hook, called after the title bar and comment state have been updated for
            // the new page.
            AbsDetailCommentActivity.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Sets the page on the writing bar again once the scroll settles, so it matches the
            // final page after a drag.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                writingCommentView.setDCPage(pageIndex);
            }
            // Tells the comment view whether the pager is idle, so it can react differently while
            // a swipe is in progress.
            CommentView commentView = commentManager.getCommentView();
            if (commentView != null) {
                commentView.setPageScrollStateIdle((state == ViewPager.SCROLL_STATE_IDLE));
            }
        }
    }

    /**
     * Reads titleBar, writingCommentView and viewPager, so it must run after initView, as onCreate
     * does.
     */
    public void initListener() {
        writingCommentView.setDetailCommentChangeClick(new AbsWritingCommentView.ChangeClickListener() {
            @Override
            public void onPageSwitch() {
                // Toggles between the two pages: detail goes to comments (1) and comments go back
                // to detail (0).
                if (isDetailPage()) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }

            @Override
            public boolean isArticlePage() {
                return isDetailPage();
            }
        });

        titleBar.setShareClickListener(mItem, channelId,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // Opens the share dialog anchored to the title bar's share button.
                        mShareDialog.showWithParams(AbsDetailCommentActivity.this, 101, titleBar.getShareBtn(), null, -1);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });

        // Same rule as onBackPressed: on the detail page it quits, and on the comment page it
        // returns to the detail page.
        View.OnClickListener backClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (isDetailPage()) {
                    quitActivity();
                } else if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };

        titleBar.setBackBtnClickListener(backClickListener);

        titleBar.setBackTextClickListener(backClickListener);

        // Close quits the activity from either page, unlike the back button.
        titleBar.setCloseTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                quitActivity();
                EventCollector.getInstance().onViewClicked(v);
            }
        });


        titleBar.setCenterLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // A tap on the title center scrolls the comment list to its top, but only while
                // the comment page is selected.
                if (isCommentPage()) {
                    if (commentManager.getCommentView() != null) {
                        commentManager.getCommentView().upToTop();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }

        });

    }

    /**
     * Empty hook for subclasses, called on each page selection after the shared bookkeeping.
     */
    public void onPageSelected(int position) {

    }

    /**
     * Sets the title from the comment view's own title data when it has one and restores the
     * default bar otherwise. It then marks the view as showing, handles its ad and sends its show
     * report.
     */
    public final void onCommentShown(@Nullable CommentView commentView) {
        positionExposureOnInvisible();

        // With no comment view, only the exposure hook runs.
        if (commentView == null) return;

        if (commentView.isIfHasTitle()) {
            changeTitle(commentView.getmTitle(), commentView.getmIconUrl(), commentView.getFontColor(), commentView.getmDefaultResId());
        } else {
            resumeTitleBar();
        }

        commentView.setIsShowing(true);
        commentView.handleAd();
        commentView.doCommentShowOutReport();
        if (!commentNumRefreshed) {
            commentView.refreshCommentNum();
            commentNumRefreshed = true;
        }
        positionExposureOnInvisible();
    }

    @Override
    public void changeTitle(String title, String url, String fontColor, int iconDefaultRes) {
        CommentView commentView = commentManager.getCommentView();
        if (commentView != null && commentView.isIfHasTitle()) {

            if (isDetailPage()) {
                this.setTitleBar4WebPage(" ");
            } else {
                titleBar.setDefaultWebBrowserBar(title);
            }
        }
    }

    /**
     * Clears the comment view's showing flag, if there is a view, and restores the title bar for
     * the current page.
     */
    public final void onCommentHidden(@Nullable CommentView commentView) {
        if (commentView != null) {
            commentView.setIsShowing(false);
        }
        this.resumeTitleBar();
        positionExposureOnVisible();
    }

    public final void positionExposureOnVisible() {
    }

    public final void positionExposureOnInvisible() {
    }

    /**
     * 恢复标题栏状态
     */
    @Override
    public void resumeTitleBar() {
        // The detail page shows a blank title " ", and the comment page shows the comment-list
        // title string resource; both then get normal title size and the theme text color.
        if (isDetailPage()) {
            this.setTitleBar4WebPage(" ");
        } else {
            titleBar.setDefaultWebBrowserBar(getResources().getString(CommentListResIds.commentListTitleRes));
        }
        titleBar.changeTitleSize4Normal();
        this.refreshTitleTextColor();
    }

    public final boolean isCommentPage() {
        return 1 == this.pageIndex;
    }

    public boolean isDetailPage() {
        return this.pageIndex == 0;
    }

    /**
     * Slide stays disabled if the caller asks for it or if the item's gesture is "0". For example,
     * disableSlide(false) with gesture "0" passes true to super, while gesture "1" or a null mItem
     * passes false.
     */
    @Override
    public void disableSlide(boolean isSlideDisAble) {
        if (!isSlideDisAble) {
            if (mItem == null || !"0".equals(mItem.getGesture())) {
                isSlideDisAble = false;
            } else {
                isSlideDisAble = true;
            }
        } else {
            isSlideDisAble = true;
        }
        super.disableSlide(isSlideDisAble);
    }

    @Override
    public boolean isSlideDisable() {
        // Same rule as disableSlide: disabled by the superclass state or by an item gesture of
        // "0".
        return super.isSlideDisable() || (mItem != null && "0".equals(mItem.getGesture()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getIntentData must come before initView, which reads mItem, channelId and schemeParams.
        // registerBroadReceiver must come after initView, because it needs mItem and
        // writingCommentView.
        super.onCreate(savedInstanceState);
        getIntentData();
        setContentView(LayoutResIds.comment_detail_layout);
        initView();
        initListener();
        registerBroadReceiver();
        broadcastReadCountPlusOne();
        enableStrictSlideMode(true);
    }


    /**
     * Returns quietly with nothing read when there is no intent or no extras. A missing item shows
     * a tip, logs an error and finishes the activity. Any exception during parsing shows the same
     * tip and calls quitActivity.
     */
    public final void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        try {
            mItem = bundle.getParcelable("com.tencent.news.detail");
            if (mItem == null) {
                ToastHelper.getInstance().showTip("数据异常\n加载文章失败");
                LogFacade.error("AbsDetailCommentActivity", "bundle数据解析异常 mItem为null");
                finish();
                return;
            }
            channelId = bundle.getString("com.tencent_news_detail_chlid");
            mPageJumpType = DetailIntentParser.getPageJumpType(bundle);
            mSchemeFrom = bundle.getString("scheme_from");
            schemeParams = new WebDetailParams.Builder().build();
        } catch (Exception e) {
            ToastHelper.getInstance().showTip("数据异常\n加载文章失败");
            LogFacade.errorWithThrowable("AbsDetailCommentActivity", "bundle数据解析异常", e);
            quitActivity();
        }
    }

    /**
     * Finds the title bar, pager and writing bar, builds the two pager pages, binds the item to
     * the comment manager and writing bar, and starts loading comments.
     */
    public final void initView() {
        titleBar = (WebDetailTitleBar) findViewById(ResIds.web_detail_title_bar);
        titleBar.showReferenceBackBarNormal(mSchemeFrom, mItem);
        titleBar.showShareBtn();
        titleBar.getShareBtn().setEnabled(true);
        titleBar.setDefaultWebBrowserBar(" ");
        viewPager = (ViewPagerEx) findViewById(CommonResIds.vp_pager);
        SkinHelper.setPagerBackground(viewPager, ResColors.page_bkg);
        writingCommentView = (NewsDetailWritingCommentView) findViewById(CommonResIds.writing_comment_view);
        commentManager = new CommentViewManager(this);
        commentManager.prepareCommentView();
        CommentView commentView = commentManager.getCommentView();
        // The detail view must be added first and the comment view second, matching isDetailPage
        // (0) and isCommentPage (1).
        pageViews.add(getDetailView());
        pageViews.add(commentView);
        ImageDetailPagerAdapter adapter = new ImageDetailPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // An offscreen limit of 1 keeps the other page alive, so the detail page is not rebuilt
        // when the user returns from comments.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.setPageMargin(2);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        //填充评论底部组件
        writingCommentView.setSchemeParams(this.schemeParams == null ? null : this.schemeParams.getQueryParams());
        writingCommentView.setItem(channelId, mItem);
        writingCommentView.canWrite(false);
        commentManager.bindItem(mItem, channelId);
        commentManager.setOffline(false);
        commentManager.setStatus(309);
        commentManager.setWritingCommentView(writingCommentView);

        // The pager adapter serves as the comment view's hide callback.
        commentView.setHideCommentViewCallback(adapter);
        // Comments are requested right away, before the user opens the comment page.
        commentView.enterPageThenGetComments();
        mShareDialog.showShare("", null, mItem, "", channelId);
    }

    @Override
    public void onBackPressed() {
        // Back on the comment page returns to the detail page instead of leaving the activity.
        if (isCommentPage()) {
            viewPager.setCurrentItem(0);
            return;
        }
        quitActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the comment view, if one was prepared.
        if (commentManager.getCommentView() != null) {
            commentManager.getCommentView().onResume();
        }

        positionExposureOnVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commentManager.getCommentView() != null) {
            commentManager.getCommentView().onPause();
        }
        positionExposureOnInvisible();
    }

    /**
     * Removes the comment list's publish callback from the shared CommentController before
     * destroying the manager. Exceptions while unregistering the receiver are ignored, and the
     * field is cleared only when unregistering succeeds.
     */
    public final void destoryCommentView() {
        CommentView commentView = commentManager.getCommentView();
        if (commentView != null && commentView.getCommentListView() != null) {
            CommentListView commentListView = commentView.getCommentListView();
            CommentController.getInstance().removeCommentListener(commentListView.getPublishManagerCallback());
            commentView.clearAdvertRefreshListener();
        }
        commentManager.onDestroy();
        if (this.refreshCommentNumReceiver != null) {
            try {
                PandoraMonitor.unregisterReceiver(this, refreshCommentNumReceiver);
                this.refreshCommentNumReceiver = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void onDestroy() {
        // Comment resources are released first and super.onDestroy runs last, after the page list,
        // share dialog and handler are cleaned up.
        destoryCommentView();
        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }
        mShareDialog.unRegister();
        mShareDialog.reset();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public final void registerBroadReceiver() {
        // The receiver is keyed by the item id and updates writingCommentView, so mItem must be
        // non-null at this point.
        this.refreshCommentNumReceiver = new RefreshCommentNumBroadcastReceiver(mItem.getId(), null, null, writingCommentView);
        IntentFilter filter = new IntentFilter("refresh.comment.number.action");
        PandoraMonitor.registerReceiver(this, refreshCommentNumReceiver, filter);
    }

    @Override
    public void setViewPagerCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the back-to-app button and resets the share dialog whenever the activity stops.
        if (titleBar != null) {
            titleBar.hideBackAppBtn();
        }
        mShareDialog.reset();
    }

    @Override
    public void showCommentTitleBarUnderline(int isShow) {
        // 基类默认不显示,子类可以选择显示
    }

    /**
     * "0" hides both buttons, "1" shows only share (if the button exists), and "2" shows only
     * refresh. Any other value leaves the buttons as they are.
     */
    public void changeRightBtn(String type) {
        if ("0".equals(type)) {
            titleBar.hideShareBtn();
            titleBar.hideRefreshBtn();
        } else if ("1".equals(type)) {
            if (titleBar.getShareBtn() != null) {
                titleBar.setShareBtnEnabled(true);
                titleBar.showShareBtn();
            }
            titleBar.hideRefreshBtn();
        } else if ("2".equals(type)) {
            titleBar.hideShareBtn();
            titleBar.showRefreshBtn();
        }
    }


    public void setTitleBar4WebPage(String title) {
        titleBar.setDefaultWebBrowserBar(title);
    }


    /**
     * Returns the live map rather than a copy, so changes by callers show up in later reads.
     */
    public Map<String, String> getStayTimeExtDataMap() {
        return stayTimeExtData;
    }

    @Override
    public void putAllStayTimeExtData(Map<String, String> map) {
        stayTimeExtData.putAll(map);
    }

    @Override
    public void refresh() {

    }

    /**
     * Applies the title color only when the text view exists, the color id is positive and
     * themeSettingsHelper is set.
     */
    public final void refreshTitleTextColor() {
        TextView titleTextView = titleBar.getTitleText();
        int titleTextColorId = titleBar.getTitleTextColor();
        if (titleTextView != null && titleTextColorId > 0 && this.themeSettingsHelper != null) {
            SkinHelper.setTextColorRes(titleTextView, titleTextColorId);
        }
    }

    @Override
    public boolean disableReplace() {
        // Returns true when immersive mode is allowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is reported before dispatch and again afterwards with the handled result b.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean b = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, b, false);
        return b;
    }

    /**
     * Returns this activity, through getHostActivity.
     */
    public Context getHostContext() {
        return getHostActivity();
    }

    @Override
    public CommentBarView getWritingBar() {
        // Delegates to getWritingBarView, which returns null in this class unless a subclass
        // overrides it.
        return getWritingBarView();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }

    @Override
    public ActionBarModel getActionBarData() {
        // Several interface methods from here on return null or false in this class; callers get
        // those values unless a subclass overrides them.
        return null;
    }

    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void recordFatalLog(String log) {
        // Fatal log writing and reading are both delegated to FatalLogUtils with this activity as
        // context.
        FatalLogUtils.writeFatalLog(this, log);
    }

    @Override
    public String getFatalLog() {
        return FatalLogUtils.readFatalLog(this);
    }

    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return null;
    }

    @Override
    public boolean isDefaultStatusBarLightMode() {
        return false;
    }

    @Override
    public DrawObservableRelativeLayout getRootView() {
        return null;
    }

    @Override
    public RxBus getRxBus() {
        return null;
    }

    public AbsWritingCommentView getWritingBarView() {
        return null;
    }

    @Override
    public WebDetailData getPageDataProvider() {
        return null;
    }

    @Override
    public DetailDataProvider getPageDataManager() {
        return null;
    }

    public boolean isFinishFromSlide() {
        return false;
    }

    public void setCommentBottomBarVisibility(boolean isVisibility) {
        // Hiding uses GONE rather than INVISIBLE, so the bar gives up its layout space.
        ViewUtils.setVisibilityValue(writingCommentView, isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getContext() {
        return getHostActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reports the configuration change to EventCollector after the superclass has handled it.
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
