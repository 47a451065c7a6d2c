/*
 * Hosts a routed page inside a two-level fragment setup. onCreate reads the item from the intent
 * and resolves a routing url from the extras. It then places a container fragment from the
 * "/shell" route and loads the url's fragment into it as content. Data binding, prefetcher, page
 * key, video container, skin and day/night queries are forwarded to the content fragment when it
 * implements the matching type, with defaults otherwise. Quitting lets the container fragment
 * intercept first; when this is the only activity, the home page is launched before the delayed
 * quit.
 */
package com.tencent.news.basebiz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.base.ActivityEventBaseFragment;
import com.tencent.news.config.RoutingKeyResolver;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.landing.LandingRefreshController;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.protocol.ChannelPageKeyHolder;
import com.tencent.news.model.pojo.FullNewsDetail;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.component.ComponentView;
import com.tencent.news.qnrouter.component.prefetcher.ComponentPrefetcher;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.core.ForceModeProvider;
import com.tencent.news.skin.core.SkinEnabledProvider;
import com.tencent.news.submenu.TabVideoContainerLifecycle;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.recommend.ui.fragment.hotlist.HotListVideoPlayerProvider;
import com.tencent.news.ui.page.component.BaseRootComponentFragment;
import com.tencent.news.ui.page.component.StatusBarStyle;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.ThrowableUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.jetbrains.annotations.Nullable;

/**
 * Reached through the "/shell" landing path, the same path onCreate uses to request its container
 * fragment.
 */
@LandingPage(path = "/shell")
public class ShellActivity extends BaseBizActivity implements ComponentView, HotListVideoPlayerProvider, StatusBarStyle, SkinEnabledProvider, ForceModeProvider, ChannelPageKeyHolder {
    /**
     * Set only when the content fragment is a BaseRootComponentFragment; otherwise null, and page
     * key and video container fall back.
     */
    public BaseRootComponentFragment mRootFragment;
    /**
     * The content fragment seen as a ComponentView, or null, in which case bind, init and
     * prefetcher calls do nothing.
     */
    public ComponentView<FullNewsDetail> component;
    /**
     * Created lazily by getVideoPlayerViewContainer only when there is no root fragment.
     */
    public VideoPage videoPlayerViewContainer;
    public Item mItem;

    @VisibleForTesting
    public boolean mLightMode = false;

    /**
     * Zero means unset, so getStatusBarColor returns the inherited color.
     */
    @ColorInt
    public int statusBarColor = 0;

    /**
     * -1 means none; both animations must be above -1 for setCreatePendingTransition to use them.
     */
    public int inAnimation = -1;
    public int outAnimation = -1;

    /**
     * Registered recursively in onCreate and removed in onDestroy.
     */
    public FragmentTraceCallbacks fragmentCallbacks;
    public Fragment containerFragment;
    public Fragment contentFragment;

    /**
     * Runs for fragments attached to the container's child manager, so list fragments initialize
     * from this activity's intent.
     */
    private void onChildFragmentAttached(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment instanceof BaseListFragment) {
            ((BaseListFragment) fragment).onInitIntent(this, getIntent());
        }
    }

    @Override
    public void bindData(Object o) {
        // Unchecked cast; any object that is not a FullNewsDetail throws ClassCastException.
        bindData((FullNewsDetail) o);
    }

    @Override
    public void disableSlide(boolean disable) {
        super.disableSlide(disable);
        // Forwards slide disabling to the container only when it supports SlidingControl.
        if (containerFragment != null && containerFragment instanceof SlidingControl) {
            ((SlidingControl) containerFragment).disableSlide(disable);
        }
    }

    @Override
    public boolean enableSkin() {
        // Skin stays enabled unless the content fragment reports otherwise.
        if (contentFragment instanceof SkinEnabledProvider) {
            return ((SkinEnabledProvider) contentFragment).enableSkin();
        }
        return true;
    }

    /**
     * 页面Key，用于准确标识框架VC实例
     */
    @NonNull
    @Override
    public String getChannelPageKey() {
        // Falls back to an empty string so the NonNull contract holds before or without a root
        // fragment.
        return mRootFragment != null ? mRootFragment.getPageKey() : "";
    }

    @Override
    public Item getItem() {
        return mItem;
    }

    @Override
    public ComponentPrefetcher<FullNewsDetail> getPrefetcher() {
        if (component != null) {
            return component.getPrefetcher();
        }
        return null;
    }

    @Override
    public int getStatusBarColor() {
        return statusBarColor == 0 ? super.getStatusBarColor() : statusBarColor;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        // A root fragment supplies its own video page. Otherwise one is made once and tied to this
        // activity's lifecycle through a TabVideoContainerLifecycle observer.
        if (mRootFragment != null) {
            return mRootFragment.getVideoPlayerViewContainer();
        }
        if (videoPlayerViewContainer == null) {
            videoPlayerViewContainer = Services.call(VideoPageFactory.class).create(this);
            getLifecycle().addObserver(new TabVideoContainerLifecycle(videoPlayerViewContainer));
        }
        return videoPlayerViewContainer;
    }

    @Override
    public void init(@Nullable Uri uri) {
        if (component != null) {
            component.init(uri);
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return mLightMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is logged, shown as a toast in debug builds, and ends the
        // activity.
        try {
            parseIntent();
            fragmentCallbacks = new FragmentTraceCallbacks();
            // true registers recursively, so nested fragments are traced too.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);

            // An empty routing url leaves nothing to show, and the else branch finishes the
            // activity.
            String url = RoutingKeyResolver.INSTANCE.resolveRoutingKey(getIntent().getExtras());

            // The layout must exist before fragments are placed into container view resId12.
            setContentView(BaseBizLayouts.activityDetailList);

            if (!TextUtils.isEmpty(url)) {
                containerFragment = QNRouter.requestFromString(this, "/shell")
                        .setContainer(BaseBizDimens.resId12, "shellContainer")
                        .putExtras(getIntent().getExtras())
                        .goForFragmentReturn(true);

                // Added before the content fragment is requested, so an attach during that request
                // reaches onChildFragmentAttached.
                containerFragment.getChildFragmentManager().addFragmentOnAttachListener(this::onChildFragmentAttached);

                // The content fragment uses the same container id with tag "content", routed from
                // the resolved url.
                contentFragment = QNRouter.requestForFragmentUrl(containerFragment, url)
                        .putExtras(getIntent().getExtras())
                        .setContainer(BaseBizDimens.resId12, "content")
                        .goForFragment();
                // Either cast, both, or neither may apply, depending on the fragment's type.
                if (contentFragment instanceof ComponentView) {
                    component = (ComponentView<FullNewsDetail>) contentFragment;
                }
                if (contentFragment instanceof BaseRootComponentFragment) {
                    mRootFragment = (BaseRootComponentFragment) contentFragment;
                }
            } else {
                finish();
            }
        } catch (Throwable throwable) {
            LogUtils.logError("ShellActivity", "页面启动时发生crash：", throwable);
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance()
                        .showDefault("页面启动时发生crash：" + ThrowableUtils.getStackTraceString(throwable));
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }

    public void parseIntent() {
        if (getIntent() == null) {
            return;
        }

        // Null when the extra is absent; getItem then returns null.
        mItem = (Item) getIntent().getSerializableExtra("com.tencent.news.detail");
    }

    @Override
    public void quitActivity() {
        // When the container intercepts, it handles the quit itself with shouldQuitImmediately,
        // and this method returns without finishing or calling LandingRefreshController.
        if (containerFragment instanceof ActivityEventBaseFragment
                && ((ActivityEventBaseFragment) containerFragment).onInterceptActivityQuit()) {
            ((ActivityEventBaseFragment) containerFragment).onActivityQuit(shouldQuitImmediately());
            return;
        }

        // 仅剩当前页面时，先启动首页再延迟退出
        if (ActivityMonitor.isOnlyOneActivity()) {
            // SINGLE_TOP reuses a home instance already on top instead of stacking another one.
            QNRouter.requestFromString(this, "/home")
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .go();
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ShellActivity.super reaches the inherited quitActivity from inside the
                    // anonymous Runnable, 300 ms after home was requested.
                    ShellActivity.super.quitActivity();
                }
            }, 300L);
        } else {
            super.quitActivity();
        }
        // Runs on both the delayed and the immediate quit paths.
        LandingRefreshController.onPageInfoLoaded(this);
    }

    @Override
    public void setCreatePendingTransition() {
        // Both animations must be given; otherwise the inherited transition is used.
        if (inAnimation > -1 && outAnimation > -1) {
            overridePendingTransition(inAnimation, outAnimation);
        } else super.setCreatePendingTransition();
    }

    @Override
    public void setLightMode(boolean isLightMode) {
        this.mLightMode = isLightMode;
        // Re-applies the immersive status bar so the new light-mode value returned by
        // isStatusBarLightMode takes effect.
        ImmersiveHelper.setImmersiveStatusBar((ImmersiveHelper.ImmersiveHost) getActivity());
    }

    @Override
    public void setPrefetcher(ComponentPrefetcher componentPrefetcher) {
        if (component != null) {
            component.setPrefetcher(componentPrefetcher);
        }
    }

    @Override
    public void setStatusBarColor(@ColorInt int color) {
        this.statusBarColor = color;
    }

    @Override
    public boolean shouldForceDayMode() {
        // False unless the content fragment is a ForceModeProvider that asks for it; same rule for
        // night mode.
        return contentFragment instanceof ForceModeProvider && ((ForceModeProvider) contentFragment).shouldForceDayMode();
    }

    @Override
    public boolean shouldForceNightMode() {
        return contentFragment instanceof ForceModeProvider && ((ForceModeProvider) contentFragment).shouldForceNightMode();
    }

    @Override
    public void initTheme() {
        super.initTheme();

        // Without an intent, both animations stay at -1 and no finish transition is set.
        if (getIntent() == null) {
            return;
        }

        inAnimation = getIntent().getIntExtra("in_animation", -1);
        outAnimation = getIntent().getIntExtra("out_animation", -1);
        final int finish_in_anim = getIntent().getIntExtra("finish_enter_anim", -1);
        final int finish_out_anim = getIntent().getIntExtra("finish_exit_anim", -1);
        // The finish transition is set only when both the enter and exit values are given.
        if (finish_in_anim > -1 && finish_out_anim > -1) {
            setFinishPendingTransition(finish_in_anim, finish_out_anim);
        }
    }

    public void bindData(FullNewsDetail resp) {
        if (component != null) {
            component.bindData(resp);
        }
    }

    @Override
    public boolean disableReplace() {
        // Replacement is disabled whenever immersive mode is allowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is called before dispatch with false as the result and after it with the
        // real result, which is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false);
        return ret;
    }

    /**
     * Intentionally empty; loading UI is left to the fragments.
     */
    public void hideLoading() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Neither writes outState nor calls super, so this activity saves no framework state,
     * fragments included.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Ignored; the key always comes from the root fragment.
     */
    @Override
    public void setChannelPageKey(@NonNull String key) {
    }

    /**
     * No-op; errors are not shown at the activity level.
     */
    @Override
    public void showError(int reason, @Nullable String msg) {
    }

    @Override
    public void showLoading() {

    }
}
