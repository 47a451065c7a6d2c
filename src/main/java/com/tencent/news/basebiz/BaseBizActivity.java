/*
 * Base activity for the app's pages. It hands its host interfaces (sliding, immersive bars, share
 * dialog, article, jump source, landing page) to whichever attached fragment implements each one,
 * and keeps per-page state: bound HTTP tasks, exposed ids, lifecycle callbacks, a cached notch
 * holder and a share-dialog flag. onCreate sets up theme, startup work, fold and capture helpers,
 * volume and window-size helpers in a fixed order. The first onResume runs onAfterCreate once, and
 * onDestroy drains callbacks, cancels tasks and releases each helper. Most methods first ask
 * PatchRedirectCenter for a redirector and, if one is returned, hand it the whole call instead of
 * running their own body.
 */
package com.tencent.news.basebiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.TransparentActivityListener;
import com.tencent.news.arch.mvi.presentation.PlaceholderViewModel;
import com.tencent.news.arch.mvi.presentation.ViewModelHost;
import com.tencent.news.audio.api.AudioPlaybackApi;
import com.tencent.news.audiochange.VolumeChangeHelper;
import com.tencent.news.bugfix.CompatFixer;
import com.tencent.news.config.PageJumpFrom.PageJumpFromProvider;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.ExposureKt;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.IExposureJava;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pip.PipManager;
import com.tencent.news.preloader.proxy.PreloadManager;
import com.tencent.news.qnchannel.api.GreyModeHelper;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.MiscRes;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.serivces.ShareCaptureApi;
import com.tencent.news.settings.textsize.TextSizeApi;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.api.capture.CaptureLifecycle;
import com.tencent.news.share.capture.ScreenCaptureHost;
import com.tencent.news.ui.ActivityResultListener;
import com.tencent.news.ui.TouchEventListener;
import com.tencent.news.ui.slidingout.MagicWindowChecker;
import com.tencent.news.ui.slidingout.SlidingBaseFragment;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptScreenManager;
import com.tencent.news.utils.folddevice.FoldDeviceHelper;
import com.tencent.news.utils.folddevice.FoldDeviceHelper.ScreenWidthEvent;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper.ImmersiveHost;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.ReflectUtils;
import com.tencent.news.utils.permission.PermissionDialogs;
import com.tencent.news.utils.permission.PermissionUtils;
import com.tencent.news.utils.platform.MultiWindowUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.platform.ScreenUtils.NotchHolderProvider;
import com.tencent.news.utils.platform.ScreenUtils.NotchScreenHolder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.startup.boot.FrescoBootConfig;
import com.tencent.news.startup.boot.LottieInitializer;
import com.tencent.news.view.dragFloatView.DragFloatViewEvent;
import com.tencent.news.windowsize.WindowSizeDispatcher;
import com.tencent.news.windowsize.WindowSizeOwner;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.Task2;
import com.tencent.renews.network.base.command.TaskBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * The interfaces are mostly met by forwarding to fragment delegates captured in onAttachFragment,
 * with fixed fallback values when no fragment provides the role.
 */
public class BaseBizActivity extends BasePageActivity implements SlidingControl, ScreenCaptureHost, ImmersiveHost, ILifeCycleCallbackEntry, IContextInfoProvider,
        PageJumpFromProvider, ShareDismissListener2, TransparentActivityListener, TaskBinder, IExposureJava, NotchHolderProvider,
        ShareDialogHolder, ActivityLifecycleListener, IArticleProvider, ViewModelHost, WindowSizeOwner {
    /**
     * Holds the most recently attached SlidingBaseFragment. Every slide-related method here is a
     * no-op, or returns a default, while this is null.
     */
    public SlidingBaseFragment slidingFragment;
    /**
     * Set to true when a share dialog is shown. It is cleared by a configuration change or a dialog
     * dismiss, and while true it blocks supportScreenCapture.
     */
    public boolean shareDialogShowing;
    /**
     * Created during onCreate by initFoldDeviceAndCapture. It is reset on each resume, detached on
     * each pause and released in onDestroy.
     */
    public CaptureLifecycle screenCaptureHelper;
    /**
     * Taken from the latest attached fragment that is an ImmersiveHost whose disableReplace
     * returns false; the immersive getters fall back to fixed defaults when this is null.
     */
    public ImmersiveHost immersiveDelegate;
    /**
     * This and the next four fields are each filled by onAttachFragment from the latest attached
     * fragment of the matching type, so a later fragment replaces an earlier one.
     */
    public ShareDialogHolder shareDelegate;
    public PageJumpFromProvider pageJumpSource;
    public AndroidNLeaveListener leaveHandler;
    public ActivityLifecycleListener landingPage;
    public IArticleProvider articleProvider;
    /**
     * Created in the constructor, bound to this activity in onAfterCreate and unregistered in
     * onDestroy.
     */
    public GreyModeBinder channelService;

    /**
     * Created lazily by getContextInfo. If setContextInfo stores null, the next get builds a fresh
     * holder.
     */
    public ContextInfoHolder contextInfo;
    public ActivityResultListener activityResultListener;
    /**
     * Cached result of updateNotchScreen, rebuilt by getNotchScreenHolder whenever
     * notchScreenDirty is set.
     */
    public NotchScreenHolder notchScreenHolder;
    /**
     * Starts true and is set again on every configuration change, so the first read and the first
     * read after a rotation both recompute the notch holder.
     */
    public boolean notchScreenDirty;
    /**
     * Exposure ids already reported for this page. As a set, marking the same id twice keeps one
     * entry.
     */
    public Set<String> exposedIds;
    /**
     * Callbacks registered through registerLifeCycleCallback. They are run and removed in order,
     * from first registered to last, by processLifeCycleDestroy during onDestroy.
     */
    public List<ILifeCycleCallback> lifeCycleCallbacks;
    /**
     * Created on the first bindTask. It is a copy-on-write list, so cancelHttpTask iterates over a
     * snapshot and a finishTask call during that loop cannot throw
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Task2> httpTasks;

    /**
     * Lets onResume run onAfterCreate only on the first resume of this instance.
     */
    public boolean firstResume;

    public VolumeChangeHelper volumeChangeHelper;

    public WindowSizeDispatcher windowSizeDispatcher;

    /**
     * Cached by getRootViewModel after the first lookup.
     */
    public ViewModel rootViewModel;

    public BaseBizActivity() {
        // The redirector is looked up by a class id and a per-method index. When one exists, the
        // constructor returns early, and none of the initial values below are assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        shareDialogShowing = false;
        // The exposure service comes from the service registry at construction, before onCreate,
        // so it already exists when onAfterCreate binds it.
        channelService = Services.call(ExposureServiceFactory.class).create();
        notchScreenDirty = true;
        exposedIds = new HashSet<>();
        lifeCycleCallbacks = new ArrayList<>();
        firstResume = true;
    }

    /**
     * Forwards to the sliding fragment; the interceptor is silently dropped when no sliding
     * fragment has attached yet.
     */
    public void addSlideCaller(SlideInterceptor slideInterceptor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, slideInterceptor);
            return;
        }
        if (slidingFragment != null) {
            slidingFragment.addSlideCaller(slideInterceptor);
        }
    }

    @Override
    public void bindTask(Task2 task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, task);
            return;
        }
        if (httpTasks == null) {
            httpTasks = new CopyOnWriteArrayList<>();
        }
        httpTasks.add(task);
    }

    /**
     * Called from onDestroy. It calls run2 on every task still bound, then empties the list, so a
     * second call finds nothing to do.
     */
    public final void cancelHttpTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        // A null list means bindTask was never called, and an empty one means every task already
        // finished.
        if (httpTasks == null || httpTasks.isEmpty()) {
            return;
        }
        for (Task2 task : httpTasks) {
            task.run2();
        }
        httpTasks.clear();
    }

    @Override
    public void disableSlide(boolean disable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, this, disable);
            return;
        }
        if (slidingFragment != null) {
            slidingFragment.disableSlide(disable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, ev);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        TouchEventListener listener = touchEventListener;
        if (listener != null) {
            listener.onDispatchTouchEvent(ev);
        }

        // The mini bar is looked up from the activity's value store and receives the event only if
        // it implements the basebiz TouchEventListener, which is a different type from the
        // touchEventListener field.
        final Object miniBar = getValue(DataKey.AUDIO_MINI_BAR);
        if (miniBar instanceof com.tencent.news.basebiz.TouchEventListener) {
            ((com.tencent.news.basebiz.TouchEventListener) miniBar).dispatchTouchEvent(ev);
        }

        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        try {
            super.finish();
        } catch (RuntimeException e) {
            LogFacade.errorWithThrowable("finish failed", toString(), e);
            SLog.logException(e);
        }
    }

    @Override
    public void finishTask(Task2 task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, task);
            return;
        }
        if (httpTasks == null || httpTasks.isEmpty()) {
            return;
        }
        httpTasks.remove(task);
    }

    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 42);
        if (redirector != null) {
            return (ContextInfoHolder) redirector.redirect((short) 42, this);
        }
        if (contextInfo == null) {
            contextInfo = new ContextInfoHolder();
        }
        return contextInfo;
    }

    /**
     * Lazily recreates the set if it was nulled, so hasExposed and setHasExposed always have a set
     * to work on.
     */
    public final Set<String> getExposedMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 29);
        if (redirector != null) {
            return (Set<String>) redirector.redirect((short) 29, this);
        }
        if (exposedIds == null) {
            exposedIds = new HashSet<>();
        }
        return exposedIds;
    }

    @Override
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 60);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 60, this);
        }
        return articleProvider != null ? articleProvider.getItem() : null;
    }

    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 61);
        if (redirector != null) {
            return (String) redirector.redirect((short) 61, this);
        }
        // Same delegation as getItem, with null when no article provider is attached.
        return articleProvider != null ? articleProvider.getNewsChannel() : null;
    }

    @Nullable
    @Override
    public NotchScreenHolder getNotchScreenHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 27);
        if (redirector != null) {
            return (NotchScreenHolder) redirector.redirect((short) 27, this);
        }
        if (notchScreenHolder == null || notchScreenDirty) {
            notchScreenHolder = updateNotchScreen();
            notchScreenDirty = false;
        }
        return notchScreenHolder;
    }

    @Override
    public String getPageJumpFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        return pageJumpSource != null ? pageJumpSource.getPageJumpFrom() : "";
    }

    @Override
    public ViewModel getRootViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 74);
        if (redirector != null) {
            return (ViewModel) redirector.redirect((short) 74, this);
        }
        if (rootViewModel == null) {
            rootViewModel = new ViewModelProvider(this).get(PlaceholderViewModel.class);
        }
        return rootViewModel;
    }

    @Override
    public CaptureLifecycle getScreenCaptureHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 37);
        if (redirector != null) {
            return (CaptureLifecycle) redirector.redirect((short) 37, this);
        }
        return screenCaptureHelper;
    }

    /**
     * Null when no attached fragment holds a share dialog; callers here always null-check the
     * result.
     */
    @Override
    public ShareDialog getShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 26);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 26, this);
        }
        return shareDelegate != null ? shareDelegate.getShareDialog() : null;
    }

    @Override
    public int getStatusBarColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 51);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 51, this);
        }
        return immersiveDelegate != null ? immersiveDelegate.getStatusBarColor() : 0;
    }

    @Nullable
    public VolumeChangeHelper getVolumeChangeHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 75);
        if (redirector != null) {
            return (VolumeChangeHelper) redirector.redirect((short) 75, this);
        }
        return volumeChangeHelper;
    }

    @NonNull
    @Override
    public WindowSizeDispatcher getWindowSizeChangedDispatcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 76);
        if (redirector != null) {
            return (WindowSizeDispatcher) redirector.redirect((short) 76, this);
        }
        return windowSizeDispatcher;
    }

    @Override
    public boolean hasExposed(String exposureId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this, exposureId);
        }
        return getExposedMap().contains(exposureId);
    }

    /**
     * Runs from onCreate. The helper is started here and stopped in onDestroy.
     */
    public final void initVolumeHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        volumeChangeHelper = new VolumeChangeHelper(this);
        volumeChangeHelper.start();
    }

    /**
     * Runs last in onCreate. onConfigurationChanged and onDestroy use the dispatcher built here.
     */
    public final void initWindowHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        windowSizeDispatcher = new WindowSizeDispatcher(this);
    }

    @Override
    public boolean isFullScreenMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, this);
        }
        return immersiveDelegate != null ? immersiveDelegate.isFullScreenMode() : true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 46);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 46, this);
        }
        return immersiveDelegate != null && immersiveDelegate.isImmersiveEnabled();
    }

    @Override
    public boolean isInImmersiveBlackList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 45);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 45, this);
        }
        return ImmersiveHelper.isInImmersiveBlackList();
    }

    /**
     * Evaluated fresh from the current resource configuration on each call.
     */
    public boolean isInMagicWindowMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 77);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 77, this);
        }
        return MagicWindowChecker.isInMagicWindowMode(getResources().getConfiguration());
    }

    @Override
    public boolean isLandingPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 73);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 73, this);
        }
        return landingPage != null && landingPage.isLandingPage();
    }

    @Override
    public boolean isNavigationBarDarkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, this);
        }
        return immersiveDelegate != null && immersiveDelegate.isNavigationBarDarkMode();
    }

    @Override
    public boolean isSlideDisable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 56);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 56, this);
        }
        if (slidingFragment != null) {
            return slidingFragment.isSlideDisable();
        }
        return false;
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 47);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 47, this);
        }
        return immersiveDelegate != null && immersiveDelegate.isStatusBarLightMode();
    }

    @Override
    public boolean isSupportTitleBarImmersive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 53);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 53, this);
        }
        return immersiveDelegate == null || immersiveDelegate.isSupportTitleBarImmersive();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 78);
        if (redirector != null) {
            // Calls with four or more arguments pass them to the redirector boxed in an Object
            // array.
            redirector.redirect((short) 78, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = activityResultListener;
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Activity create 生命后期，Activity 销毁之前
     */
    @CallSuper
    public void onAfterCreate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        GreyModeHelper.bind(channelService, this);
    }

    /**
     * Reached from onStop while in multi-window mode and from onTransparentActivityCreate; it does
     * nothing unless a fragment registered as the leave handler.
     */
    public void onAndroidNActivityLeave() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (leaveHandler != null) {
            leaveHandler.onAndroidNActivityLeave();
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, fragment);
            return;
        }
        super.onAttachFragment(fragment);
        if (fragment instanceof SlidingBaseFragment) {
            slidingFragment = (SlidingBaseFragment) fragment;
        }
        // A fragment whose disableReplace returns true is not allowed to take over the immersive
        // role.
        if (fragment instanceof ImmersiveHost && !((ImmersiveHost) fragment).disableReplace()) {
            immersiveDelegate = (ImmersiveHost) fragment;
        }
        if (fragment instanceof ShareDialogHolder) {
            shareDelegate = (ShareDialogHolder) fragment;
        }
        if (fragment instanceof PageJumpFromProvider) {
            pageJumpSource = (PageJumpFromProvider) fragment;
        }
        if (fragment instanceof ActivityLifecycleListener) {
            landingPage = (ActivityLifecycleListener) fragment;
        }
        if (fragment instanceof AndroidNLeaveListener) {
            leaveHandler = (AndroidNLeaveListener) fragment;
        }
        if (fragment instanceof IArticleProvider) {
            articleProvider = (IArticleProvider) fragment;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, newConfig);
            return;
        }
        if (shareDialogShowing) {
            shareDialogShowing = false;
            ShareDialog shareDialog = getShareDialog();
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }

        ScreenUtils.setMultiWindowCache(ScreenUtils.isInMultiWindowMode2(this));
        super.onConfigurationChanged(newConfig);

        MultiWindowUtil.applyMultiWindowFix(this);

        // Only marks the holder stale; the insets are read again lazily on the next
        // getNotchScreenHolder call.
        notchScreenDirty = true;
        windowSizeDispatcher.refreshWindowSize();

        handleFoldDeviceChange(newConfig);

        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, savedInstanceState);
            return;
        }
        initTheme();
        super.onCreate(savedInstanceState);
        initStartup();
        initFoldDeviceAndCapture();
        initVolumeHelper();
        initWindowHelper();
    }

    @Override
    public View onCreateView(String name, @NonNull final Context context, @NonNull final AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 67);
        if (redirector != null) {
            return (View) redirector.redirect((short) 67, this, name, context, attrs);
        }
        if (name.equals("fragment")) {
            return super.onCreateView(name, context, attrs);
        }

        TextSizeApi textSizeApi = Services.call(TextSizeApi.class);

        return textSizeApi.getLayoutFactory().onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        ReflectUtils.clearTextCaches();
        super.onDestroy();
        processLifeCycleDestroy();
        if (screenCaptureHelper != null) {
            screenCaptureHelper.release();
        }

        cancelHttpTask();
        Services.call(AudioPlaybackApi.class).pause();
        CompatFixer.fixSemClipboardContext();

        // The popup manager is fetched from the value store and, when present, every popup it
        // tracks is dismissed so none outlives the activity.
        if (getValue(DataKey.POPUP_MANAGER) != null) {
            ((PopupManager) getValue(DataKey.POPUP_MANAGER)).dismissAll();
        }

        if (channelService != null) {
            channelService.unRegister();
        }

        if (windowSizeDispatcher != null) {
            windowSizeDispatcher.release();
        }

        if (volumeChangeHelper != null) {
            volumeChangeHelper.stop();
        }
    }

    @Override
    public void onDlgdismiss(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, dialogInterface);
            return;
        }
        shareDialogShowing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, this, keyCode, event);
        }
        PipManager.dispatchKeyEvent(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this, keyCode, event);
        }
        boolean ret;
        try {
            ret = super.onKeyUp(keyCode, event);
        } catch (IllegalStateException e) {
            finish();
            if (AppUtil.isDebugMode()) throw e;
            ret = false;
        }
        return ret;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, isInMultiWindowMode);
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        ScreenUtils.cacheActivitySize(this);
        ScreenUtils.setMultiWindowCache(isInMultiWindowMode);
    }

    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, intent);
            return;
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onPause();
        screenCaptureHelper.detach();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, isInPictureInPictureMode);
            return;
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        ShareDialog shareDialog = getShareDialog();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, Integer.valueOf(requestCode), permissions, grantResults});
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onResume();
        if (firstResume) {
            firstResume = false;
            onAfterCreate();
        }

        screenCaptureHelper.reset();
        PermissionDialogs.dismissTipPopup();
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onStop();
        if (ScreenUtils.isInMultiWindowMode2(this)) {
            onAndroidNActivityLeave();
        }

        PermissionDialogs.dismissPermissionDialog();
    }

    @Override
    public void onTransparentActivityCreate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        onAndroidNActivityLeave();
    }

    /**
     * Reads a string attribute from the current theme. If the attribute is empty or missing, the
     * theme stays as it is; otherwise its value is compared with a string resource to choose the
     * replacement theme.
     */
    public final void parseActivityTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 71);
        if (redirector != null) {
            redirector.redirect((short) 71, this);
            return;
        }
        final TypedValue value = new TypedValue();
        getTheme().resolveAttribute(MiscRes.miscId, value, true);

        // TypedValue.string is a CharSequence, so it is checked for emptiness here and compared
        // with contentEquals below.
        if (StringUtil.isEmpty(value.string)) {
            return;
        }

        // 主题标记匹配时换用替代主题
        if (AppUtil.getString5(ResStrings.nightStyleId).contentEquals(value.string)) {
            setTheme(ResourceIdSubset.replacementTheme);
        }
    }

    /**
     * Each callback is removed from the list before its onDestroy is called, and the loop runs
     * until the list is empty. Null entries are skipped.
     */
    public void processLifeCycleDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
            return;
        }
        while (lifeCycleCallbacks.size() > 0) {
            ILifeCycleCallback iLifeCycleCallback = lifeCycleCallbacks.remove(0);
            if (iLifeCycleCallback != null) {
                iLifeCycleCallback.onDestroy();
            }
        }
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback iLifeCycleCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, iLifeCycleCallback);
            return;
        }
        if (iLifeCycleCallback != null && !lifeCycleCallbacks.contains(iLifeCycleCallback)) {
            lifeCycleCallbacks.add(iLifeCycleCallback);
        }
    }

    /**
     * Forwards to the sliding fragment, or ignores the call when none is attached.
     */
    public void removeSlideCaller(SlideInterceptor slideInterceptor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, slideInterceptor);
            return;
        }
        if (slidingFragment != null) {
            slidingFragment.removeSlideCaller(slideInterceptor);
        }
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, contextInfo);
            return;
        }
        this.contextInfo = contextInfo;
    }

    /**
     * Only one listener is kept; it is called from dispatchTouchEvent before normal dispatch.
     */
    public TouchEventListener touchEventListener;

    /**
     * Replaces any earlier listener rather than adding another one.
     */
    public void setDispatchTouchEventListener(@NonNull TouchEventListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, this, listener);
            return;
        }
        touchEventListener = listener;
    }

    @Override
    public void setHasExposed(String exposureId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, exposureId);
            return;
        }
        getExposedMap().add(exposureId);
    }

    @Override
    public void setImmersiveNavigationBarDarkMode(boolean darkMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, darkMode);
            return;
        }
        if(immersiveDelegate != null) {
            immersiveDelegate.setImmersiveNavigationBarDarkMode(darkMode);
        }
    }

    @Override
    public void setImmersiveStatusBarLightMode(boolean lightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, lightMode);
            return;
        }
        if (immersiveDelegate != null) {
            immersiveDelegate.setImmersiveStatusBarLightMode(lightMode);
        }
    }

    /**
     * Forwards the dim-mask setting to the sliding fragment, or ignores it when none is attached.
     */
    public void setNeedDimMaskView(boolean needDimMaskView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, needDimMaskView);
            return;
        }
        if (slidingFragment != null) {
            slidingFragment.setNeedDimMaskView(needDimMaskView);
        }
    }

    /**
     * Replaces any earlier listener; onActivityResult notifies only the latest one.
     */
    public void setOnActivityResultListener(@NonNull ActivityResultListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 79);
        if (redirector != null) {
            redirector.redirect((short) 79, this, listener);
            return;
        }
        activityResultListener = listener;
    }

    /**
     * Without a sliding fragment the page asks to quit immediately (true).
     */
    public boolean shouldQuitImmediately() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        if (slidingFragment != null) {
            return slidingFragment.shouldQuitImmediately();
        }
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this, intent);
            return;
        }
        PreloadManager.preloadForIntent(intent);

        PipManager.clearNewTaskFlag(intent);
        super.startActivity(intent);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, this, intent, requestCode);
            return;
        }
        PipManager.clearNewTaskFlag(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, fragment, intent, Integer.valueOf(requestCode), options);
            return;
        }
        PreloadManager.preloadForIntent(intent);
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    @Override
    public boolean supportScreenCapture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 38);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 38, this);
        }
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !MultiWindowUtil.isInMultiWindow(this)
                && !shareDialogShowing;
    }

    /**
     * Window insets are read only on API 23 and above and only when a content view exists;
     * otherwise null is passed to the helper that builds the holder.
     */
    public final NotchScreenHolder updateNotchScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 28);
        if (redirector != null) {
            return (NotchScreenHolder) redirector.redirect((short) 28, this);
        }
        View rootView = ViewUtils.getActivityContentView(this);
        WindowInsets windowInsets = Build.VERSION.SDK_INT >= 23 && rootView != null ? rootView.getRootWindowInsets() : null;
        return ScreenUtils.getNotchHolderFromInsets(windowInsets);
    }

    /**
     * Runs before super.onCreate: the theme is chosen first, and the current top activity is then
     * notified if this one opens in multi-window mode.
     */
    public void initTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        parseActivityTheme();
        notifyTopActivityTransparent();
    }

    /**
     * Sets a translucent pixel format on the window and starts image loading (Fresco) and
     * animation (Lottie) initialisation, all after super.onCreate.
     */
    public final void initStartup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        FrescoBootConfig.initFresco();
        LottieInitializer.initLottie();
    }

    /**
     * Outside multi-window mode this returns at once. Otherwise the activity that ActivityMonitor
     * reports as current gets onTransparentActivityCreate, if it implements the listener.
     */
    public final void notifyTopActivityTransparent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, this);
            return;
        }
        if (!ScreenUtils.isInMultiWindowMode2(this)) {
            return;
        }
        Activity activity = ActivityMonitor.getCurrentActivity();
        if (activity instanceof TransparentActivityListener) {
            TransparentActivityListener activityListener = (TransparentActivityListener) activity;
            activityListener.onTransparentActivityCreate();
        }
    }

    /**
     * 初始化折叠屏相关逻辑与截屏辅助对象
     */
    public final void initFoldDeviceAndCapture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        FoldDeviceHelper.register(this);
        screenCaptureHelper = Services.call(ShareCaptureApi.class).getShareCapture(this);
    }

    /**
     * Acts only when the smallest screen width changed. It then re-caches the activity size,
     * publishes a list write-back event, a screen-width event and a drag-float event on the bus,
     * and logs the new screen info.
     */
    public final void handleFoldDeviceChange(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, newConfig);
            return;
        }
        // 屏幕宽度变化后通知相关模块
        if (FoldDeviceHelper.isSmallestWidthChanged(newConfig)) {
            ScreenUtils.cacheActivitySize(this);
            RxBus.getDefault().publish(ListWriteBackEvent.create(9527003));
            RxBus.getDefault().publish(new ScreenWidthEvent());
            RxBus.getDefault().publish(new DragFloatViewEvent());
            AdaptScreenManager.getInstance().logScreenInfo("smallWidthChange");
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, new Object[]{this, intent, Integer.valueOf(requestCode), options});
            return;
        }
        PipManager.clearNewTaskFlag(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, new Object[]{this, Boolean.valueOf(isInPictureInPictureMode), newConfig});
            return;
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        ShareDialog shareDialog = getShareDialog();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, intent, options);
            return;
        }
        PipManager.clearNewTaskFlag(intent);
        super.startActivity(intent, options);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public Activity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 39);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 39, this);
        }
        return this;
    }

    @Override
    public Map getAutoReportData() {
        return ExposureKt.getExtraMap(this);
    }

    @Override
    public Map getBaseReportData() {
        return ExposureKt.getReportMap(this);
    }

    @Override
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 54);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 54, this);
        }
        return this;
    }

    @Override
    public String getExposureKey() {
        // The exposure key is computed by the shared helper from this activity.
        return ExposureKt.getExposureId(this);
    }

    @Override
    public Map getFullReportData() {
        return ExposureKt.getExposureMap(this);
    }

    @Override
    public void onDlgShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24306, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this);
            return;
        }
        // Marks the share dialog as showing until it is dismissed or the configuration changes.
        shareDialogShowing = true;
    }

    @Override
    public void triggerOnce(String exposureId, Function0 exposureAction) {
        ExposureKt.exposeOnce(this, exposureId, exposureAction);
    }
}
