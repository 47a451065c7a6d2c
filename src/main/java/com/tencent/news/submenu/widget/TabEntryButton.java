/*
 * A bottom-tab entry button that handles clicks and reacts to tab show/hide and splash signals.
 * initialize attaches a ClickHandler unless disableClick(true) was called before it. A click is
 * first offered to the interceptor, then routed by jump URL or to the channel group page.
 * dispatchTabShowStatus, dispatchSplashStatus and updateButtonStatus all lead into checkPlayAnim.
 * Once the cold-start animation has played, checkPlayAnim snaps the Lottie progress; before that,
 * it schedules mCheckPlayAnimTask on the task dispatcher.
 */
package com.tencent.news.submenu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.framework.entry.SplashAdApi;
import com.tencent.news.global.view.ViewClickListener;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.submenu.utils.MiddleTabChecker;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TabEntryButton extends TabFunctionButton {

    /**
     * 点击事件区域内部拦截器
     */
    @Nullable
    private ViewClickListener mOnClickInterceptor;

    /**
     * 是否不可点击
     */
    private boolean mDisableClick;

    /**
     * 标识是否已经播放过冷启动动画，如果播放过了，后续不再播放
     */
    private boolean mHasPlayColdStartAnim;

    /**
     * 检测是否播放动画的任务
     */
    private Runnable mCheckPlayAnimTask = new Runnable() {
        @Override
        public void run() {
            // Runs 1000 ms after checkPlayAnim posts it; while the splash ad is shown it returns
            // without setting the flag, so a later checkPlayAnim(true) posts it again.
            if (SplashAdApi.SplashAdHolder.getSplashAd().isSplashShown()) {
                return;
            }
            operateLottie(lottie -> disableLooping(lottie));
            // Once set, checkPlayAnim only adjusts progress and never posts this task again.
            mHasPlayColdStartAnim = true;   //标识已经播放过动画了
        }

        // 动画只播放一次，不循环
        public static void disableLooping(TabLottieView lottie) {
            lottie.setLooping(false);
        }
    };

    public TabEntryButton(Context context) {
        super(context);
    }

    public TabEntryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabEntryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置一个点击事件的区域内部拦截器
     */
    public void setOnClickInterceptor(ViewClickListener onClickInterceptor) {
        mOnClickInterceptor = onClickInterceptor;
    }

    /**
     * 设置按钮不可点击
     */
    public TabEntryButton disableClick(boolean disable) {
        // Only read in initialize, so it takes effect only when set before initialize; changing it
        // later neither adds nor removes the listener.
        mDisableClick = disable;
        return this;
    }

    @Override
    @ChannelTabId
    public String getTabId() {
        return super.getTabId();
    }

    @Override
    public void initialize(@NonNull TabViewProvider provider, @ChannelTabId String tabId) {
        super.initialize(provider, tabId);
        if (!mDisableClick) {
            ViewUtils.setClickListenerWithArg(this, 500, new ClickHandler());
        }
    }

    public class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // This call and onViewClicked at the end bracket all handling, so the collector sees
            // the click even when the interceptor consumes it.
            EventCollector.getInstance().onViewClickedBefore(view);
            TabDataHelper.reportButtonEvent(getTabId(), null, null);
            // Routing order: a non-empty jump URL wins; otherwise an empty channel list only logs
            // a message, and a non-empty one opens the group page keyed by this tab's id.
            if (!runClickInterceptor()) {
                String jumpUrl = getViewModel().getJumpUrl();
                if (!StringUtil.isEmpty(jumpUrl)) {
                    // 走 jump_url 跳转
                    RouterFacade.requestFromString(getContext(), jumpUrl)
                            .navigate();
                } else if (CollectionUtils.isEmpty(getViewModel().getChannelList())) {
                    uploadLog("getChannelList\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u8df3\u8f6c\u9891\u9053\u96c6\u5408");
                } else {
                    // 打开频道集合页面
                    RouterFacade.requestFromString(getContext(), "/submenu/group")
                            .withString("com.tencent.news.qnchannel.api.tabId", getTabId())
                            .navigate();
                }
            }

            EventCollector.getInstance().onViewClicked(view);
        }

        public final boolean runClickInterceptor() {
            // A null interceptor counts as not consuming the click, so the normal routing runs.
            return mOnClickInterceptor != null && mOnClickInterceptor.onClick(TabEntryButton.this);
        }
    }

    /********************************************* tab 状态分发 *********************************************/

    /**
     * 分发 tab 出现状态
     */
    public void dispatchTabShowStatus(@ChannelTabId String tabId, boolean show) {
        if (StringUtil.isEmpty(tabId)) {
            return;
        }

        // Events with an empty id, for another tab, or arriving while this view is not VISIBLE are
        // dropped.
        boolean isMyTabId = tabId.equals(getTabId());
        if (!isMyTabId) {
            return;
        }

        // 不可见时不处理
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        if (show) {
            onTabEntryShow();
        } else {
            onTabEntryHide();
        }
    }

    public void dispatchSplashStatus(boolean show) {
        checkPlayAnim(show);
    }

    @Override
    public void updateButtonStatus() {
        super.updateButtonStatus();
        // checkPlayAnim runs inside operateLottie's callback; the lottie argument itself is not
        // used.
        operateLottie(lottie -> checkPlayAnim(true));
    }

    /**
     * 检测播放动画
     *
     * @param disableKpl 为 true 时延迟检测并播放动画
     */
    private void checkPlayAnim(boolean disableKpl) {
        if (!canPlayAnimation()) {
            return;
        }

        // 已经播放过，则直接设置Progress
        if (mHasPlayColdStartAnim) {
            operateLottie(entry -> {
                // A running animation is left to finish rather than being jumped to a fixed frame.
                if (entry.isAnimating()) {
                    return;
                }
                // Example: the middle tab shows the end frame 1.0 while selected and goes back to
                // 0.0 when deselected; other tabs always reset to 0.0.
                if (MiddleTabChecker.isTabMiddle(getTabId())) {
                    // 中间tab需要根据选中状态切换进度
                    if (isSelected()) {
                        entry.setProgress(1.0F);
                    } else {
                        entry.setProgress(0.0F);
                    }
                } else {
                    // 其它tab直接设置0
                    entry.setProgress(0.0F);
                }
            });
            return;
        }

        // 未播放过冷启动动画，先取消已有的检测任务
        TaskBridge.getDispatcher().removeCallbacks(mCheckPlayAnimTask);
        if (!disableKpl) {
            return;
        }

        // 延迟执行检测任务
        TaskBridge.getDispatcher().postDelayed(mCheckPlayAnimTask, 1000L);
    }

    /**
     * 是否可以播放入口动画
     */
    private boolean canPlayAnimation() {
        // "tab_middle" is always allowed; any other id must be in the animatable id list.
        if ("tab_middle".equals(getTabId())) {
            return true;
        }
        return CollectionUtils.arrayContains(ChannelTabId.Companion.getAnimatableTabIds(), getTabId());
    }

    private void onTabEntryShow() {
        dispatchEntryShowing4WebCell(true);
        TabDataHelper.reportTabExposure(getTabId());
        // ------动画逻辑start------
        checkPlayAnim(true);
        // ------动画逻辑end------
    }

    private void onTabEntryHide() {
        dispatchEntryShowing4WebCell(false);
        // ------动画逻辑start------
        checkPlayAnim(false);
        // ------动画逻辑end------
    }

    /**
     * 分发 是否可以交互
     */
    private void dispatchEntryShowing4WebCell(boolean showing) {
        // Web cell interaction follows visibility: enabled on show, disabled on hide.
        operateWebCell(webCellView -> webCellView.setInteractive(showing));
    }
}
