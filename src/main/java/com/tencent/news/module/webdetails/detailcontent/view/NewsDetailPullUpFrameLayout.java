/*
 * Hosts the inflated detail body, header and pull-up footer, wires their nested scrolling, and
 * adds a swipe-up-to-exit gesture on top. dispatchTouchEvent sees every touch first; while a
 * pull-up is allowed, vertical moves are damped, clamped and applied as a negative translation of
 * the scroll view, and the footer grows by the same amount. Children get one synthetic CANCEL when
 * the pull starts and a synthetic DOWN once the content is back at rest. On release the hosting
 * activity may quit, and ResetTimer eases the translation back to zero. setExtraView,
 * setPageParams and setFoldCommentManager must be called first, or canScrollPullUpFooterView
 * always returns false.
 */
package com.tencent.news.module.webdetails.detailcontent.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.HeadContainerHost;
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.PageHeaderView;
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.consumer.HeaderScrollConsumer;
import com.tencent.news.module.webdetails.CommentListHolder;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newsdetail_l5.DetailViewIds;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qndetail.scroll.BubblingScrollDispatcher;
import com.tencent.news.qndetail.scroll.ComponentContainer;
import com.tencent.news.qndetail.scroll.ForwardScrollDispatcher;
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer;
import com.tencent.news.qndetail.scroll.ScrollConsumerList;
import com.tencent.news.ui.BaseNewsDetailActivity;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.ui.view.detail.PullUpFooterView;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class NewsDetailPullUpFrameLayout extends FrameLayout {
    // 三次缓出插值
    private static final Interpolator sInterpolator = input -> {
        input -= 1.0f;
        return (input * input * input) + 1.0f;
    };
    public static final String TAG = "NewsDetailPullUpFrameLayout";

    private ComponentContainer mComponentContainer;

    /**
     * Last action actually forwarded to the children, or -1 before any touch; it decides whether a
     * synthetic CANCEL or DOWN is still owed.
     */
    private int mDispatchedAction;

    private PageHeaderView mPageHeaderView;
    private WebDetailParams mPageParams;
    public PullUpFooterView mPullUpFooterView;

    private ResetTimer mResettimer;
    /**
     * Y of the last handled event, the baseline for each move's delta.
     */
    public float mLastY;

    /**
     * Page category read by usePullUp; set to empty when the params are null.
     */
    private String mSchemeFrom;
    /**
     * Current offset of the scroll view in px, kept by actionMove within [-MAX_PULL_HEIGHT_PX, 0];
     * negative means the content is lifted.
     */
    public int webViewTranslateY;
    private CommentListHolder mFoldCommentManager;

    private NestedHeaderScrollView mNestedHeaderScrollView;

    private NewsDetailExtraView mExtraView;

    public NewsDetailPullUpFrameLayout(@NonNull Context context) {
        super(context);
        webViewTranslateY = 0;
        mDispatchedAction = -1;
        init();
    }

    public NewsDetailPullUpFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        webViewTranslateY = 0;
        mDispatchedAction = -1;
        init();
    }

    public NewsDetailPullUpFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webViewTranslateY = 0;
        mDispatchedAction = -1;
        init();
    }

    private void init() {
        // Must run before bindComponentContainer, which dereferences the views found here.
        initView();
        bindComponentContainer();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(DetailLayoutIds.newsDetailPullUpFrameLayout, this, true);
        mPullUpFooterView = findViewById(DetailViewIds.pullUpFooterView);
        mNestedHeaderScrollView = findViewById(DetailViewIds.nestedHeaderScrollView);
        mComponentContainer = findViewById(DetailViewIds.componentContainer);
        mPageHeaderView = findViewById(DetailViewIds.pageHeaderView);
    }

    private void bindComponentContainer() {
        // Container scroll events go through the ForwardScrollDispatcher to the registry, whose
        // bubbling dispatcher offers them to the hanging-header consumer and then the header
        // consumer.
        ScrollConsumerList consumerList = new ScrollConsumerList();
        BubblingScrollDispatcher dispatcher = new BubblingScrollDispatcher(consumerList);
        consumerList.add(new HangingHeaderPageScrollConsumer(mPageHeaderView, null, mNestedHeaderScrollView))
                .add(new HeaderScrollConsumer(mNestedHeaderScrollView));
        mComponentContainer.setScrollDispatcher(new ForwardScrollDispatcher(mComponentContainer.getScrollRegistry()));
        mComponentContainer.getScrollRegistry().add(dispatcher);
        mNestedHeaderScrollView.setEnableInterception(false);
    }

    private void close() {
        // Only a BaseNewsDetailActivity host can be closed; the quit flag and "swipeupBack" back
        // type are restored right after, so they apply to this quit only.
        if (getContext() instanceof BaseNewsDetailActivity) {
            BaseNewsDetailActivity activity = (BaseNewsDetailActivity) getContext();
            activity.setQuitImmediately(true);
            activity.setBackType("swipeupBack");
            activity.quitActivity();
            activity.setQuitImmediately(false);
            activity.setBackType("");
        }
    }

    private void resetDetailPullView() {
        // Cancels a running reset so two timers never write webViewTranslateY at once.
        if (mResettimer != null) {
            mResettimer.cancel();
        }
        mResettimer = new ResetTimer(400);
        mResettimer.startReset();
    }

    public boolean isWebContentVisible(int offset) {
        return mNestedHeaderScrollView.isWebVisible(offset);
    }

    public HeadContainerHost getPageHeader() {
        return mPageHeaderView;
    }

    public ComponentContainer getComponentContainer() {
        return mComponentContainer;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending ticks from moving views after the layout leaves the window.
        if (mResettimer != null) {
            mResettimer.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Boolean result;
        float tmp = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = tmp;
                mDispatchedAction = ev.getAction();
                break;
            case MotionEvent.ACTION_MOVE:
                // A non-null result means actionMove already dispatched or consumed this move.
                result = actionMove(ev, tmp);
                if (result != null) {
                    return result;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                actionUpOrCancel();
                break;
        }
        mDispatchedAction = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    private Boolean actionMove(MotionEvent ev, float tmp) {
        // Negative when the finger moves up; from Y 500 to 460 gives -40, and the offset changes
        // by 0.7 × -40 = -28.
        int deltaY = (int) (tmp - mLastY);
        if (canScrollPullUpFooterView(deltaY)) {
            webViewTranslateY = (int) (webViewTranslateY + 0.7 * (deltaY));
            // Clamps the offset to the range between the footer's maximum pull height and rest.
            if (webViewTranslateY > 0) {
                webViewTranslateY = 0;
            } else if (PullUpFooterView.MAX_PULL_HEIGHT_PX < -webViewTranslateY) {
                webViewTranslateY = -PullUpFooterView.MAX_PULL_HEIGHT_PX;
            }
            setDetailTranslationY();
            mLastY = tmp;

            // While lifted, moves stay out of the children; the first one since they last saw a
            // DOWN or MOVE is turned into a CANCEL copy so their own gesture ends, and later ones
            // just return true.
            if (webViewTranslateY < 0){
                // 开始上拉时向子 View 派发一次取消事件
                if (mDispatchedAction != MotionEvent.ACTION_UP && mDispatchedAction != MotionEvent.ACTION_CANCEL) {
                    ev = MotionEvent.obtain(ev);
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    mDispatchedAction = ev.getAction();
                    return super.dispatchTouchEvent(ev);
                }
                return true;
            }
        } else {
            mLastY = tmp;
        }

        // Back at rest after a CANCEL or UP was sent, the children get a DOWN copy at the current
        // position so scrolling resumes; later moves then flow through unchanged.
        if (webViewTranslateY >= 0){
            // 回到原位后重新向子 View 派发按下事件
            if (mDispatchedAction == MotionEvent.ACTION_UP || mDispatchedAction == MotionEvent.ACTION_CANCEL) {
                ev = MotionEvent.obtain(ev);
                ev.setAction(MotionEvent.ACTION_DOWN);
                mDispatchedAction = ev.getAction();
                return super.dispatchTouchEvent(ev);
            }
        }
        // Null makes dispatchTouchEvent forward the original event normally.
        return null;
    }

    private void actionUpOrCancel() {
        // Reads the view's real translation, so a tap with no pull does nothing.
        if (mNestedHeaderScrollView.getTranslationY() < 0) {
            if (mPullUpFooterView != null && mPullUpFooterView.isCanUpdate()) {
                close();
            }
            resetDetailPullView();
        }
    }

    private void setDetailTranslationY() {
        mNestedHeaderScrollView.setTranslationY(webViewTranslateY);
        if (mPullUpFooterView != null) {
            mPullUpFooterView.setHeaderHeight(-webViewTranslateY);
        }
    }

    public boolean canScrollPullUpFooterView(int distance) {
        // Pulls up only when the experiment flag is on, the web content is off screen, the extra
        // list can't scroll any further for this move, and the comment holder allows the extra
        // area; a downward move while lifted is always allowed, so the user can drag back.
        if (mExtraView != null && usePullUp()) {
            boolean pullUpEnabled = ClientExpHelper.isSwipeBackEnabled();
            boolean webVisible = mNestedHeaderScrollView.isWebVisible(0);
            boolean extraViewIsCompleteShow = mExtraView.canListScrollVertically(-distance);
            boolean isBottomVisible = mFoldCommentManager != null && mFoldCommentManager.canShowExtra();
            return (pullUpEnabled && !webVisible && !extraViewIsCompleteShow && isBottomVisible) || (distance > 0 && webViewTranslateY < 0);
        }
        return false;
    }

    public void setExtraView(NewsDetailExtraView extraView) {
        mExtraView = extraView;
    }

    public void setPageParams(WebDetailParams pageParams) {
        mPageParams = pageParams;
        if (pageParams != null) {
            mSchemeFrom = pageParams.getCategory();
        } else {
            mSchemeFrom = "";
        }
    }

    public void setFoldCommentManager(CommentListHolder foldCommentManager) {
        mFoldCommentManager = foldCommentManager;
    }

    /**
     * 根据页面唤起来源判断是否支持上拉退出。
     *
     * @return 是否支持该scheme类型的上拉形式退出。
     */
    public boolean usePullUp() {
        // equals on the literals makes a null source simply false.
        return ("push".equals(mSchemeFrom)
                || "weixin".equals(mSchemeFrom)
                || "mobileQQPush".equals(mSchemeFrom));
    }

    /**
     * Ticks every 15 ms, easing the offset from the pull distance captured in startReset back to
     * zero.
     */
    public class ResetTimer extends CountDownTimer {

        public int startTranslationY;
        public float timeScale;
        public long startTimeMillis;

        public ResetTimer(long durationMillis) {
            super(durationMillis, 15);
            timeScale = 1f / durationMillis;
        }

        public void startReset() {
            startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            startTranslationY = -webViewTranslateY;
            start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed fraction of the duration, not clamped; onFinish settles the end. With a 200
            // px pull, 200 ms into 400 ms gives t = 0.5, eased to 0.875, so the offset is 200 ×
            // 0.875 − 200 = −25.
            float t = (int) (AnimationUtils.currentAnimationTimeMillis() - startTimeMillis) * timeScale;
            t = sInterpolator.getInterpolation(t);
            webViewTranslateY = (int) (startTranslationY * t - startTranslationY);
            setDetailTranslationY();
        }

        @Override
        public void onFinish() {
            // Snaps exactly to rest, whatever the last tick computed.
            webViewTranslateY = 0;
            setDetailTranslationY();
        }
    }
}
