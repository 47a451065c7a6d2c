/*
 * Opens a news detail page from a push intent and routes touches between the page and a floating
 * video container. getIntentData parses the intent into pageHolder, or shows an error and goes
 * home. getData then reuses prefetched content or builds and reloads a data manager, and requests
 * a comment manager. dispatchTouchEvent saves the down point and a copy of the down event in
 * mCleanEvent. On each move and up it asks handleVideoMoveTouch or handleFloatVideoTouch whether
 * the video takes the gesture, and a null answer passes the event to the superclass. These paths
 * share downX/downY, isSlidingHorizontal, isVideoSwiping, videoRect and mCleanEvent.
 */
package com.tencent.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.appstart.AppStartService;
import com.tencent.news.directory.DirectoryHelper;
import com.tencent.news.directory.DirectoryTagCallback;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.manager.GlobalCommentDataManager;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContent;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.WebPageContentFactory;
import com.tencent.news.module.webdetails.detailcontent.WebDetailContentPresenter;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.startup.report.LaunchTimer;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.videopage.floatvideo.SlideUpFloatVideoContainer;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.anim.AnimationExpKt;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.jetbrains.annotations.NotNull;

@LandingPage(path = "/push/detail")
public class PushDetailActivity extends BaseNewsDetailActivity implements UiMarkerExtra {

    /**
     * Position of the last ACTION_DOWN; every move delta is measured from it.
     */
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;
    /**
     * Created at most once, by createContentManager; other methods check it for null because they
     * may run before it exists.
     */
    public DetailContentManager contentManager2;

    /**
     * Holds lines of the form "threadId/message\n"; both writer and reader lock on the builder
     * itself.
     */
    public StringBuilder fatalLogBuilder;
    /**
     * Set once a move passes touchSlop or the video claims a drag; while true,
     * handleFloatVideoTouch does not forward the up event as a tap.
     */
    public boolean isSlidingHorizontal = false;
    /**
     * Set when a vertical drag over the video is handed to the page; while true,
     * handleVideoMoveTouch no longer gives horizontal drags to the video.
     */
    public boolean isVideoSwiping = false;
    /**
     * Reused buffer for the container's global visible rect, used to shift events into the
     * container's coordinates.
     */
    public Rect videoRect = new Rect();
    /**
     * Built lazily from the article id when neither mItem nor the holder's item exists, then
     * cached and returned on later calls.
     */
    public Item fallbackArticle;

    public PushDetailActivity() {
        fatalLogBuilder = new StringBuilder();
    }

    @Override
    public void adjustWebViewContentHeight() {
        super.adjustWebViewContentHeight();
        if (contentManager2 != null) {
            contentManager2.refreshWebHeight();
        }
    }

    @Override
    public DetailContentManager createContentManager() {
        // Later calls return the same presenter, so every caller shares one instance.
        if (contentManager2 == null) {
            contentManager2 = new WebDetailContentPresenter(this, detailFacade, this);
        }
        return contentManager2;
    }

    @Override
    public AbsDetailContent createDataManager() {
        // The bus is created first so the factory and the comment manager requested in getData
        // share it.
        if (rxBus == null) {
            rxBus = new RxBus();
        }
        // A new factory is returned on each call while pageDataManager is null; getData stores the
        // result.
        if (pageDataManager == null) {
            return new WebPageContentFactory(detailFacade.getDetailParams(), rxBus);
        }
        return pageDataManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Paired with the call at the end: this one goes before dispatch with result false, the
        // later one after dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ev.getX();
                ev.getY();
                downX = ev.getX();
                downY = ev.getY();
                moveX = ev.getX();
                moveY = ev.getY();

                // The earlier copy is recycled before a new one is obtained, so only one copy is
                // held; handleVideoMoveTouch may later rewrite it into a synthetic down event.
                recycleMotionEvent(mCleanEvent);
                mCleanEvent = MotionEvent.obtain(ev);// 备份待用

                updateVideoTouchBlocking();
                result = super.dispatchTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                moveX = ev.getX();
                moveY = ev.getY();
                // Example: down at (100,200), move to (112,203) gives x=12, y=3; with a slop of 8
                // the long press is cancelled, and if the video does not take the move,
                // isSlidingHorizontal becomes true.
                float x = Math.abs(moveX - downX);
                float y = Math.abs(moveY - downY);

                // While the video is in this state, moves are consumed here and reach neither the
                // video handlers nor the superclass.
                if (isInVideoLongPressState()) {
                    result = true;
                    break;
                } else if (x > touchSlop || y > touchSlop) {
                    onVideoLongPressCancel();
                }

                // A non-null answer means the video handled the move, and that result is returned
                // without calling super.
                Boolean b = handleVideoMoveTouch(ev, x, y);
                if (b != null) {
                    result = b;
                    break;
                } else if (x > touchSlop || y > touchSlop) {
                    isSlidingHorizontal = true;
                }

                result = super.dispatchTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isInVideoLongPressState()) {
                    // 长按状态下消费抬起事件，不再向下分发
                    result = true;
                    onVideoLongPressCancel();
                    break;
                }
                onVideoLongPressCancel();
                // Other gestures and sliding are restored before the up event is offered to the
                // video.
                enableOtherGestureWhenVideoReleaseHorMove();
                disableSlide(false);
                Boolean videoResult = handleFloatVideoTouch(ev);
                if (videoResult != null) {
                    result = videoResult;
                } else {
                    // Both flags are reset here only when the video did not consume the event;
                    // handleFloatVideoTouch resets them itself on its horizontal path.
                    isVideoSwiping = false;
                    isSlidingHorizontal = false;
                    result = super.dispatchTouchEvent(ev);
                }
                break;

            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this) ? true : false;
    }

    @Override
    public void getData() {
        // A null item id quits. The data manager is still created, as the rest of onCreate needs
        // it, but no load or comment request is sent.
        boolean hasArticleId = detailFacade.getDetailParams().getArticleId() != null;
        if (!hasArticleId) {
            quitActivity();
        }

        // Prefetched content is reused along with its own event bus, so no load timer or reload is
        // started.
        if (detailFacade.getDetailContent() != null) {
            pageDataManager = (AbsDetailContent) detailFacade.getDetailContent();
            rxBus = pageDataManager.getEventBus();
        } else {
            //没有预取到
            pageHolder.getPageTimer().markLoadStart();
            pageDataManager = createDataManager();
            if (hasArticleId) {
                // With no article id the manager exists but nothing is loaded.
                pageDataManager.reload();
            }
        }
        if (pageHolder != null) {
            // Comments are requested only for pages that are not offline and have an article id.
            if (!pageHolder.isOffline() && hasArticleId) {
                commentDataManager = GlobalCommentDataManager.getInstance().requestManager(pageHolder, rxBus);
            }
        }
        super.getData();
    }

    @Override
    public String getFatalLog() {
        // Locks on the same builder as recordFatalLog, so a read never sees a half-written line.
        synchronized (fatalLogBuilder) {
            return fatalLogBuilder.toString();
        }
    }

    @Override
    public void getIntentData(Intent intent) {
        if (intent == null) {
            LogFacade.error("PushDetailActivity", "push msg get empty intent");
            showParseErrorAndGoHome();
            return;
        }

        // A failed parse ends the same way as a missing intent: toast, route home, finish.
        if (!detailFacade.parsePushIntent(intent)) {
            showParseErrorAndGoHome();
            return;
        }

        pageHolder = detailFacade.getDetailParams();
        if (pageHolder == null) {
            showParseErrorAndGoHome();
            return;
        }

        // The activity's own toString becomes the detail id, tying these params to this instance.
        pageHolder.detailId = this.toString();
        this.mSchemeFrom = pageHolder.getSchemeFrom();
        this.mChlid = pageHolder.getChlid();

        LaunchTimer.showToastForScheme("push", true);

        // Reading the extras can throw, and any exception is logged instead of ending intent
        // handling.
        try {
            intent.getExtras();
        } catch (Exception e) {
            SLog.logThrowable(e);
        }
    }

    @Override
    public float getNestedScrollWebTranslationY() {
        if (contentManager2 != null) {
            return contentManager2.getContentTranslationY();
        }
        // Without a content manager the web content is treated as untranslated.
        return 0;
    }

    @Override
    public Item getOperationArticle() {

        // Lookup order is mItem, then the holder's item, then the cached fallback; the result is
        // null when there is no holder and nothing is cached.
        if (mItem != null) {
            return mItem;
        }
        if (pageHolder != null) {
            if (pageHolder.getItem() != null) {
                return pageHolder.getItem();
            } else if (fallbackArticle == null) {
                fallbackArticle = new Item(pageHolder.getArticleId());
            }
        }
        return fallbackArticle;
    }

    @Override
    public String getOperationPageType() {
        return "PushDetail";
    }

    @Override
    public int getPageArticleType() {
        return 5;
    }

    @NotNull
    @Override
    public BizScene getBizScene() {
        return BizScene.ImageTextPushPage;
    }

    public final VideoUiManager getVideoUIManager() {
        VideoPlayerWrapper vpw = null;
        // Only a SlideUpFloatVideoContainer exposes a player manager; any other container gives a
        // null manager.
        if (floatVideoContainer instanceof SlideUpFloatVideoContainer) {
            vpw = ((SlideUpFloatVideoContainer) floatVideoContainer).getPlayerManager();
        }
        return vpw != null ? vpw.getVideoView() : null;
    }

    @Override
    public String iAmWhich() {
        return "push";
    }

    @Override
    public boolean isLandingPage() {
        // The page counts as a landing page exactly when isInvalidArticleId holds: no holder, an
        // empty id, or "0".
        return isInvalidArticleId();
    }

    public final boolean isInVideoLongPressState() {
        VideoUiManager vm = getVideoUIManager();
        // Returns true only when a video UI manager exists and reports itself initialized;
        // dispatchTouchEvent uses this to swallow moves and ups.
        return vm != null && vm.isInitialized();
    }

    @Override
    public void loadThemeWhenNecessary() {
        loadThemeWhenFirstOnStartOrWhenThemeChange();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogFacade.warnMessage("--app--", "PushDetailActivity-->onCreate()");
        super.onCreate(savedInstanceState);

        // The start event is reported before the boot flow of AppStartService is stopped.
        new BeaconEventBuilder("push_app_start")
                .withContext(AppUtil.getGlobalApplication())
                .report();
        Services.instance();
        Services.get(AppStartService.class).stopBoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the static comment flag and frees the saved down event so no copy outlives the
        // activity.
        CommentViewState.sExtraFlag = false;
        recycleMotionEvent(mCleanEvent);
        mCleanEvent = null;
    }

    @Override
    public void onDetailNewsItemReceived(Item newsItem) {
        setPageInfo();
        if (toolBarManager != null) {
            toolBarManager.onItemChanged(newsItem);
        }
    }

    @Override
    public void onMeasureDirectoryTag(@NonNull String id) {
        super.onMeasureDirectoryTag(id);
        if (contentManager2 != null) {
            contentManager2.onMeasureDirectoryTag(id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.currentTimeMillis();
    }

    public final void onVideoLongPressCancel() {
        VideoUiManager vm = getVideoUIManager();
        if (vm != null) {
            // Leaving the long-press state is done by calling onVideoStart on the manager; nothing
            // happens without one.
            vm.onVideoStart();
        }
    }

    @Override
    public void recordFatalLog(String str) {
        //显示的LOG
        LogFacade.warnMessage("DebugPushDetail", str);
        synchronized (fatalLogBuilder) {
            // Example: thread 1 recording "load" appends "1/load\n".
            fatalLogBuilder.append(Thread.currentThread().getId())
                    .append("/")
                    .append(str)
                    .append("\n");
        }
    }

    public final void recycleMotionEvent(MotionEvent tempEvent) {
        // A failure while recycling is logged, so callers can recycle on every path without
        // guarding.
        try {
            if (tempEvent != null) {
                tempEvent.recycle();
            }
        } catch (Throwable e) {
            SLog.logThrowable(e);
        }
    }

    @Override
    public void setCreatePendingTransition() {
        overridePendingTransition(AnimationExpKt.getEnterAnimRes(), DrawableIds.ICON_05);
    }

    @Override
    public void setSourceType() {

    }

    @Override
    public boolean disAllowDispatch() {
        return true;
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    @Override
    public DirectoryTagCallback getDirectoryCtrl() {
        return DirectoryHelper.obtainDirectoryCtrl(this);
    }

    public boolean shouldHandleVideoHorizontal(MotionEvent ev) {
        // The && chain short-circuits, so the cast runs only after the instanceof check, and the
        // hit test runs last.
        return floatVideoContainer != null && floatVideoContainer instanceof SlideUpFloatVideoContainer
                && ((SlideUpFloatVideoContainer) floatVideoContainer).getPlayerManager().getPlayer().shouldHandleHorizontal()
                && floatVideoContainer.containTouch(ev);
    }

    public final void showParseErrorAndGoHome() {
        // Shows a toast, routes to "/home", then finishes this activity.
        ToastHelper2.getInstance().showDefault("PUSH参数解析失败！");
        RouterFacade.requestFromString(this, "/home")
                .navigate();
        finish();
    }

    /**
     * Runs on each ACTION_DOWN, so the full-screen flag follows the player's current state.
     */
    public final void updateVideoTouchBlocking() {
        VideoPlayerWrapper vpw = null;
        if (floatVideoContainer instanceof SlideUpFloatVideoContainer) {
            vpw = ((SlideUpFloatVideoContainer) floatVideoContainer).getPlayerManager();
        }
        if (vpw != null) {
            int state = vpw.getPlayer().getState();
            // While the play state is 3002 the video view is marked full screen (as
            // NewsDetailActivity does); in any other state it is not. This is re-evaluated on every
            // ACTION_DOWN.
            if (state == 3002) {
                vpw.getVideoView().setFullScreen(true);
            } else {
                vpw.getVideoView().setFullScreen(false);
            }
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor functor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, functor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor functor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, functor);
    }

    @Nullable
    public final Boolean handleFloatVideoTouch(MotionEvent ev) {
        if (floatVideoContainer != null) {
            // The copy is moved into container coordinates; with the rect at left 0, top 300, a
            // raw point (50,420) becomes (50,120).
            MotionEvent tempEvent = MotionEvent.obtain(ev);
            floatVideoContainer.getGlobalVisibleRect(videoRect);
            tempEvent.offsetLocation(-videoRect.left, -videoRect.top);

            // Video touches are unblocked before the up event is forwarded, undoing any block set
            // during a vertical hand-off.
            floatVideoContainer.blockVideoTouchEvent(false);
            // When the drawer is showing, the up event is not forwarded to the video as a tap.
            boolean statusBarShowing = contentManager2 != null && contentManager2.getDrawerLayout() != null ? contentManager2.getDrawerLayout().isDrawerShowing() : false;
            // A tap reaches the container only if no horizontal slide took place during the
            // gesture.
            if (!isSlidingHorizontal && (floatVideoContainer.containTouch(tempEvent) && !statusBarShowing)) {
                boolean videoResult = floatVideoContainer.dispatchTouchEvent(tempEvent);
                if (videoResult) {
                    recycleMotionEvent(tempEvent);
                    return videoResult;
                } else if (floatVideoContainer.videoViewContainsTouch(tempEvent) && floatVideoContainer instanceof SlideUpFloatVideoContainer) {
                    floatVideoContainer.toggleController();
                }
            }

            // A player that handles horizontal drags receives the up event when no vertical
            // hand-off happened; both flags are reset and its result is returned.
            if (shouldHandleVideoHorizontal(tempEvent) && !isVideoSwiping) {
                isVideoSwiping = false;
                isSlidingHorizontal = false;
                boolean videoResult = floatVideoContainer.dispatchTouchEvent(tempEvent);
                recycleMotionEvent(tempEvent);
                return videoResult;
            }
            // The copy is recycled on every path that returns null.
            recycleMotionEvent(tempEvent);
        }
        return null;
    }

    @Nullable
    public final Boolean handleVideoMoveTouch(MotionEvent ev, float x, float y) {
        if (floatVideoContainer != null) {
            MotionEvent tempEvent = MotionEvent.obtain(ev);
            floatVideoContainer.getGlobalVisibleRect(videoRect);
            tempEvent.offsetLocation(-videoRect.left, -videoRect.top);

            if (shouldHandleVideoHorizontal(tempEvent)) {
                // Vertical drag example: x=3, y=15 with a slop of 8; if the player state is 3001,
                // the saved down event becomes a down at the current point and is sent to super,
                // so the page begins scrolling from here while video touches are blocked.
                if (y > x && y > touchSlop && !isSlidingHorizontal && mCleanEvent != null) {
                    if (floatVideoContainer instanceof SlideUpFloatVideoContainer) {
                        if (((SlideUpFloatVideoContainer) floatVideoContainer).getPlayerManager().getPlayer().getState() == 3001) {
                            mCleanEvent.setAction(MotionEvent.ACTION_DOWN);
                            mCleanEvent.setLocation(ev.getX(), ev.getY());
                            isSlidingHorizontal = true;
                            isVideoSwiping = true;
                            floatVideoContainer.blockVideoTouchEvent(true);
                            super.dispatchTouchEvent(mCleanEvent);
                        }
                    }
                }
                // Horizontal drag: sliding is disabled and the move goes to the container, whose
                // result is returned without calling super.
                if (x > y && x > touchSlop && !isVideoSwiping) {
                    isSlidingHorizontal = true;
                    disableSlide(true);
                    floatVideoContainer.blockVideoTouchEvent(false);
                    boolean videoResult = floatVideoContainer.dispatchTouchEvent(tempEvent);
                    recycleMotionEvent(tempEvent);
                    return videoResult;
                }
            }
            recycleMotionEvent(tempEvent);
        }
        return null;
    }

    /**
     * 当前详情页是否为不合法的文章Id
     */
    public final boolean isInvalidArticleId() {
        // No holder counts as invalid, as does an empty id or the id "0".
        if (pageHolder == null) {
            return true;
        }
        String articleId = pageHolder.getArticleId();
        if (StringUtil.isEmpty(articleId)) {
            return true;
        }
        return "0".equals(articleId);
    }
}
