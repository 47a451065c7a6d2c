/*
 * Drives a comment list view: it holds the current article item and channel, turns visibility and
 * lifecycle changes into stay-time timers, exposure reports and page reports, and lazily attaches
 * an ad loader. UI work arrives as Message codes on PresenterHandler, which reaches the presenter
 * through a weak reference and routes each code through a static dispatch helper to an instance
 * method. The showing and resumed flags are shared state that updateStayTimer and
 * updateExposureReport both read. Every method first asks PatchRedirectCenter for a redirector
 * under its own id and, when one is returned, hands it the call and skips its own body.
 */
package com.tencent.news.module.comment;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ItemDurationReport;
import com.tencent.news.boss.CommentExposeReporter;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ForbidCommentEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.staytime.CommentAreaType;
import com.tencent.news.report.staytime.TimerPool;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;
import com.tencent.news.tad.business.manager.AdLoaderFactory;
import com.tencent.news.ui.module.core.CommentAreaBehavior;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Properties;

public class CommentPresenterImpl implements CommentPageCallback {
    /**
     * Receives the view's comment data from onFirstPageLoaded; set through setOnScrollListener and
     * cleared to null by release.
     */
    public CommentListCallback listCallback;
    public Item item;
    /**
     * Written only by dispatchSetLoading, which handler code 7 uses to set it to false before
     * attaching the ad loader.
     */
    public boolean loading;
    /**
     * Created on the first loadAd call that finds an item, then reused; refreshItemData asks it to
     * load for the new item and hideLoading releases it.
     */
    public AdLoaderFactory.AdLoader adPresenter;
    public String titleBarTitle;
    public String titleBarIconUrl;
    public String titleBarFontColor;
    public int titleBarDefaultImage;
    public String channel;
    /**
     * Counts location retry ticks; scheduleLocationRetry stops at 15 and onLocationFailed sets it
     * back to 0.
     */
    public int retryCount;
    /**
     * Milliseconds before the next retry tick, starting at 1500 and growing by 500 after each
     * tick.
     */
    public int retryDelay;
    /**
     * Once true, PresenterHandler drops every message for this presenter until clearData sets it
     * back to false.
     */
    public boolean released;
    /**
     * Must be true before scrollToTop will let the view handle the ad, so onFirstPageLoaded sets
     * it first.
     */
    public boolean firstPageLoaded;
    /**
     * Whether the comment area is visible; only setCommentAreaType changes it to true, and it
     * decides whether timers run and exposure is reported.
     */
    public boolean showing;
    /**
     * Lifecycle state set by onResume and onPause; starts true so a comment area shown before any
     * onResume still starts its stay timer.
     */
    public boolean resumed;
    /**
     * True after the view accepted a title bar update, so a repeated message with the same title
     * is skipped.
     */
    public boolean titleBarChanged;
    /**
     * Latches true once the view reports the ad handled, so scrollToTop hands it over at most once
     * per item until refreshItemData resets it.
     */
    public boolean adHandled;
    public boolean offline;
    public boolean firstLoad;
    public boolean statReported;
    /**
     * True only while the area is shown with type "detail"; it picks which page report
     * setCommentAreaType and onResume send.
     */
    public boolean detailMode;
    public CommentAreaBehavior pageReporter;

    @NonNull
    public CommentListView2 view;
    public Handler handler;

    /**
     * Called with the view's data list each time the first page of comments has loaded.
     */
    public interface CommentListCallback {
        void onCommentsLoaded(List<Comment[]> list);
    }

    /**
     * Holds the presenter only weakly, so queued or delayed messages do not keep a discarded
     * presenter alive; a message whose presenter was collected or released is ignored, including
     * its super.dispatchMessage call.
     */
    public static final class PresenterHandler extends Handler {
        public WeakReference<CommentPresenterImpl> presenterRef;

        public PresenterHandler(CommentPresenterImpl presenter) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18345, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, presenter);
                return;
            }
            if (presenter != null) {
                this.presenterRef = new WeakReference<>(presenter);
            }
        }

        @Override // android.os.Handler
        public void dispatchMessage(Message msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18345, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, msg);
                return;
            }
            WeakReference<CommentPresenterImpl> reference = this.presenterRef;
            if (reference == null) {
                return;
            }
            CommentPresenterImpl presenter = reference.get();
            if (presenter == null || CommentPresenterImpl.isReleased(presenter)) {
                return;
            }
            // Codes 1 to 5 and 10 show a fixed resource string as a tip; the other codes call
            // presenter logic through the static dispatch helpers.
            switch (msg.what) {
                case -1:
                    CommentPresenterImpl.dispatchForbidComment(presenter);
                    break;
                case 0:
                    CommentPresenterImpl.dispatchHideLoading(presenter);
                    break;
                case 1:
                    ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.commentListResId39));
                    break;
                case 2:
                    ToastHelper2.getInstance().showLegacy(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.commentListResId43));
                    break;
                case 3:
                    ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.commentListResId36));
                    break;
                case 4:
                    ToastHelper2.getInstance().showLegacy(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.commentListResId03));
                    break;
                case 5:
                    ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.commentListResId45));
                    break;
                case 6:
                    CommentPresenterImpl.dispatchReloadAd(presenter);
                    break;
                case 7:
                    // Clears the loading flag before the ad loader is looked up and given a fresh
                    // load callback.
                    CommentPresenterImpl.dispatchSetLoading(presenter, false);
                    CommentPresenterImpl.dispatchLoadAd(presenter);
                    break;
                case 8:
                    CommentPresenterImpl.dispatchAdSofaOff(presenter);
                    break;
                case 9:
                    CommentPresenterImpl.dispatchListClick(presenter);
                    break;
                case 10:
                    CommentPresenterImpl.dispatchDeleteLocal(presenter);
                    // The local copy is removed from the list before the message is shown.
                    ToastHelper2.getInstance().showLegacy(AppUtil.getGlobalApplication().getResources().getString(CommentListResIds.commentListResId40));
                    break;
                case 100:
                    CommentPresenterImpl.dispatchHideTips(presenter);
                    break;
                case 200:
                    CommentPresenterImpl.dispatchFirstPage(presenter);
                    break;
                case 300:
                    CommentPresenterImpl.dispatchRetryTick(presenter);
                    break;
                case 301:
                    CommentPresenterImpl.dispatchLocationFailed(presenter);
                    break;
                case 308:
                    CommentPresenterImpl.dispatchLoadComplete(presenter);
                    break;
                case 309:
                    CommentPresenterImpl.dispatchShowLoading(presenter);
                    break;
                case 999:
                    ToastHelper2.getInstance().showTip("");
                    break;
                case 306:
                    CommentPresenterImpl.dispatchTitleBar(presenter, msg);
                    break;
                case 307:
                    CommentPresenterImpl.dispatchResumeTitleBar(presenter);
                    break;
            }
            // Runs after the switch so Runnables posted on this handler and any handleMessage
            // override still execute.
            super.dispatchMessage(msg);
        }
    }

    /**
     * The view is told about this presenter before the handler exists, so any view callback made
     * inside setPresenter that needs getHandler receives null.
     */
    public CommentPresenterImpl(@NonNull CommentListView2 clv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, clv);
            return;
        }
        this.retryCount = 0;
        // First retry tick waits 1500 ms; see scheduleLocationRetry for how it grows.
        this.retryDelay = 1500;
        this.released = false;
        this.firstPageLoaded = false;
        this.showing = false;
        this.resumed = true;
        this.titleBarChanged = false;
        this.adHandled = false;
        this.offline = false;
        this.firstLoad = true;
        this.statReported = false;
        this.detailMode = false;
        // All page enter and leave reports for this presenter go through this one reporter,
        // created with area type "detail".
        this.pageReporter = new CommentAreaBehavior("detail");
        this.view = clv;
        clv.setPresenter(this);
        this.handler = new PresenterHandler(this);
    }

    /**
     * Static so PresenterHandler can check the flag before dispatching any code.
     */
    public static boolean isReleased(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, presenter);
        }
        return presenter.released;
    }

    private AdLoaderFactory.AdLoader createAdPresenter(CommentListService2 cls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 51);
        if (redirector != null) {
            return (AdLoaderFactory.AdLoader) redirector.redirect((short) 51, this, cls);
        }
        // The ad loader is bound to the item and channel current at creation time; later items
        // reach it through refreshItemData.
        return cls.getAdCallback(this.item, this.channel);
    }

    /**
     * The static dispatch helpers from here on forward one handler message each to an instance
     * method; dispatchSetLoading instead writes the loading flag itself and returns the value it
     * wrote.
     */
    public static void dispatchRetryTick(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, presenter);
            return;
        }
        // Code 300 runs this, which posts code 300 again, so one message keeps the retry chain
        // going by itself.
        presenter.scheduleLocationRetry();
    }

    public static void dispatchForbidComment(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, presenter);
            return;
        }
        presenter.showForbidComment();
    }

    public static void dispatchTitleBar(CommentPresenterImpl presenter, Message msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, presenter, msg);
            return;
        }
        presenter.updateTitleBar(msg);
    }

    public static void dispatchLocationFailed(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, presenter);
            return;
        }
        presenter.onLocationFailed();
    }

    public static void dispatchLoadComplete(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, presenter);
            return;
        }
        presenter.onLoadComplete();
    }

    public static void dispatchShowLoading(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, presenter);
            return;
        }
        presenter.showLoadingIfNeeded();
    }

    public static void dispatchHideLoading(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, presenter);
            return;
        }
        presenter.hideLoading2();
    }

    public static void dispatchFirstPage(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, presenter);
            return;
        }
        presenter.onFirstPageLoaded();
    }

    public static void dispatchHideTips(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, presenter);
            return;
        }
        presenter.hideTips();
    }

    public static void dispatchReloadAd(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, presenter);
            return;
        }
        presenter.reloadAd();
    }

    public static void dispatchDeleteLocal(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, presenter);
            return;
        }
        presenter.deleteCommentLocal();
    }

    /**
     * Returns its argument unchanged, so the result only echoes what was written.
     */
    public static boolean dispatchSetLoading(CommentPresenterImpl presenter, boolean loading) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 58);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 58, presenter, loading);
        }
        presenter.loading = loading;
        return loading;
    }

    public static void dispatchAdSofaOff(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, presenter);
            return;
        }
        presenter.disableAdSofaLonely();
    }

    public static void dispatchResumeTitleBar(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, presenter);
            return;
        }
        presenter.resumeTitleBar();
    }

    public static void dispatchListClick(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, presenter);
            return;
        }
        presenter.handleListViewClick();
    }

    public static void dispatchLoadAd(CommentPresenterImpl presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, presenter);
            return;
        }
        presenter.loadAd();
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public Handler getHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 5);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 5, this);
        }
        return this.handler;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 15);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 15, this);
        }
        return this.item;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public boolean isShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return this.showing;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Pausing first lets updateStayTimer pause the running timer and updateExposureReport hide
        // the item, because both see resumed as false.
        this.resumed = false;
        updateStayTimer();
        updateExposureReport();
        // On pause the page reporter records an exposure for the item.
        reportPageEnter();
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Setting resumed first lets updateStayTimer resume or start the timer and
        // updateExposureReport report the channel show while the area is showing.
        this.resumed = true;
        updateStayTimer();
        updateExposureReport();
        // Sends the leave report only when the area is currently in detail mode.
        reportPageDetail();
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Marked released first so a message already being dispatched, or queued before
        // removeCallbacksAndMessages, finds the presenter released and is dropped.
        this.released = true;
        this.resumed = false;
        this.statReported = false;
        // load and showLoading both read the item, so they must run before it is set to null: load
        // removes the item from exposure tracking and showLoading stops its stay timer and reports
        // the duration.
        load();
        showLoading();
        setOnScrollListener(null);
        // A null token removes every pending message and Runnable, including the delayed location
        // retry ticks.
        this.handler.removeCallbacksAndMessages(null);
        this.view.releaseClearAndRemove();
        this.item = null;
        this.showing = false;
        this.detailMode = false;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, item);
            return;
        }
        this.item = item;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void setStatus(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, status);
            return;
        }
        // Status 0 posts code 0, which hides the loading view, and status 309 posts code 309,
        // which shows it only when the item check fails; any other status leaves what as obtained,
        // which is 0 for a fresh Message.
        Message message = Message.obtain();
        if (status != 0) {
            if (status == 309) {
                message.what = 309;
            }
        } else {
            message.what = 0;
        }
        this.handler.sendMessage(message);
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void load() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        // Takes the item out of the channel exposure tracking and marks it hidden; release calls
        // this while the item is still set.
        CommentExposeReporter.getInstance().removeChannelItem(this.item);
        CommentExposeReporter.getInstance().hideItem(this.item);
    }

    public final void reportPageDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        // Only in detail mode does this send the leave report; otherwise resuming sends no page
        // report.
        if (this.detailMode) {
            this.pageReporter.onItemLeave(this.view.getContext(), this.item, this.channel);
        }
    }

    public final void reloadAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        loadAd();
    }

    public final void updateExposureReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // The item counts as shown only when the area is visible and the page is resumed; any
        // other mix of the two flags reports it hidden.
        if (this.showing && this.resumed) {
            CommentExposeReporter.getInstance().onChannelShow(this.item);
        } else {
            CommentExposeReporter.getInstance().hideItem(this.item);
        }
    }

    public final void updateTitleBar(Message msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, msg);
            return;
        }
        // Title, icon URL, font colour and default image all travel in the message's Bundle under
        // these keys; a missing int key reads as 0.
        String title = msg.getData().getString("title");
        String iconUrl = msg.getData().getString("icon_url");
        String fontColor = msg.getData().getString("font_color");
        int defaultImage = msg.getData().getInt("defaultImage");
        // A title equal to the one already applied is skipped; after resumeTitleBar clears the
        // flag the same title is applied again.
        if (this.titleBarChanged && this.titleBarTitle.equals(title)) {
            return;
        }
        // The fields are only updated when the view says the new bar was set, so a refused update
        // leaves the last applied values in place.
        boolean isSetSuccess = this.view.reFreshTitleBarInfo(title, iconUrl, fontColor, defaultImage);
        if (isSetSuccess) {
            this.titleBarChanged = true;
            this.titleBarTitle = title;
            this.titleBarIconUrl = iconUrl;
            this.titleBarFontColor = fontColor;
            this.titleBarDefaultImage = defaultImage;
        }
    }

    public final void handleListViewClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        this.view.handleListViewSingleClick();
    }

    // Retries up to 15 times with a growing delay, then reports the failure.
    public final void scheduleLocationRetry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        // Starting from a fresh presenter the waits run 1500, 2000, up to 8500 ms for the 15th
        // tick, about 75 seconds in total, before code 301 is sent.
        if (this.retryCount < 15) {
            // Removing any pending tick first keeps a single retry chain even when this is called
            // while a tick is already queued.
            this.handler.removeMessages(300);
            this.handler.sendEmptyMessageDelayed(300, this.retryDelay);
            this.retryCount++;
            this.retryDelay += 500;
            return;
        }
        this.handler.sendEmptyMessage(301);
    }

    public final void onLocationFailed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        CommentListView2 commentListView2 = this.view;
        if (commentListView2 != null) {
            commentListView2.showNearbyCommentInfo("定位失败，请稍后点击重新定位");
            this.view.setLocationMapBgClickAble(true);
        }
        // Resetting the count lets a later retry start a new run of 15 ticks.
        this.retryCount = 0;
    }

    public final void onLoadComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this);
            return;
        }
        // Posts code 0 to hide the loading view on a later handler pass, while the view is told
        // about completion right away.
        setStatus(0);
        this.view.commentLoadComplete();
    }

    public final void showLoadingIfNeeded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        // hasMore also shows or hides the comment view as a side effect, so the loading view is
        // only shown when the item check fails.
        if (!hasMore()) {
            this.view.showLoading();
        }
    }

    public final void resumeTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this);
            return;
        }
        // Clears titleBarChanged only when the view actually restored its bar, so a failed restore
        // still blocks a repeat of the same title.
        boolean ret = this.view.resumeTitleBar();
        if (ret) {
            this.titleBarChanged = false;
        }
    }

    public final void disableAdSofaLonely() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        this.view.setAdapterAdSofaLonely(false);
    }

    public final void deleteCommentLocal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        this.view.delCommentLocal();
    }

    public final void onFirstPageLoaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
            return;
        }
        // Set before scrollToTop, which refuses to hand the ad to the view until the first page is
        // marked loaded.
        this.firstPageLoaded = true;
        this.view.setFirstPageCommentUI();
        scrollToTop();
        CommentListCallback commentListCallback = this.listCallback;
        if (commentListCallback != null) {
            // The listener gets the view's current data list right after the first-page UI is set
            // up.
            commentListCallback.onCommentsLoaded(this.view.getCommentListViewDataList());
        }
    }

    public final void showForbidComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this);
            return;
        }
        // Requires a non-null item; the article id is recorded as forbidden and broadcast on RxBus
        // before the view switches to the forbidden UI.
        ForbiddenCommentStore.markForbidden(this.item.getId());
        RxBus.getDefault().publish(new ForbidCommentEvent(this.item.getId()));
        ForbiddenCommentStore.logFormat("文章被禁止评论，delete：%s，commentId：%s，[%s: %s]", this.item.getIs_delete_list(), this.item.getCommentid(), this.item.getId(), this.item.getTitleForDebug());
        this.view.showForbidCommentUI();
    }

    public final String buildStayKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        // Callers check the item first, so the empty key is only reached by a direct call.
        if (this.item == null) {
            return "";
        }
        // For an article unique id "a1" and comment id "c9" the key is
        // "comment_page_stay_duration_a1_c9", so each article and comment pair gets its own timer.
        return "comment_page_stay_duration_" + this.item.getArticleUniqueId() + "_" + this.item.getCommentid();
    }

    public final void hideTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        this.view.hideCommentViewTips();
    }

    public final void hideLoading2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        this.view.hideLoading();
    }

    public final void loadAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this);
            return;
        }
        if (this.item == null) {
            return;
        }
        // The loader is created only once; when no CommentListService2 is available the lookup
        // yields no loader and no callback is attached.
        if (this.adPresenter == null) {
            this.adPresenter = Services.getMayNull(CommentListService2.class, service -> createAdPresenter(service));
        }
        AdLoaderFactory.AdLoader adLoader = this.adPresenter;
        if (adLoader != null) {
            // A new CommentAdListener is attached on every call, replacing the callback given to
            // the same loader before.
            adLoader.setLoadCallback(new CommentAdListener(this));
        }
    }

    public final void updateStayTimer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        Item item = this.item;
        if (item == null) {
            return;
        }
        // Visible area: an existing timer follows resumed, and a missing timer is started only
        // while resumed. Hidden area: the timer is paused only if the page is still resumed; when
        // it is not, onPause already paused it.
        String key = buildStayKey();
        if (this.showing) {
            if (TimerPool.getInstance().contains(key)) {
                if (this.resumed) {
                    TimerPool.getInstance().resume(key);
                    return;
                } else {
                    TimerPool.getInstance().pause(key);
                    return;
                }
            } else if (this.resumed) {
                TimerPool.getInstance().start(key);
                return;
            } else {
                return;
            }
        }
        if (this.resumed) {
            TimerPool.getInstance().pause(key);
        }
    }

    public final void reportPageEnter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // Sends an exposure report for the item through the shared page reporter, whatever the
        // detail mode is.
        this.pageReporter.onItemExposure(this.view.getContext(), this.item, this.channel);
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        if (this.firstLoad) {
            this.firstLoad = false;
        }
        // The statistics block runs at most once until release or clearData resets statReported,
        // and only when the item check fails and an item is set.
        if (!hasMore() && !this.statReported && this.item != null) {
            this.statReported = true;
            Properties pro = new PropertiesSafeWrapper();
            pro.setProperty("commentId", this.item.getCommentid());
            pro.setProperty("newsId", this.item.getId());
        }
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 47);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 47, this);
        }
        // Besides answering, this tells the view to hide or show the comment view, so every caller
        // also refreshes that visibility.
        boolean hasData = CommentViewHelper.checkItem(this.item);
        this.view.hideCommentView(hasData);
        return hasData;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void clearData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Undoes release: the handler accepts messages again and the statistics block in refresh
        // may run once more.
        this.resumed = true;
        this.released = false;
        this.statReported = false;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        Item item = this.item;
        if (item != null) {
            try {
                String key = buildStayKey();
                // Stops the item's stay timer and takes its running time; no report is sent when
                // there was no timer for the key.
                TimerPool.TimeHolder duration = TimerPool.getInstance().stopAndGet(key);
                if (duration != null) {
                    // Converts milliseconds to whole seconds rounding half up: 2499 ms reports 2
                    // and 2500 ms reports 3.
                    long times = Math.round(((float) duration.duration) / 1000.0f);
                    ItemDurationReport.reportItemDuration(this.item, this.channel, times);
                }
            } catch (Exception e) {
                LogFacade.errorWithThrowable("CommentView", "bossStayDuration error", e);
            }
        }
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void hideLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        AdLoaderFactory.AdLoader adLoader = this.adPresenter;
        // Releases the ad loader but keeps the reference, so refreshItemData can still call loadAd
        // on it afterwards.
        if (adLoader != null) {
            adLoader.release();
        }
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void setCommentAreaType(@CommentAreaType String areaType, boolean isShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, areaType, Boolean.valueOf(isShow)});
            return;
        }
        // Ignoring unchanged visibility keeps the duration report and the stay timer from firing
        // twice for one transition.
        if (this.showing == isShow) {
            return;
        }
        this.showing = isShow;
        // Stops and reports any running stay timer before updateStayTimer reacts to the new
        // visibility, which starts a fresh timer when shown and resumed.
        showLoading();
        updateStayTimer();
        sendCommentParams();
        updateExposureReport();
        // Detail mode requires both the "detail" area type and a visible area, so hiding always
        // clears it and sends the exposure report instead of the leave report.
        this.detailMode = "detail".equals(areaType) && this.showing;
        if (this.detailMode) {
            reportPageDetail();
        } else {
            reportPageEnter();
        }
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public int getStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return this.titleBarDefaultImage;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void recycle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // 8 is View.GONE: the list is hidden and the offline loading layout is inflated in its
        // place.
        this.offline = true;
        this.view.setCommentListViewVisibility(8);
        this.view.inflateOfflineLoadingLayout();
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void setOnScrollListener(CommentListCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, callback);
            return;
        }
        this.listCallback = callback;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void setLoadEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, enabled);
            return;
        }
        // true hides the list behind the offline layout through recycle; false makes the list
        // visible again (0 is View.VISIBLE) and hides the offline layout.
        this.offline = enabled;
        if (this.offline) {
            recycle();
            return;
        }
        this.view.setCommentListViewVisibility(0);
        this.view.hideOfflineLoadingLayout();
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void refreshItemData(String channelKey, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channelKey, item);
            return;
        }
        this.channel = channelKey;
        // adHandled is reset so scrollToTop can hand the ad for the new item to the view once the
        // first page is loaded.
        this.item = item;
        this.adHandled = false;
        AdLoaderFactory.AdLoader adLoader = this.adPresenter;
        // Only a loader already created by loadAd is asked to load; a null item skips the ad load.
        if (adLoader != null && item != null) {
            adLoader.loadAd(item, channelKey);
        }
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return this.titleBarChanged;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return this.titleBarIconUrl;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public String getArticleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return this.titleBarFontColor;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void scrollToTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
            return;
        }
        // Does nothing before the first page has loaded or after the view has once reported the ad
        // handled.
        if (!this.adHandled && this.firstPageLoaded) {
            this.adHandled = this.view.commentListViewHandleAd();
        }
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public String getCommentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return this.titleBarTitle;
    }

    @Override // com.tencent.news.module.comment.CommentPageCallback
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // When the item check passes the forbidden UI is shown; otherwise comments are fetched
        // unless the presenter is offline, in which case the view is only told it is offline.
        if (hasMore()) {
            showForbidComment();
        } else if (!this.offline) {
            this.view.getComments();
        } else {
            this.view.setCommentListViewIsOffline(this.offline);
        }
    }

    public final void sendCommentParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18347, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // Builds the request properties only while the area is visible and an item is set; any
        // failure is logged and not thrown.
        if (this.showing && this.item != null) {
            try {
                PropertiesSafeWrapper params = new PropertiesSafeWrapper();
                params.put("articleId", this.item.getId());
                params.put("commentId", this.item.getCommentid());
                CommentRequestFactory.addBucketIdToProperties(params);
            } catch (Exception e) {
                LogFacade.errorWithThrowable("ReplyContentListActivity", "error", e);
            }
        }
    }
}
