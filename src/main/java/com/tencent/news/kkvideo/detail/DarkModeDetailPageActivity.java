/*
 * Base activity for immersive video detail pages. It builds a video page through service lookups,
 * wires a play logic to it, and forwards lifecycle, key, multi-window and touch events to that
 * page and its player. initVideoPage must run before enterVideoDetailPage, because the latter
 * calls playLogic directly; until then videoPageView and scrollVideoHolderView stay null and the
 * forwarders skip them. Back-key handling is layered: the active player first, then the page's
 * onBack when canBack allows, and finally quitting. Nearly every method first asks
 * PatchRedirectCenter for a redirector and, when one is present, delegates to it.
 */
package com.tencent.news.kkvideo.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.VideoDetailNavigator;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 沉浸模式详情页基类
 */

public abstract class DarkModeDetailPageActivity extends AbsDetailActivity implements PageShowable, PlayerHost, DarkDetailExitListener,   VideoDetailNavigator {

    /**
     * Player taken from the page in initVideoPage or set through setScrollVideoHolderView. Key
     * handling checks it for null before use.
     */
    public VideoPlayer      scrollVideoHolderView;
    /**
     * Returned by getBindListView; stays null until setPullRefreshListView assigns it.
     */
    public PullRefreshRecyclerView pullRefreshListView;

    /**
     * Created in initVideoPage; enterVideoDetailPage dereferences it without a null check, so that
     * order is required.
     */
    public PlayLogicHost playLogic;

    public VideoPage videoPageView;

    /**
     * Container that initVideoPage adds the page view to, through getRoot. It must be assigned
     * before that call.
     */
    public ViewGroup root;

    static {
        // Class-load hook: a redirector registered for this slot runs once, when the class is
        // initialized.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27);
        }
    }

    public DarkModeDetailPageActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 跳转视频详情页的入口
     *
     * @param extraBundle   intent 数据
     * @param autoStartPlay 是否自动播放
     */
    @Override
    public void enterVideoDetailPage(Bundle extraBundle, Item item, String channelKey, boolean autoStartPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, extraBundle, item, channelKey, Boolean.valueOf(autoStartPlay));
            return;
        }
        // prepareVideoDetailPage is an overridable hook that by default only consults the
        // redirector. It runs before the intent data is handed to playLogic.
        prepareVideoDetailPage();
        playLogic.handleIntent(this, extraBundle, channelKey, item, autoStartPlay);
    }

    @Override
    public abstract void bindPlayer();

    @Override
    public abstract void unBindPlayer();

    @Override
    public boolean disableReplace() {
        // Not redirected; answers true exactly when ImmersiveChecker allows immersive mode for
        // this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ViewGroup getBindListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 22);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 22, this);
        }
        return pullRefreshListView;
    }

    @Override
    public void onAndroidNActivityLeave() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (videoPageView != null) {
            videoPageView.onAndroidNActivityLeave();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so the flag follows the current theme: a light status bar in
        // day mode and a dark one otherwise.
        mIsStatusBarLightMode = themeSettingsHelper.isDayMode();
    }

    public void initVideoPage(int pageType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, pageType);
            return;
        }
        // Order matters here. The page view is attached full-size to root, the play logic is built
        // for pageType around that page, this activity becomes its player listener, and only then
        // does playback start with the page's player.
        videoPageView = Services.call(VideoPageFactory.class).create(this);
        getRoot().addView(videoPageView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playLogic = Services.call(PlayLogicFactory.class).createPlayLogic(pageType, this, videoPageView);
        playLogic.setVideoPlayerListener(this);
        // Overwrites any player given earlier through setScrollVideoHolderView.
        scrollVideoHolderView = videoPageView.getVideoPageLogic();
        Services.call(VideoPlaybackManager.class).startPlayback(scrollVideoHolderView, playLogic);
    }

    public ViewGroup getRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 25);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 25, this);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onDestroy();
        // super.onDestroy runs first, then the inherited share dialog is unregistered and the page
        // is destroyed if it was ever created.
        mShareDialog.unRegister();
        if (videoPageView != null) {
            videoPageView.onDestroy();
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean exitFastRoomDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, exitFastRoomDetail);
            return;
        }
        // The end of the exit animation is routed to exitVideoDetailPageEndNotifySubActivity,
        // which subclasses can override. By default it only consults the redirector.
        exitVideoDetailPageEndNotifySubActivity();
    }

    public void exitVideoDetailPageEndNotifySubActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, keyCode, event);
        }
        // The player gets the first chance at the key, and only an unconsumed key reaches the
        // superclass. That call passes the event's own key code rather than the parameter.
        if (scrollVideoHolderView != null && scrollVideoHolderView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(event.getKeyCode(), event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, keyCode, event);
        }
        // hasKeyDown is inherited. A release with the flag unset is consumed and ignored, and
        // clearing it here means a later release without the flag set again is ignored too.
        if (!hasKeyDown) {
            return true;
        }
        hasKeyDown = false;

        // Only a first back release (no repeats) enters this chain. An active player that consumes
        // it wins; otherwise the page goes back whenever canBack says it can.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            if (scrollVideoHolderView != null && scrollVideoHolderView.isPlayerActive() && scrollVideoHolderView.onKeyUp(keyCode, event)) {
                return true;
            }
            if (videoPageView != null ? videoPageView.canBack() : false) {
                videoPageView.onBack(true);
                return true;
            }
        }

        // This is the same back-release test again, so any back release not consumed above closes
        // the activity. Only other keys fall through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            quitActivity();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, isInMultiWindowMode);
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Forwarded after super, so the page sees the new mode once the activity has handled it.
        if (videoPageView != null) (videoPageView).onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onPause();
        // Page lifecycle calls are forwarded only after initVideoPage has created the page; before
        // that they reach only the superclass.
        if (videoPageView != null) videoPageView.onActivityPause();
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onResume();
        if (videoPageView != null) videoPageView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, outState);
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onStop();
        if (videoPageView != null) {
            videoPageView.onActivityStop();
        }
    }

    public void setPullRefreshListView(PullRefreshRecyclerView v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, v);
            return;
        }
        pullRefreshListView = v;
    }

    public void setScrollVideoHolderView(VideoPlayer videoPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, videoPlayer);
            return;
        }
        scrollVideoHolderView = videoPlayer;
    }

    @Override
    public abstract void videoInnerScreen();

    @Override
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        return "";
    }

    public int getAbsoluteTopMarin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this);
        }
        // Both top-offset queries default to 0, meaning no header space, unless a subclass or
        // redirector answers otherwise.
        return 0;
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return 0;
    }

    public void prepareVideoDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // EventCollector is told of the new configuration only after the superclass has applied
        // it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void refreshTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12540, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this, ev);
        }
        // EventCollector is called twice: once before dispatch with a false result and the last
        // flag set, and once after with the real result and the flag cleared. This lets it pair
        // both phases of each touch.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Slide interceptors are registered against this activity in SlideInterceptorRegistry, so
        // removal must pass the same interceptor instance that was added.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }
}
