/*
 * Hosts a "my pushed" list screen: a list fragment supplied by the guest-fragment service fills
 * the fragment container, a title bar shows the localized title, and a full-size video page sits
 * in the video root container. onCreate runs initView, then initFragment, then initListener, and
 * later lifecycle and multi-window callbacks are forwarded to the video page when it exists. Touch
 * and configuration events are also reported to the EventCollector. Most methods first ask
 * PatchRedirectCenter for a redirector under id 3632 and a per-method index; when one is
 * registered, it takes over the body.
 */
package com.tencent.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.favor.FavorLayoutIds;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.StringResources;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.view.ImmersiveHelper;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.user.api.GuestFragmentApi;
import com.tencent.news.user.api.UserFeatureApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * The router maps this path to the activity, so navigating by the path opens this screen.
 */
@LandingPage(path = "/user/my/pushed/list")
public class MyPushedListActivity extends BaseActivity implements TopicArticleVideoView {
    /**
     * Assigned in initTitleBar; stays null until onCreate has run initView.
     */
    public BaseTitleBar titleBar;
    /**
     * Created in initView; the lifecycle methods null-check it because a patched initView may
     * leave it unset.
     */
    public VideoPage videoPlayerView;
    public RelativeLayout videoRoot;

    public MyPushedListActivity() {
        // Hotfix hook: when a patch is registered it takes over the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Supplies the content layout that initView passes to setContentView; the patched path unboxes
     * the redirector's Integer result.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return FavorLayoutIds.myPushedListLayout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When patched, super.onCreate and all three init steps are skipped and the patch is
        // responsible for them. initView runs first so the content view is set before initFragment
        // targets the fragment container and initListener runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        initView();
        initFragment();
        initListener();
    }

    @Override
    public int getTopHeaderHeight() {
        // The header height reported to video components equals the status bar height held by
        // ImmersiveHelper.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return ImmersiveHelper.statusBarHeight;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 15);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 15, this);
        }
        return this.videoPlayerView;
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // setContentView must precede the findViewById calls below and in initTitleBar, or they
        // would find nothing.
        setContentView(getLayoutId());
        initTitleBar();
        this.videoRoot = (RelativeLayout) findViewById(ResIds.videoRootContainer);
        // The video page is built by the VideoPageFactory service. It is attached through
        // getVideoRoot rather than the field, so a patched getVideoRoot decides the parent, and
        // the -1, -1 params make it match the parent in both directions.
        this.videoPlayerView = Services.call(VideoPageFactory.class).create(this);
        getVideoRoot().addView(this.videoPlayerView.getView(), new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Superclass resume runs first, then the video page resumes; skipped when initView never
        // created it.
        super.onResume();
        VideoPage videoPage = this.videoPlayerView;
        if (videoPage != null) {
            videoPage.onResume();
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        super.onStop();
        VideoPage videoPage = this.videoPlayerView;
        if (videoPage != null) {
            // The video page receives an activity-stop notice rather than a plain stop, after the
            // superclass has stopped.
            videoPage.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The red-dot refresh with argument 3 is issued before the superclass and video page are
        // torn down.
        RedDotManager.getInstance().refreshDot(3);
        super.onDestroy();
        VideoPage videoPage = this.videoPlayerView;
        if (videoPage != null) {
            videoPage.onDestroy();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, z);
            return;
        }
        super.onMultiWindowModeChanged(z);
        VideoPage videoPage = this.videoPlayerView;
        if (videoPage != null) {
            // Passes the new multi-window flag to the video page so it can adjust its playback
            // layout.
            videoPage.onMultiWindowModeChanged(z);
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onPause();
        VideoPage videoPage = this.videoPlayerView;
        if (videoPage != null) {
            // Pauses video playback after the superclass pause, mirroring onResume.
            videoPage.onActivityPause();
        }
    }

    public void initFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // If the fragment manager or the GuestFragmentApi service is unavailable, no fragment is
        // added and the container stays empty.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            GuestFragmentApi guestFragmentApi = Services.get(GuestFragmentApi.class);
            if (guestFragmentApi != null) {
                Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("MyPushedListActivity");
                // The tag lookup lets a fragment restored by the FragmentManager after recreation
                // be reused and handed a fresh intent instead of stacking a second one in the
                // container; the type is checked against BaseListFragment, the type it is cast to.
                if (findFragmentByTag instanceof BaseListFragment) {
                    ((BaseListFragment) findFragmentByTag).onNewIntent(createFragmentIntent());
                    return;
                }
                // A new fragment is created only when no tagged BaseListFragment exists;
                // onInitIntent hands it the arguments before it is added.
                BaseListFragment createGuestFragment = guestFragmentApi.createGuestFragment();
                createGuestFragment.onInitIntent(getActivity(), createFragmentIntent());
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // The same "MyPushedListActivity" tag is used here and in the lookup above, which
                // is what lets a recreated activity find this fragment again.
                beginTransaction.add(ResIds.fragmentContainer, createGuestFragment, "MyPushedListActivity");
                // commit schedules the transaction, so the fragment is attached asynchronously
                // rather than before this method returns.
                beginTransaction.commit();
            }
        }
    }

    /**
     * Builds a fresh Intent on each call, used both for first setup and for re-delivery to a
     * restored fragment. Its extras are the channel id "user_center" and a PageTabItem with id
     * "master_diffused" and the same localized title as the title bar.
     */
    public final Intent createFragmentIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 5);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 5, this);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("com.tencent_news_detail_chlid", "user_center");
        bundle.putSerializable("page_tab_item", new PageTabItem("master_diffused", AppUtil.getString(StringResources.myPushedTitle)));
        intent.putExtras(bundle);
        return intent;
    }

    public void initTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The cast assumes the view under ResIds.titleBar is a BaseTitleBar; the title text is
        // then set from StringResources.myPushedTitle.
        BaseTitleBar baseTitleBar = (BaseTitleBar) findViewById(ResIds.titleBar);
        this.titleBar = baseTitleBar;
        ViewUtils.setTextValue(baseTitleBar.getTitleText(), AppUtil.getString(StringResources.myPushedTitle));
    }

    /**
     * Besides the patch hook, nothing is registered here; a patch can install listeners through
     * this entry point.
     */
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public ViewGroup getVideoRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 18);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 18, this);
        }
        // Returns the container found in initView, or null if initView has not run.
        return this.videoRoot;
    }

    @Override
    public boolean isHeaderLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        // This screen has no loading header, so video components are told it is never loading
        // unless patched.
        return false;
    }

    @Override
    public void setVideoFakeViewCommunicator(VideoTabPlayer videoTabPlayer) {
        // The player argument is ignored unless a patch handles it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, videoTabPlayer);
        }
    }

    @Override
    public int getSelectPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        // There is no tab selection here, so position 0 is reported.
        return 0;
    }

    @Override
    public void exitVideoDetailPageEndNotifySubActivity() {
        // Leaving the video detail page needs no follow-up here; only a patch can add behaviour.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Slide interceptors are kept by SlideInterceptorRegistry keyed on this activity, with no
        // patch hook.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3632, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }
}
