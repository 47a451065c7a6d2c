/*
 * Initializes the TVK video SDK and lets callers either wait for it or force it synchronously. The
 * singleton from getInstance runs execute7, which primes VideoPerfExpManager and calls doInit;
 * doInit is synchronized and guarded by sdkInitialized and initializing, so once it completes,
 * later calls do nothing. doInit sets the CKey privacy flag from PrivacyService, configures
 * TVKSDKMgr, picks a device identifier, starts the SDK and finally marks completionCallback ready.
 * initVideoSdkSync is a one-shot path that runs the same initialization on the caller's thread if
 * it has not finished, then reports how long that took.
 */
package com.tencent.news.startup.boot.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.baseline.lag.TvkTextureViewAsyncReleaser;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.privacy.api.PrivacyApiHolder;
import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.so.SoLoaderChain;
import com.tencent.news.so.VideoSoManager2;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.video.VideoPerfExpManager;
import com.tencent.news.video.VideoPlayManager;
import com.tencent.news.video.config.TNPlayerConfigKt;
import com.tencent.news.video.misc.VideoP2pConfig;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.vinfo.ckey.CKeyFacade;

public class VideoSdkInitTask extends Task2 {
    /**
     * True while doInit is running; since doInit is synchronized, other threads block on the
     * monitor instead, so this flag stops a re-entrant call on the initializing thread.
     */
    public boolean initializing;
    /**
     * Volatile because isInitialized reads it without the lock, after doInit wrote it on another
     * thread.
     */
    public volatile boolean sdkInitialized;
    /**
     * Marked ready as the last step of a successful doInit; callers obtain it through
     * getCompletionCallback.
     */
    public PendingActionQueue completionCallback;
    /**
     * Set in the static initializer and cleared by the first initVideoSdkSync call, so the sync
     * path is tried at most once while the class stays loaded.
     */
    public static boolean syncInitPending;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile VideoSdkInitTask sInstance;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11);
        } else {
            syncInitPending = true;
        }
    }

    public VideoSdkInitTask(boolean runInMainThread) {
        super("InitVideoSdkTask", runInMainThread);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, runInMainThread);
            return;
        }
        this.sdkInitialized = false;
        this.initializing = false;
        this.completionCallback = new PendingActionQueue();
    }

    @NonNull
    public static VideoSdkInitTask getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 1);
        if (iPatchRedirector != null) {
            return (VideoSdkInitTask) iPatchRedirector.redirect((short) 1);
        }
        // The unlocked read avoids the monitor once the instance exists; the second check inside
        // the lock stops two threads from each building one. The singleton always uses
        // runInMainThread false.
        if (sInstance == null) {
            synchronized (VideoSdkInitTask.class) {
                if (sInstance == null) {
                    sInstance = new VideoSdkInitTask(false);
                }
            }
        }
        return sInstance;
    }

    /**
     * TRUE when the service reports no authority for the global application; boxed to fit as the
     * Services.safeGet mapper.
     */
    public static Boolean isPrivacyDenied(PrivacyService privacyService) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 10);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 10, privacyService);
        }
        boolean denied;
        if (!privacyService.hasAuthority(AppUtil.getGlobalApplication())) {
            denied = true;
        } else {
            denied = false;
        }
        return Boolean.valueOf(denied);
    }

    /**
     * Subscriber for the first PrivacyApiHolder event: turns the CKey privacy flag on without
     * reading the event.
     */
    public static void onPrivacyAgreed(PrivacyApiHolder privacyApiHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, privacyApiHolder);
            return;
        }
        CKeyFacade.setPrivacy(true);
    }

    @UiThread
    public static void initVideoSdkSync() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        int syncInit;
        if (!syncInitPending) {
            return;
        }
        // Cleared before the remote switch is read, so even a disabled run counts as the one
        // attempt.
        syncInitPending = false;
        // A remote value of 1 disables the sync path; the default 0 leaves it on.
        if (RemoteValueConfig.getRemoteInt("disable_sync_init_video_sdk", 0) == 1) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // If the background task is inside doInit, this call blocks on the monitor and then finds
        // sdkInitialized set, returning without work; sync_init is 1 whenever execute7 ran here,
        // even in that case.
        if (!getInstance().isInitialized()) {
            getInstance().execute7();
            syncInit = 1;
        } else {
            syncInit = 0;
        }
        // wait_time is the milliseconds spent in this method, near 0 when already initialized and
        // roughly the full init time when it ran here.
        new BeaconEventBuilder("video_sdk_sync_init").put2("wait_time", System.currentTimeMillis() - currentTimeMillis).put2("sync_init", syncInit).withMap(VideoPerfExpManager.getExpValues()).report();
    }

    /**
     * VideoPerfExpManager.init runs before doInit on every call, including calls that find the SDK
     * already initialized.
     */
    @Override
    public void execute7() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        System.currentTimeMillis();
        VideoPerfExpManager.init();
        doInit();
    }

    public PendingActionQueue getCompletionCallback() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 8);
        if (iPatchRedirector != null) {
            return (PendingActionQueue) iPatchRedirector.redirect((short) 8, this);
        }
        return this.completionCallback;
    }

    public boolean isInitialized() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 6);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, this);
        }
        return this.sdkInitialized;
    }

    public boolean shouldInitSync() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 7);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 7, this);
        }
        // True for experiment values of 1 or lower, for example 0 or 1; 2 and above give false.
        return VideoPerfExpManager.getSdkInitExp() <= 1;
    }

    public final synchronized void doInit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3456, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        // After a completed run sdkInitialized stays true, so later calls return here; an
        // exception thrown after initializing is set leaves that flag true, and later calls also
        // skip.
        if (!this.sdkInitialized && !this.initializing) {
            long currentTimeMillis = System.currentTimeMillis();
            // Only a non-null FALSE, meaning the service granted authority, turns privacy on now;
            // TRUE, including the Boolean.TRUE passed to safeGet, or null takes the branch that
            // waits for the privacy event.
            Boolean bool = Services.safeGet(PrivacyService.class, "_default_impl_", Boolean.TRUE,
                    privacyService -> isPrivacyDenied(privacyService));
            if (bool != null && !bool.booleanValue()) {
                CKeyFacade.setPrivacy(true);
            } else {
                // Enable privacy mode once the privacy event arrives
                CKeyFacade.setPrivacy(false);
                // take(1) ends the subscription after the first event, so onPrivacyAgreed runs at
                // most once per doInit.
                RxBus.getDefault().toObservable(PrivacyApiHolder.class).take(1).subscribe(privacyApiHolder -> onPrivacyAgreed(privacyApiHolder));
            }
            // Set before any SDK call so a re-entrant doInit on this thread during setup stops at
            // the guard.
            this.initializing = true;
            // Environment, debug flag, log listener, so-loader chain and player config are all
            // applied before initSdkWithGuid starts the SDK.
            TvkPlayerFactoryProvider.initEnv();
            TVKSDKMgr.setDebugEnable(AppUtil.isDebugMode());
            TVKSDKMgr.setOnLogListener(Services.get(ITVKLogListener.class));
            SoLoaderChain.getInstance();
            TVKSDKMgr.initSdkConfig(TNPlayerConfigKt.getTvkPlayerConfig());
            // TextUtils.isEmpty covers null too; a missing QIMEI is replaced by the device id and
            // P2P is marked not ready, and the chosen value goes both into PROPERTY_QIMEI36 and
            // into initSdkWithGuid.
            String qimei = BeaconReporter.getInstance().getQimei();
            if (TextUtils.isEmpty(qimei)) {
                qimei = DeviceIdHelper.getDeviceId();
                VideoP2pConfig.setReady(false);
            }
            TVKSDKMgr.setSDKProperty("PROPERTY_QIMEI36", qimei);
            long initStartTime = System.currentTimeMillis();
            // Started with a fixed key string, the current user's getQQUin value and the chosen
            // identifier; only this call's duration is kept as initCost.
            TVKSDKMgr.initSdkWithGuid(AppUtil.getGlobalApplication(), "UcBMgXzaS4GSKzwxjOt0b1AZCCdqzbsiUH9RVU74yneaPsVaB8Odlv4Yez+EWqYaaFGXQ346TXaUWz9gX283Jh6kiTHnQaEQwsjhCmZcadd4/c+pPIREtZwG5A1ZxKWaIezW3Olbn1GoIXeB7Q9jhfxlFNqTZ24GTQcapyzg/+U9kgGezPsKFZDU0lokZFma2iyd+8Uo0llG8qnRBrOLoqprVOvbbBvY5whmN2ze5Un6WC/KRMu1Dt3cHkjLHYmLXujX/4UoZ8jZTMcGe3mi3j/xLSwGHPWbQl/PcTBRuJCXw53R6igEmgs/CCGAWg22xE7WghrjEdEnshbPDyOJSA==|dn7l9+njCZfcWlqN8xTMny5drKpXqxIUZM7KdJHS5aPikYoU1Qpy35eb3PCNyodqTLM7FCEJBRiVLO2q4sxCjL5YvCyttN+ivFjyf+P+f0h1N6Drr+RwgFPwCctjLKxd6kVqXSctn4KM4iDUsa6P6qOHc4UUzC8RbbJUXFdNxgDURG6kyCBq0MwRNIk6OiZuuzjtO9JpKvEFbMvC2OkflCBvf++Lx51xPbeNtpvqkP+u85urh5DWaHf8BPTke66yH4r3qiDJJah+TcJUOF/DKWsQFB4oY+eWWCwIBIJnDUzzQ7EzpGf3NwQ6hNqQtWHaI+ecYUr3pMwfZehr0WTPbgR853yi7icLDxowb/F82o+4GNE5qq/x2oh5nuqOfETTgCZOSddPO35nl3OeWgDm2dPuQoWaajCmufzZY0qbUkCtbDVMCQP9O5ZGYCMePErVuVkXqPPBveuix8oSWE6MQcvQNbkcWScd/obB7q+FTiuUV2NUoqyXAUYlPhAIlpRs", UserInfoManager.getUserInfo().getQQUin(), qimei);
            long initCost = System.currentTimeMillis() - initStartTime;
            // The so refresh runs only in the main process.
            if (ProcessStatus.isMainProcess()) {
                VideoSoManager2.getInstance().refreshSo();
            }
            // The async texture-view property is set only when the releaser reports async release
            // enabled.
            if (TvkTextureViewAsyncReleaser.isEnableTvkAsyncRelease()) {
                TVKSDKMgr.setSDKProperty("PROPERTY_TEXTURE_VIEW_DESTROYED_ASYNC", "true");
            }
            VideoP2pConfig.applyDnsV6Config();
            VideoPlayManager.preload();
            // The flags change only after every step above returned, and markReady comes last so
            // queued actions already see isInitialized() true.
            this.sdkInitialized = true;
            this.initializing = false;
            LogUtils.logInfo("InitVideoSdkTask", "tvk sdk\u521d\u59cb\u5316\u5b8c\u6bd5: total: " + (System.currentTimeMillis() - currentTimeMillis) + ", init:" + initCost);
            this.completionCallback.markReady();
        }
    }
}
