/*
 * Base activity for pages that put a video player on top of their own layout. onCreate runs the
 * superclass first and lets doBeforeOnCreate stop the setup. It then sets the layout from
 * getLayoutResId and builds a VideoPage through the VideoPageFactory service. That page is wrapped
 * in a TabVideoContainerLifecycle observer registered on the activity lifecycle and added
 * full-size to the subclass's getRootView, after which doAfterOnCreate runs. Key-down, key-up and
 * multi-window events go to that lifecycle object first and reach the superclass only when it does
 * not consume them. Touch dispatch and configuration changes are also reported to EventCollector.
 */
package com.tencent.news.ui.videopage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.TabVideoContainerLifecycle;
import com.tencent.news.topic.recommend.ui.fragment.hotlist.HotListVideoPlayerProvider;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Objects;

public abstract class VideoBasePageActivity extends NavActivity implements HotListVideoPlayerProvider {

    /**
     * Set in initVideoContainer; stays null when doBeforeOnCreate returns true.
     */
    public VideoPage videoPlayerViewContainer;
    public TabVideoContainerLifecycle tabVideoLifecycle;

    public VideoBasePageActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private void initVideoContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The factory service is handed to createVideoContainer, which builds the page with this
        // activity.
        videoPlayerViewContainer = Services.getMayNull(VideoPageFactory.class, this::createVideoContainer);
        tabVideoLifecycle = new TabVideoContainerLifecycle(videoPlayerViewContainer);
        // Registering the wrapper as a lifecycle observer lets it receive the activity's lifecycle
        // events without further calls from this class.
        getLifecycle().addObserver(tabVideoLifecycle);
        ViewGroup rootView = getRootView();
        Objects.requireNonNull(getRootView(), "rootView cannot be null");
        // The VideoPage is cast to View, so the factory's product must be a View or the cast
        // throws ClassCastException. The -1, -1 layout params make it match the parent in both
        // dimensions.
        rootView.addView((View) videoPlayerViewContainer, new ViewGroup.LayoutParams(-1, -1));
    }

    private VideoPage createVideoContainer(VideoPageFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 9);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 9, this, factory);
        }
        return factory.create(this);
    }

    /**
     * initVideoContainer calls this after setContentView, so it may return a view from the
     * inflated layout, but it must not return null.
     */
    public abstract ViewGroup getRootView();

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 4);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 4, this);
        }
        return videoPlayerViewContainer;
    }

    public abstract int getLayoutResId();

    /**
     * Runs last in onCreate, after the video container exists and is attached.
     */
    public abstract void doAfterOnCreate(Bundle savedInstanceState);

    /**
     * Subclasses return true to skip the layout, the video container and doAfterOnCreate entirely.
     * When that happens tabVideoLifecycle stays null and the key and multi-window handlers skip it.
     */
    public boolean doBeforeOnCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, savedInstanceState);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        // The superclass runs first, so its setup happens even when the subclass stops the rest of
        // onCreate.
        super.onCreate(savedInstanceState);
        if (doBeforeOnCreate(savedInstanceState)) {
            return;
        }
        // The layout must be set before initVideoContainer, because that step calls getRootView
        // and attaches the player to it.
        setContentView(getLayoutResId());

        initVideoContainer();

        doAfterOnCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, keyCode, event);
        }
        // A true result from handleKeyDown consumes the event, and the superclass never sees it.
        if (tabVideoLifecycle != null && tabVideoLifecycle.handleKeyDown(keyCode, event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, keyCode, event);
        }
        // Key-up events are offered to handleBackKey; only when it returns false does the
        // superclass handle them.
        if (tabVideoLifecycle != null && tabVideoLifecycle.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isInMultiWindowMode);
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (tabVideoLifecycle != null) {
            // The superclass is notified first, then the video lifecycle is told about the new
            // mode.
            tabVideoLifecycle.onMultiWindowChanged(isInMultiWindowMode);
        }
    }

    @Override
    public boolean disableReplace() {
        // Returns whatever ImmersiveChecker reports for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void addSlideCaller(SlideInterceptor caller) {
        // Interceptors are kept in SlideInterceptorRegistry under this activity rather than in a
        // field here.
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public void removeSlideCaller(SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Configuration changes are reported to EventCollector after normal handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24642, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, ev);
        }
        // EventCollector is called twice: before dispatch with flags false and true, then after it
        // with the dispatch result and false. The superclass result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }
}
