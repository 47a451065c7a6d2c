/*
 * Base activity that plugs each screen into theme, share dialog, screen capture, window-size,
 * volume, grey-mode and reporting helpers during onCreate and later lifecycle callbacks, and
 * releases them in onDestroy. Most methods first ask PatchRedirectCenter for a redirector under
 * their own index; when one is returned, the call is handed to it and the method's own body is
 * skipped. Work that must wait until the page is first visible runs on the first onResume through
 * the mPendingAfterCreate flag. Both setContentView overloads arrange a one-time whenUIReady call
 * through GlobalLayoutUiReadyListener, UiReadyIdleHandler and UiReadyRunnable. Tasks bound with
 * bindTask and ILifeCycleCallback entries are kept in lists that onDestroy drains, and a key/value
 * map lets other components share objects (an audio mini bar, a popup manager) that touch
 * dispatch, panel slides and teardown look up.
 */
package com.tencent.news.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.tencent.news.autoreport.api.BarModeHost;
import com.tencent.news.basebiz.BaseBizIds;
import com.tencent.news.basebiz.BaseBizLayouts;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.basebiz.SlideOffsetListener;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.bugfix.CompatFixer;
import com.tencent.news.config.PageJumpFrom;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.ExposureKt;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.IExposureJava;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.qq.QqLoginHelper;
import com.tencent.news.pip.PipManager;
import com.tencent.news.preloader.proxy.PreloadManager;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnchannel.api.GreyModeHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.res.MiscRes;
import com.tencent.news.res.ResStrings;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.rx.RxBus;
import com.tencent.news.serivces.ShareCaptureApi;
import com.tencent.news.settings.textsize.TextSizeApi;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.ShareDialogImpl;
import com.tencent.news.share.ShareDialogProvider;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.api.capture.CaptureLifecycle;
import com.tencent.news.share.capture.ScreenCaptureHost;
import com.tencent.news.skin.core.SkinEnabledProvider;
import com.tencent.news.startup.boot.FrescoBootConfig;
import com.tencent.news.startup.boot.LottieInitializer;
import com.tencent.news.ui.debug.DebugApi;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.tips.TipTouchDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.adapt.AdaptScreenManager;
import com.tencent.news.utils.folddevice.FoldDeviceHelper;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.immersive.ImmersiveModeListener;
import com.tencent.news.utils.lang.ReflectUtils;
import com.tencent.news.utils.permission.PermissionDialogs;
import com.tencent.news.utils.permission.PermissionUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.MultiWindowUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.view.dragFloatView.DragFloatViewEvent;
import com.tencent.news.windowsize.WindowSizeDispatcher;
import com.tencent.news.windowsize.WindowSizeOwner;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.Task2;
import com.tencent.renews.network.base.command.TaskBinder;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

public abstract class BaseActivity extends SlidingBaseActivity implements ScreenCaptureHost, HttpRecvListener, ThemeSettingsHelper.ThemeObserver, ImageLoadCallback, ILifeCycleCallbackEntry, UserOperationRecorder.OperationRecorderListener, IContextInfoProvider, PageJumpFrom.PageJumpFromProvider, ShareDismissListener2, TransparentActivityListener, TaskBinder, IExposureJava, BarModeHost, ScreenUtils.NotchHolderProvider, ShareDialogHolder, SkinEnabledProvider, ImmersiveModeListener, ViewModelHost, DataStore, WindowSizeOwner {
    private static final String TAG = "BaseActivity";
    /**
     * Single optional listener; setOnActivityResultListener replaces any earlier one, and
     * onActivityResult forwards every result to it after the superclass has handled that result.
     */
    private ActivityResultListener activityResultListener;
    /**
     * Sees every touch event near the start of dispatchTouchEvent, including a pointer-down that
     * the disablePointer flag later swallows before the superclass gets it.
     */
    private TouchEventListener dispatchTouchEventListener;
    /**
     * Tasks registered through bindTask, created on first use and pruned by finishTask; onDestroy
     * runs each remaining one through cancelHttpTask. A copy-on-write list iterates over a
     * snapshot, so a removal during that loop cannot throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Task2> mCancelList;
    private ContextInfoHolder mContextInfo;
    /**
     * True only when the launching intent carries the extra "forbidSkin" with the exact value "1";
     * enableSkin reports the inverse.
     */
    private boolean mForbidSkin;
    private TipTouchDispatcher mGlobalTipHelper;

    /**
     * Source page read from the intent extra "key_pageJumpFrom" in onCreate; it stays null when
     * absent, and getPageJumpFrom turns null into an empty string.
     */
    @PageJumpFrom
    private String mPageJumpFrom;
    /**
     * Wall-clock time of the latest onResume, used as the start point for getResumedDuration; it
     * is 0 until the first resume.
     */
    private long mResumeTimeMillis;
    public ShareDialog mShareDialog;
    public ViewModel mViewModel;
    private VolumeChangeHelper mVolumeChangeHelper;
    /**
     * Monotonic elapsedRealtime stamp of the latest onResume, so unlike mResumeTimeMillis it does
     * not move when the device clock is changed.
     */
    public long mWhenResume;
    private WindowSizeDispatcher mWindowSizeChangedDispatcher;
    /**
     * Cached result of updateNotchScreen; getNotchScreenHolder recomputes it when it is null or
     * when needUpdateNotchScreen is set.
     */
    private ScreenUtils.NotchScreenHolder notchScreenHolder;
    public CaptureLifecycle screenCaptureHelper;
    public ThemeSettingsHelper themeSettingsHelper;
    /**
     * Callbacks with no nulls and no duplicates (see registerLifeCycleCallback);
     * processLifeCycleDestroy empties it during onDestroy.
     */
    private List<ILifeCycleCallback> mLifeCycleCallback;
    /**
     * Package-private so GlobalLayoutUiReadyListener can read and set it; once true, later
     * global-layout listeners schedule no further UI-ready triggers, even when setContentView is
     * called again.
     */
    boolean onGlobalLayoutCalled;
    /**
     * Makes whenUIReady run at most once, although both UiReadyIdleHandler and UiReadyRunnable
     * call invokeUIready.
     */
    private boolean uiReadyInvoked;
    /**
     * Exposure keys already reported, queried by hasExposed and filled by setHasExposed through
     * getExposedMap.
     */
    private Set<String> hasNewExposed;
    /**
     * Created in the constructor, bound to this activity in onAfterCreate and unregistered in
     * onDestroy.
     */
    private GreyModeBinder mGreyModeBinder;
    /**
     * When true, a second-pointer-down event is not passed on to the superclass;
     * dispatchTouchEvent clears it at the start of every new gesture.
     */
    private boolean disablePointer;
    /**
     * Set at the end of onCreate and cleared by the first onResume that follows, so onAfterCreate
     * runs once per creation and only after the page has resumed.
     */
    private boolean mPendingAfterCreate;
    /**
     * True between onResume and onPause; it is cleared before super.onPause so code running inside
     * that call already sees the page as hidden.
     */
    private boolean mIsPageShowing;
    /**
     * While true, supportScreenCapture returns false; onDlgdismiss clears it, and
     * onConfigurationChanged clears it and closes the share dialog.
     */
    public boolean isScreenCaptureDialogShow;
    /**
     * Starts true so the first getNotchScreenHolder call computes the holder; each configuration
     * change sets it again.
     */
    private boolean needUpdateNotchScreen;
    /**
     * Backing map for the DataStore getValue/setValue pair, keyed by DataKey; a missing key reads
     * as null.
     */
    private Map<DataKey, Object> activityMap;

    public BaseActivity() {
        // A hotfix patch may take over any method here through its redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The redirect path returns before these assignments, so in that case every field below
        // keeps its Java default of null or false.
        themeSettingsHelper = null;
        mLifeCycleCallback = new ArrayList<>();
        onGlobalLayoutCalled = false;
        uiReadyInvoked = false;
        hasNewExposed = new HashSet<>();
        // The grey-mode binder is obtained at construction time, before onCreate, so
        // ExposureServiceFactory must already be registered with Services by then.
        mGreyModeBinder = Services.call(ExposureServiceFactory.class).create();
        disablePointer = false;
        mPendingAfterCreate = false;
        mIsPageShowing = false;
        isScreenCaptureDialogShow = false;
        needUpdateNotchScreen = true;
        activityMap = new HashMap<>();
    }

    /**
     * Called from each onStart. Only pages whose getCurrentItemPageType is "second_timeline"
     * (event "second_timeline_exp") or "detail" (event "detail_exp") report; the base
     * implementation returns "", so nothing is sent unless a subclass overrides it.
     */
    private void beaconReportExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        String eventName;
        if ("second_timeline".equals(getCurrentItemPageType())) {
            eventName = "second_timeline_exp";
        } else if (!"detail".equals(getCurrentItemPageType())) {
            return;
        } else {
            eventName = "detail_exp";
        }
        Item operationArticle = getOperationArticle();
        // With no article the comment count is sent as 0, and withItem receives null.
        new BeaconEventBuilder(eventName).withItem(operationArticle).withChannel(getOperationChannelId()).put2("comment_num", operationArticle == null ? 0L : operationArticle.getCommentNumLong()).report();
        reportBeaconDebug(operationArticle);
    }

    /**
     * Called from onDestroy: runs run2 on every task still bound and then empties the list, so
     * tasks that finishTask already removed are not touched. A null or empty list returns at once.
     */
    private void cancelHttpTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this);
            return;
        }
        CopyOnWriteArrayList<Task2> cancelList = this.mCancelList;
        if (cancelList == null || cancelList.isEmpty()) {
            return;
        }
        Iterator<Task2> iterator = this.mCancelList.iterator();
        while (iterator.hasNext()) {
            iterator.next().run2();
        }
        this.mCancelList.clear();
    }

    /**
     * Dropping the reference means the next getShareDialog call builds a new dialog instead of
     * reusing the dismissed one.
     */
    private void dismissDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 102);
        if (redirector != null) {
            redirector.redirect((short) 102, this);
            return;
        }
        ShareDialog shareDialog = this.mShareDialog;
        if (shareDialog != null) {
            shareDialog.dismiss();
            this.mShareDialog = null;
        }
    }

    /**
     * Re-creates the set if it is null, which is the case when the constructor's redirect path
     * skipped its initialisation.
     */
    private Set<String> getExposedMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 85);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 85, this);
        }
        if (this.hasNewExposed == null) {
            this.hasNewExposed = new HashSet<>();
        }
        return this.hasNewExposed;
    }

    /**
     * Started during onCreate and stopped in onDestroy.
     */
    private void initVolumeHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        VolumeChangeHelper volumeChangeHelper = new VolumeChangeHelper(this);
        this.mVolumeChangeHelper = volumeChangeHelper;
        volumeChangeHelper.start();
    }

    /**
     * The dispatcher is refreshed on configuration changes and released in onDestroy.
     */
    private void initWindowHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.mWindowSizeChangedDispatcher = new WindowSizeDispatcher(this);
    }

    // Calls whenUIReady() only the first time.
    final void invokeUIready() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (this.uiReadyInvoked) {
            return;
        }
        // The flag is set before whenUIReady runs, so a nested call made from inside whenUIReady
        // also returns early.
        this.uiReadyInvoked = true;
        whenUIReady();
    }

    /**
     * Runs before super.onCreate so that any theme switch happens before the window and views are
     * created. It resolves MiscRes.miscId in the current theme and switches to
     * ResourceIdSubset.nightStyle only when that attribute's string equals the string resource
     * ResStrings.nightStyleId.
     */
    private void parseActivityTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this);
            return;
        }
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(MiscRes.miscId, typedValue, true);
        // A missing attribute or one without a string value leaves the manifest theme in place.
        if (StringUtil.isEmpty(typedValue.string)) {
            return;
        }
        if (AppUtil.getString(ResStrings.nightStyleId).contentEquals(typedValue.string)) {
            setTheme(ResourceIdSubset.nightStyle);
        }
    }

    /**
     * Reads the two common extras once, from onCreate only; onNewIntent does not call it again.
     * With a null intent both fields keep their current values, and any exception is caught and
     * logged by onCreate.
     */
    private void parseCommonIntentParam() throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("key_pageJumpFrom");
            this.mPageJumpFrom = stringExtra;
            if (!StringUtil.isEmpty(stringExtra)) {
                // The start of the page is logged only when a source was passed.
                LogFacade.warnMessage("BaseActivity", "\u542f\u52a8\u9875\u9762:" + getOperationPageType() + ", pageJumpFrom:" + this.mPageJumpFrom);
            }
            // A missing extra or any value other than exactly "1" leaves skins enabled.
            this.mForbidSkin = "1".equals(getIntent().getStringExtra("forbidSkin"));
        }
    }

    /**
     * Subscribes to FoldDeviceHelper.ScreenWidthEvent on RxBus, which onConfigurationChanged
     * publishes when the smallest width changes, and turns every event into a call to the
     * onSmallestScreenWidthChanged hook.
     */
    private void registerSmallestScreenSub() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // bindUntilEvent(DESTROY) ends the subscription in onDestroy, so the anonymous Action1,
        // which holds BaseActivity.this, is not kept reachable by the bus afterwards.
        RxBus.getDefault().toObservable(FoldDeviceHelper.ScreenWidthEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(24539, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, BaseActivity.this);
                }
            }

            @Override
            public void call(Object event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24539, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                onScreenWidthEvent((FoldDeviceHelper.ScreenWidthEvent) event);
            }

            public void onScreenWidthEvent(FoldDeviceHelper.ScreenWidthEvent screenWidthEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24539, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, screenWidthEvent);
                    return;
                }
                BaseActivity.this.onSmallestScreenWidthChanged();
            }
        });
    }

    /**
     * Sends an extra "comment_monitor" beacon only when the comment count is above one million: a
     * count of 1,000,000 is not reported, while 1,000,001 is.
     */
    private void reportBeaconDebug(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, item);
            return;
        }
        if (item == null || item.getCommentNumLong() <= 1000000L) {
            return;
        }
        new BeaconEventBuilder("comment_monitor").put2("comment_num", item.getCommentNumLong()).report();
    }

    /**
     * Called by both setContentView overloads before the base layout is installed, so the first
     * layout pass of that content fires the listener. If getDecorView throws, the exception is
     * swallowed and no UI-ready trigger is scheduled for this call.
     */
    private void scheduleInvokeUIReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        View view = null;
        try {
            view = getWindow().getDecorView();
        } catch (Exception ignored) {
        }
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutUiReadyListener(this, view));
        }
    }

    /**
     * Window insets are read only on API 23 and later and when a content view exists; otherwise
     * getNotchHolderFromInsets receives null.
     */
    private ScreenUtils.NotchScreenHolder updateNotchScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 84);
        if (redirector != null) {
            return (ScreenUtils.NotchScreenHolder) redirector.redirect((short) 84, this);
        }
        View contentView = getContentView();
        return ScreenUtils.getNotchHolderFromInsets((Build.VERSION.SDK_INT < 23 || contentView == null) ? null : contentView.getRootWindowInsets());
    }

    /**
     * Runs on every onStart; it is also the ThemeSettingsHelper.ThemeObserver callback for which
     * registerActivityIntoStack registers this activity. It reapplies immersive mode according to
     * isImmersiveEnabled.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        setEnableImmersiveMode(isImmersiveEnabled());
    }

    /**
     * The list is created on first use; finishTask removes a task, and onDestroy runs run2 on
     * whatever is left.
     */
    @Override
    public void bindTask(Task2 task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, this, task);
            return;
        }
        if (this.mCancelList == null) {
            this.mCancelList = new CopyOnWriteArrayList<>();
        }
        this.mCancelList.add(task);
    }

    /**
     * Called in onCreate and by getShareDialog. When DeviceBrandUtil.isEnabled() is true a plain
     * ShareDialogImpl is returned; otherwise the ShareDialogProvider service builds the dialog for
     * this activity.
     */
    public ShareDialog createShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 53);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 53, this);
        }
        if (DeviceBrandUtil.isEnabled()) {
            return new ShareDialogImpl();
        }
        return Services.call(ShareDialogProvider.class).createShareDialog(this, 1);
    }

    /**
     * The flag set here lasts only until the next gesture starts, because dispatchTouchEvent
     * resets it to false on every action code 0.
     */
    public void disablePointer(boolean disablePointer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, disablePointer);
            return;
        }
        this.disablePointer = disablePointer;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        TouchEventListener touchEventListener = this.dispatchTouchEventListener;
        if (touchEventListener != null) {
            touchEventListener.onDispatchTouchEvent(motionEvent);
        }
        Object value = getValue(DataKey.AUDIO_MINI_BAR);
        if (value instanceof com.tencent.news.basebiz.TouchEventListener) {
            ((com.tencent.news.basebiz.TouchEventListener) value).dispatchTouchEvent(motionEvent);
        }
        TipTouchDispatcher.dispatchTouchEvent(this.mGlobalTipHelper, motionEvent);
        // Masking with 255 keeps only the action code and drops the pointer-index bits, so a
        // second finger going down yields 5 whichever pointer index it has.
        int action = motionEvent.getAction() & 255;
        // Action code 0 begins a new gesture. Example: disablePointer(true) is called mid-gesture,
        // and a second finger is then swallowed; after all fingers lift, the next first touch
        // clears the flag, so a second finger in that gesture is passed on.
        if (action == 0) {
            disablePointer(false);
        }
        // A second pointer going down is swallowed while pointers are disabled.
        boolean blocked = action == 5 && this.disablePointer;
        boolean handled = false;
        if (!blocked) {
            // Services.get may return null, so the debug hook runs only when a DebugApi is
            // registered.
            DebugApi debugApi = Services.get(DebugApi.class);
            if (debugApi != null) {
                debugApi.onTouch(motionEvent, this);
            }
            handled = super.dispatchTouchEvent(motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, handled, false);
        return handled;
    }

    /**
     * Skinning is on unless the intent extra "forbidSkin" was "1" (see parseCommonIntentParam).
     */
    @Override
    public boolean enableSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 92);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 92, this);
        }
        return !this.mForbidSkin;
    }

    /**
     * The destroyPage action is recorded before finishing. A RuntimeException from super.finish is
     * logged and reported rather than propagated, so callers of finish never see it.
     */
    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        UserOperationRecorder.recordAction(this, UserOperationRecorder.ActionType.destroyPage);
        try {
            super.finish();
        } catch (RuntimeException e) {
            LogFacade.errorWithThrowable("finish failed", toString(), e);
            SLog.logException(e);
        }
    }

    /**
     * Removes one bound task without running it; a list that is still null or empty returns early.
     */
    @Override
    public void finishTask(Task2 task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this, task);
            return;
        }
        CopyOnWriteArrayList<Task2> cancelList = this.mCancelList;
        if (cancelList == null || cancelList.isEmpty()) {
            return;
        }
        this.mCancelList.remove(task);
    }

    /**
     * Created empty on first access; if setContextInfo later stores null, the next call creates a
     * fresh empty holder.
     */
    @Override
    @NonNull
    public ContextInfoHolder getContextInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 80);
        if (redirector != null) {
            return (ContextInfoHolder) redirector.redirect((short) 80, this);
        }
        if (this.mContextInfo == null) {
            this.mContextInfo = new ContextInfoHolder();
        }
        return this.mContextInfo;
    }

    /**
     * Wall-clock milliseconds, used for the resume timestamp and getResumedDuration.
     */
    public final long getCurrentTimeMillis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 98);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 98, this);
        }
        return System.currentTimeMillis();
    }

    @Override
    @Nullable
    public ScreenUtils.NotchScreenHolder getNotchScreenHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 83);
        if (redirector != null) {
            return (ScreenUtils.NotchScreenHolder) redirector.redirect((short) 83, this);
        }
        if (this.notchScreenHolder == null || this.needUpdateNotchScreen) {
            this.notchScreenHolder = updateNotchScreen();
            this.needUpdateNotchScreen = false;
        }
        return this.notchScreenHolder;
    }

    /**
     * Default channel for reporting is the navigator's top channel; the exposure beacon uses it.
     */
    public String getOperationChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 61);
        if (redirector != null) {
            return (String) redirector.redirect((short) 61, this);
        }
        return ChannelNavigator.getTopChannel();
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 58);
        if (redirector != null) {
            return (String) redirector.redirect((short) 58, this);
        }
        // Example: a subclass named DetailActivity reports "DetailActivity"; an anonymous subclass
        // reports "" because getSimpleName returns an empty string for it.
        return getClass().getSimpleName();
    }

    public String getOperationTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 60);
        if (redirector != null) {
            return (String) redirector.redirect((short) 60, this);
        }
        // Default tab for reporting is the navigator's main channel.
        return ChannelNavigator.getMainChannel();
    }

    @Override
    public String getPageJumpFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // Returns "" rather than null when the launching intent had no "key_pageJumpFrom" extra.
        return StringUtil.nullToEmpty(this.mPageJumpFrom);
    }

    public final long getResumedDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 99);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 99, this);
        }
        // Milliseconds since the latest onResume. Example: resumed at 1,000 and called at 4,500
        // gives 3,500. Before the first resume, mResumeTimeMillis is 0, so the result is the full
        // current time.
        return getCurrentTimeMillis() - this.mResumeTimeMillis;
    }

    @Override
    public ViewModel getRootViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 96);
        if (redirector != null) {
            return (ViewModel) redirector.redirect((short) 96, this);
        }
        // The field is public and checked for null, so a ViewModel stored there earlier is
        // returned as it is; otherwise a PlaceholderViewModel scoped to this activity is fetched
        // from ViewModelProvider and cached.
        if (this.mViewModel == null) {
            this.mViewModel = new ViewModelProvider(this).get(PlaceholderViewModel.class);
        }
        return this.mViewModel;
    }

    @Override
    public CaptureLifecycle getScreenCaptureHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 63);
        if (redirector != null) {
            return (CaptureLifecycle) redirector.redirect((short) 63, this);
        }
        // Assigned in onCreate from ShareCaptureApi, so it is null before that.
        return this.screenCaptureHelper;
    }

    @Override
    public ShareDialog getShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 54);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 54, this);
        }
        ShareDialog shareDialog = this.mShareDialog;
        // A newly created dialog is not stored, so after dismissDialog has cleared the field each
        // call builds another dialog.
        return shareDialog == null ? createShareDialog() : shareDialog;
    }

    @Override
    public Object getValue(DataKey dataKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 95);
        if (redirector != null) {
            return redirector.redirect((short) 95, this, dataKey);
        }
        // Looks up an object shared under the key; dispatchTouchEvent, onPanelSlide and onDestroy
        // read AUDIO_MINI_BAR and POPUP_MANAGER this way.
        return this.activityMap.get(dataKey);
    }

    public VolumeChangeHelper getVolumeChangeHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 50);
        if (redirector != null) {
            return (VolumeChangeHelper) redirector.redirect((short) 50, this);
        }
        return this.mVolumeChangeHelper;
    }

    @Override
    public WindowSizeDispatcher getWindowSizeChangedDispatcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 49);
        if (redirector != null) {
            return (WindowSizeDispatcher) redirector.redirect((short) 49, this);
        }
        return this.mWindowSizeChangedDispatcher;
    }

    @Override
    public boolean hasExposed(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 86);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 86, this, key);
        }
        return getExposedMap().contains(key);
    }

    public boolean isLandScape(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, this, configuration);
        }
        // True only when the window is not in multi-window mode, the configuration is non-null and
        // its orientation is 2 (landscape in Configuration); a null configuration gives false.
        return (ScreenUtils.isInMultiWindowMode2(this) || configuration == null || configuration.orientation != 2) ? false : true;
    }

    public boolean isPageShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 35);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 35, this);
        }
        // Reflects the flag maintained by onResume and onPause.
        return this.mIsPageShowing;
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 89);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 89, this);
        }
        // The status bar is light in day mode and dark otherwise. The helper is the instance
        // stored by registerActivityIntoStack during onCreate.
        return this.themeSettingsHelper.isDayMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 97);
        if (redirector != null) {
            redirector.redirect((short) 97, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent});
            return;
        }
        // The superclass handles the result first; the registered listener and the QQ login helper
        // are then both given the same result.
        super.onActivityResult(requestCode, resultCode, intent);
        ActivityResultListener activityResultListener = this.activityResultListener;
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, intent);
        }
        // Result of the QQ login flow.
        if (requestCode == 11101) {
            QqLoginHelper.getInstance().onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Runs once, from the first onResume after onCreate and after super.onResume. Overrides must
     * call super so the page creation is recorded and grey mode is bound to this activity.
     */
    @CallSuper
    public void onAfterCreate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        UserOperationRecorder.onPageCreated(this);
        GreyModeHelper.bind(this.mGreyModeBinder, this);
    }

    /**
     * Empty hook. It is called on the previous current activity when a new one is created in
     * multi-window mode, on this activity when it stops in multi-window mode, and when a
     * transparent activity is created over it.
     */
    public void onAndroidNActivityLeave() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
        }
    }

    @Override
    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this);
            return;
        }
        // When the remote switch is on, back goes straight to quitActivity and the superclass back
        // handling is skipped.
        if (RemoteValueConfig.isDefaultOnBackPressEnabled()) {
            quitActivity();
            return;
        }
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            if (AppUtil.isDebugMode()) {
                throw e;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, configuration);
            return;
        }
        // Any configuration change closes a share dialog that was opened from a screen capture.
        if (this.isScreenCaptureDialogShow) {
            this.isScreenCaptureDialogShow = false;
            dismissDialog();
        }
        // The multi-window cache is refreshed before super.onConfigurationChanged runs.
        ScreenUtils.setMultiWindowCache(ScreenUtils.isInMultiWindowMode2(this));
        super.onConfigurationChanged(configuration);
        MultiWindowUtil.applyMultiWindowFix(this);
        // The next getNotchScreenHolder call will read the insets again.
        this.needUpdateNotchScreen = true;
        // Only a change of the smallest screen width re-caches the activity size and publishes the
        // list write-back, ScreenWidthEvent and DragFloatViewEvent notices on RxBus.
        if (FoldDeviceHelper.isSmallestWidthChanged(configuration)) {
            ScreenUtils.cacheActivitySize(this);
            RxBus.getDefault().publish(ListWriteBackEvent.create(9527003));
            RxBus.getDefault().publish(new FoldDeviceHelper.ScreenWidthEvent());
            RxBus.getDefault().publish(new DragFloatViewEvent());
            AdaptScreenManager.getInstance().logScreenInfo("smallWidthChange");
        }
        // The dispatcher exists once initWindowHelper has run in onCreate; it is refreshed on
        // every configuration change, not only on width changes.
        WindowSizeDispatcher windowSizeDispatcher = this.mWindowSizeChangedDispatcher;
        if (windowSizeDispatcher != null) {
            windowSizeDispatcher.refreshWindowSize();
        }
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, bundle);
            return;
        }
        // In multi-window mode, the activity that was current before this one is told it is
        // leaving, before this activity sets itself up.
        if (ScreenUtils.isInMultiWindowMode2(this)) {
            Activity currentActivity = ActivityMonitor.getCurrentActivity();
            if (currentActivity instanceof BaseActivity) {
                ((BaseActivity) currentActivity).onAndroidNActivityLeave();
            }
        }
        // The theme is resolved and the theme listener registered before super.onCreate, so the
        // chosen theme is in place when the superclass creates the window.
        parseActivityTheme();
        registerActivityIntoStack();
        super.onCreate(bundle);
        getWindow().setFormat(-3);
        FrescoBootConfig.initFresco();
        LottieInitializer.initLottie();
        // The share dialog is created eagerly here, while onDestroy unregisters it and
        // picture-in-picture entry dismisses it.
        this.mShareDialog = createShareDialog();
        this.screenCaptureHelper = Services.call(ShareCaptureApi.class).getShareCapture(this);
        FoldDeviceHelper.register(this);
        registerSmallestScreenSub();
        // The flag makes the next onResume call onAfterCreate.
        this.mPendingAfterCreate = true;
        // A failure while reading the intent extras does not stop creation: debug builds show a
        // toast and every build logs the error.
        try {
            parseCommonIntentParam();
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showTip("CommonIntentParam \u6570\u636e\u5f02\u5e38");
            }
            LogFacade.errorWithThrowable("BaseActivity", "CommonIntentParam \u6570\u636e\u89e3\u6790\u5f02\u5e38", e);
        }
        initWindowHelper();
        initVolumeHelper();
    }

    @Override
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attributeSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 24);
        if (redirector != null) {
            return (View) redirector.redirect((short) 24, this, name, context, attributeSet);
        }
        // Only <fragment> tags use the default path; every other tag goes to the TextSizeApi
        // layout factory, and its result, which may be null, is what the inflater receives.
        if (name.equals("fragment")) {
            return super.onCreateView(name, context, attributeSet);
        }
        return Services.call(TextSizeApi.class).getLayoutFactory().onCreateView(name, context, attributeSet);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        // The theme listener is removed before the superclass tears down, so no theme callback
        // reaches a destroyed page.
        ThemeSettingsHelper themeSettingsHelper = this.themeSettingsHelper;
        if (themeSettingsHelper != null) {
            themeSettingsHelper.removeThemeListener(this);
        }
        ReflectUtils.clearTextCaches();
        super.onDestroy();
        // After super.onDestroy the owned helpers are released in turn: lifecycle callbacks, share
        // dialog, screen capture, bound tasks, audio playback, popups, grey mode, window-size
        // dispatcher and volume helper.
        processLifeCycleDestroy();
        ShareDialog shareDialog = this.mShareDialog;
        if (shareDialog != null) {
            shareDialog.unRegister();
        }
        CaptureLifecycle captureLifecycle = this.screenCaptureHelper;
        if (captureLifecycle != null) {
            captureLifecycle.release();
        }
        cancelHttpTask();
        // callMayNull means the audio pause happens only when an AudioPlaybackApi is registered.
        Services.callMayNull(AudioPlaybackApi.class, AudioPlaybackApi::pause);
        CompatFixer.fixSemClipboardContext();
        // Whatever is stored under POPUP_MANAGER must be a PopupManager, because it is cast before
        // dismissAll is called.
        if (getValue(DataKey.POPUP_MANAGER) != null) {
            ((PopupManager) getValue(DataKey.POPUP_MANAGER)).dismissAll();
        }
        GreyModeBinder greyModeBinder = this.mGreyModeBinder;
        if (greyModeBinder != null) {
            greyModeBinder.unRegister();
        }
        WindowSizeDispatcher windowSizeDispatcher = this.mWindowSizeChangedDispatcher;
        if (windowSizeDispatcher != null) {
            windowSizeDispatcher.release();
        }
        VolumeChangeHelper volumeChangeHelper = this.mVolumeChangeHelper;
        if (volumeChangeHelper != null) {
            volumeChangeHelper.stop();
        }
    }

    @Override
    public void onDlgdismiss(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, dialogInterface);
            return;
        }
        // Clearing the flag lets supportScreenCapture return true again once the other conditions
        // hold.
        this.isScreenCaptureDialogShow = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 67);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 67, this, keyCode, keyEvent);
        }
        // Every key-down is shown to the picture-in-picture manager first; its outcome does not
        // change what the superclass returns.
        PipManager.dispatchKeyEvent(keyCode, keyEvent);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, this, keyCode, keyEvent);
        }
        // If the superclass throws IllegalStateException, the activity is finished, and the
        // exception is rethrown in debug builds while release builds return false.
        boolean handled = false;
        try {
            handled = super.onKeyUp(keyCode, keyEvent);
        } catch (IllegalStateException e) {
            finish();
            if (AppUtil.isDebugMode()) {
                throw e;
            }
        }
        return handled;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, isInMultiWindowMode);
            return;
        }
        // Both the cached activity size and the multi-window flag are refreshed after the
        // superclass has handled the change.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        ScreenUtils.cacheActivitySize(this);
        ScreenUtils.setMultiWindowCache(isInMultiWindowMode);
    }

    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, intent);
            return;
        }
        super.onNewIntent(intent);
        // Only the setPageInfo hook is re-run here; the launch extras parsed in onCreate are not
        // read again.
        setPageInfo();
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, new Object[]{this, view, Float.valueOf(slideOffset)});
            return;
        }
        super.onPanelSlide(view, slideOffset);
        // The slide fraction is converted to pixels for the mini bar: an offset of 0.5 on a 1080
        // px wide panel gives 540.
        Object value = getValue(DataKey.AUDIO_MINI_BAR);
        if (value instanceof SlideOffsetListener) {
            ((SlideOffsetListener) value).onSlideOffset(slideOffset * view.getWidth());
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        // The flag is cleared before super.onPause, and the capture helper is detached after it;
        // the helper comes from onCreate.
        this.mIsPageShowing = false;
        super.onPause();
        this.screenCaptureHelper.detach();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, isInPictureInPictureMode);
            return;
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Entering picture-in-picture closes the share dialog; leaving it does nothing extra.
        if (isInPictureInPictureMode) {
            dismissDialog();
        }
    }

    @Override
    public void onRefreshImmersiveMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 93);
        if (redirector != null) {
            redirector.redirect((short) 93, this);
            return;
        }
        // Reads the global helper instance and updates the status bar only when immersive mode is
        // enabled for this activity, using a light bar in day mode.
        boolean isDayMode = ThemeSettingsHelper.getInstance().isDayMode();
        if (isImmersiveEnabled()) {
            this.mIsStatusBarLightMode = isDayMode;
            ImmersiveHelper.setImmersiveStatusBar(this);
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, Integer.valueOf(requestCode), permissions, grantResults});
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on to PermissionUtils after the superclass has handled it.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        // Timestamps and the showing flag are set before super.onResume, so code in that call
        // already sees the page as shown.
        this.mWhenResume = SystemClock.elapsedRealtime();
        this.mResumeTimeMillis = getCurrentTimeMillis();
        this.mIsPageShowing = true;
        super.onResume();
        // onAfterCreate runs here, after super.onResume, only on the first resume after onCreate.
        if (this.mPendingAfterCreate) {
            this.mPendingAfterCreate = false;
            onAfterCreate();
        }
        UserOperationRecorder.recordAction(this, UserOperationRecorder.ActionType.showPage);
        // The capture helper is reset on each resume, matching its detach in onPause.
        this.screenCaptureHelper.reset();
        PermissionDialogs.dismissTipPopup();
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        super.onStart();
        // The theme is reapplied before the exposure beacon on every start, including returns from
        // the background.
        applyTheme();
        beaconReportExposure();
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        super.onStop();
        // In multi-window mode, stopping counts as leaving the page, in the same way as a newer
        // activity being created over it.
        if (ScreenUtils.isInMultiWindowMode2(this)) {
            onAndroidNActivityLeave();
        }
        PermissionDialogs.dismissPermissionDialog();
    }

    @Override
    public void onTransparentActivityCreate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, this);
            return;
        }
        // A transparent activity created over this one triggers the same leave hook.
        onAndroidNActivityLeave();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, new Object[]{this, Integer.valueOf(enterAnim), Integer.valueOf(exitAnim)});
            return;
        }
        // Adds nothing beyond the redirector check before delegating to the superclass.
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    public void processLifeCycleDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        // Entries are removed from the front before each onDestroy call, so the loop ends with an
        // empty list. A callback registered from inside another callback's onDestroy is also
        // processed.
        while (this.mLifeCycleCallback.size() > 0) {
            ILifeCycleCallback callback = this.mLifeCycleCallback.remove(0);
            if (callback != null) {
                callback.onDestroy();
            }
        }
    }

    /**
     * Fetches the ThemeSettingsHelper singleton, keeps it for isStatusBarLightMode, and registers
     * this activity as a theme observer; onDestroy removes the registration. onCreate calls it
     * before super.onCreate.
     */
    public void registerActivityIntoStack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        ThemeSettingsHelper themeSettingsHelper = ThemeSettingsHelper.getInstance();
        this.themeSettingsHelper = themeSettingsHelper;
        themeSettingsHelper.addThemeListener(this);
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback iLifeCycleCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, iLifeCycleCallback);
            return;
        }
        // Null callbacks and ones already present (by equals) are ignored, so a callback added
        // twice is destroyed only once.
        if (iLifeCycleCallback != null && !this.mLifeCycleCallback.contains(iLifeCycleCallback)) {
            this.mLifeCycleCallback.add(iLifeCycleCallback);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, layoutResId);
            return;
        }
        // The requested layout is not set as the window content directly: the shared activityBase
        // layout is installed and the inflated layout is added into its contentContainer. If that
        // container is missing, the layout is never added. Inflating with attachToRoot false
        // applies the container's layout params before addView.
        scheduleInvokeUIReady();
        super.setContentView(BaseBizLayouts.activityBase);
        ViewGroup viewGroup = (ViewGroup) findViewById(BaseBizIds.contentContainer);
        if (viewGroup != null) {
            viewGroup.addView(LayoutInflater.from(this).inflate(layoutResId, viewGroup, false));
        }
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfoHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 79);
        if (redirector != null) {
            redirector.redirect((short) 79, this, contextInfoHolder);
            return;
        }
        // Replaces the holder outright; null is accepted and leads getContextInfo to create a
        // fresh one.
        this.mContextInfo = contextInfoHolder;
    }

    public void setDispatchTouchEventListener(@NonNull TouchEventListener touchEventListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 101);
        if (redirector != null) {
            redirector.redirect((short) 101, this, touchEventListener);
            return;
        }
        // Replaces any earlier listener; only one can be set at a time.
        this.dispatchTouchEventListener = touchEventListener;
    }

    @Override
    public void setHasExposed(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this, key);
            return;
        }
        // Duplicate keys collapse in the set, so marking the same key twice has no further effect.
        getExposedMap().add(key);
    }

    @Override
    public void setNavigationBarDarkMode(boolean darkMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 91);
        if (redirector != null) {
            redirector.redirect((short) 91, this, darkMode);
            return;
        }
        // Stores the preference, then reapplies the immersive bars so it takes effect at once.
        setImmersiveNavigationBarDarkMode(darkMode);
        ImmersiveHelper.setImmersiveStatusBar(this);
    }

    public void setOnActivityResultListener(@NonNull ActivityResultListener activityResultListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, activityResultListener);
            return;
        }
        // Replaces any earlier listener; only one can be set at a time.
        this.activityResultListener = activityResultListener;
    }

    @Override
    public void setStatusBarLightMode(boolean lightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90, this, lightMode);
            return;
        }
        // Stores the preference, then reapplies the immersive bars so it takes effect at once.
        setImmersiveStatusBarLightMode(lightMode);
        ImmersiveHelper.setImmersiveStatusBar(this);
    }

    @Override
    public void setValue(DataKey dataKey, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 94);
        if (redirector != null) {
            redirector.redirect((short) 94, this, dataKey, value);
            return;
        }
        // Replaces any earlier value for the key; a null value is stored and reads back as null.
        this.activityMap.put(dataKey, value);
    }

    public void showToast(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, this, resId);
            return;
        }
        // Resolves the resource and goes through the String overload, which skips empty text.
        showToast(getString(resId));
    }

    @Override
    public void startActivity(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, this, intent);
            return;
        }
        // Only this overload and startActivityFromFragment start a preload for the target; this
        // one and both startActivityForResult overloads also clear the new-task flag.
        PreloadManager.preloadForIntent(intent);
        PipManager.clearNewTaskFlag(intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, intent, requestCode);
            return;
        }
        // Only clears the new-task flag; no preload is started on this path.
        PipManager.clearNewTaskFlag(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 74);
        if (redirector != null) {
            redirector.redirect((short) 74, this, fragment, intent, Integer.valueOf(requestCode), bundle);
            return;
        }
        // Starts a preload but leaves the intent flags unchanged.
        PreloadManager.preloadForIntent(intent);
        super.startActivityFromFragment(fragment, intent, requestCode, bundle);
    }

    @Override
    public boolean supportScreenCapture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 64);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 64, this);
        }
        // Capture is offered only in portrait (orientation 1), outside multi-window mode, and
        // while no capture dialog is showing.
        if (getResources().getConfiguration().orientation != 1 || MultiWindowUtil.isInMultiWindow(this) || this.isScreenCaptureDialogShow) {
            return false;
        }
        return true;
    }

    public void showToast(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, text);
            return;
        }
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            ToastHelper2.getInstance().showDefault(text);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, new Object[]{this, intent, Integer.valueOf(requestCode), bundle});
            return;
        }
        // Same as the two-argument overload: only the new-task flag is cleared.
        PipManager.clearNewTaskFlag(intent);
        super.startActivityForResult(intent, requestCode, bundle);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 71);
        if (redirector != null) {
            redirector.redirect((short) 71, this, intent, bundle);
            return;
        }
        // Unlike the one-argument overload, no preload is started here.
        PipManager.clearNewTaskFlag(intent);
        super.startActivity(intent, bundle);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, new Object[]{this, Boolean.valueOf(isInPictureInPictureMode), configuration});
            return;
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
        // Same as the one-argument callback: entering picture-in-picture closes the share dialog.
        if (isInPictureInPictureMode) {
            dismissDialog();
        }
    }

    @Override
    public void setContentView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, view);
            return;
        }
        scheduleInvokeUIReady();
        // Like the resource overload, the given view is placed inside contentContainer of the
        // shared base layout, and nothing is added when that container is missing.
        super.setContentView(BaseBizLayouts.activityBase);
        ViewGroup viewGroup = (ViewGroup) findViewById(BaseBizIds.contentContainer);
        if (viewGroup != null) {
            viewGroup.addView(view);
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Delegates to the interceptor registry for this activity without a redirector check.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        // Replacement is disabled exactly when ImmersiveChecker allows immersive mode for this
        // activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public Activity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 3);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 3, this);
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

    public String getCurrentItemPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 32);
        if (redirector != null) {
            return (String) redirector.redirect((short) 32, this);
        }
        // Returns "" by default, which makes beaconReportExposure send nothing; subclasses return
        // "detail" or "second_timeline" to opt in.
        return "";
    }

    @Override
    public String getExposureKey() {
        return ExposureKt.getExposureId(this);
    }

    @Override
    public Map getFullReportData() {
        return ExposureKt.getExposureMap(this);
    }

    @Override
    public Item getOperationArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 59);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 59, this);
        }
        // Null by default, so the exposure beacon then reports a comment count of 0.
        return null;
    }

    public Context getOperationContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 57);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 57, this);
        }
        return this;
    }

    public String getOperationExtraId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 62);
        if (redirector != null) {
            return (String) redirector.redirect((short) 62, this);
        }
        return "";
    }

    public String getPageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 69);
        if (redirector != null) {
            return (String) redirector.redirect((short) 69, this);
        }
        return "";
    }

    @Deprecated
    public void loadThemeWhenFirstOnStartOrWhenThemeChange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
        }
    }

    /**
     * Empty hook that nothing in this class calls.
     */
    public void onCreateEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 78);
        if (redirector != null) {
            redirector.redirect((short) 78, this);
        }
    }

    @Override
    public void onDlgShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public void onError(ImageLoader.ImageResult imageResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, imageResult);
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, cacheHttpRequest);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, cacheHttpRequest, httpCode, message);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, cacheHttpRequest, result);
        }
    }

    @Override
    public void onReceiving(ImageLoader.ImageResult imageResult, int current, int total) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, new Object[]{this, imageResult, Integer.valueOf(current), Integer.valueOf(total)});
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageResult imageResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, imageResult);
        }
    }

    /**
     * Empty hook, called for every ScreenWidthEvent received by the subscription made in
     * registerSmallestScreenSub.
     */
    public void onSmallestScreenWidthChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this);
        }
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void setPageInfo() {
        // Empty hook, re-run from onNewIntent.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
        }
    }

    @Override
    public void triggerOnce(String key, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        // Runs the action through ExposureKt.exposeOnce under the given key.
        ExposureKt.exposeOnce(this, key, action);
    }

    /**
     * Empty hook, run at most once per activity through invokeUIready after the first layout of
     * the content.
     */
    public void whenUIReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24543, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
        }
    }
}
