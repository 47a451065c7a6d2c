/*
 * Entry activity for jump links arriving from outside the app, and a host for a plugin download
 * status view. onCreate picks one of three paths. In the first, selected by a device flag, it
 * checks privacy consent and the home-tab query and may hand off to the "car/horizontal" route. In
 * the second, a silent process saves the intent and exits. The third is the normal path: it
 * classifies the intent's URI into redirectMatched, then hands the intent to ExternalJumper.
 * redirectMatched, set once in onCreate, later picks the transition and layout and decides how
 * onNewIntent treats a new link. Every method first asks PatchRedirectCenter for a redirector
 * under class key 19819 and its own index, and when one exists the call goes to it instead of the
 * local body.
 */
package com.tencent.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.tencent.connect.common.AssistActivity;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.SessionMarker;
import com.tencent.news.api.NewsApiMarker;
import com.tencent.news.basebiz.BaseBizActivity;
import com.tencent.news.perf.api.launch.LaunchTag;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.api.RedirectTracker;
import com.tencent.news.redirect.redirecttype.LandingFragmentSource;
import com.tencent.news.redirect.redirecttype.ArticleTypeRouter;
import com.tencent.news.redirect.ResourceIds;
import com.tencent.news.redirect.external.ExternalJumper;
import com.tencent.news.redirect.external.ExternalReportKt;
import com.tencent.news.redirect.performance.JumpPerfTracker;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.view.PluginStateView;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.anch.DeviceStateInfo;
import com.tencent.news.perf.api.launch.LaunchService;
import com.tencent.news.plugin.api.PluginDownloadCallback;
import com.tencent.news.plugin.api.PluginRuntimeApi;
import com.tencent.news.vertical.DeepCleanLauncher;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.concurrent.atomic.AtomicBoolean;

@LandingPage(path = {"/redirect"})
public class NewsJumpActivity extends BaseBizActivity implements PluginDownloadCallback, LandingFragmentSource, SessionMarker, NewsApiMarker {

    // Assigned only on the normal onCreate path when redirectMatched is false; it stays null
    // otherwise, which keeps ensurePluginStateView from inflating anything.
    public ViewStub stateViewStub;
    // Inflated lazily from stateViewStub on the first show, hide or progress call; null until then
    // and for the whole life of the activity when no stub exists.
    public PluginStateView pluginStateView;
    // True when ArticleTypeRouter can handle the intent's URI; set once in onCreate and read by
    // isLandingFragment, setCreatePendingTransition and onNewIntent.
    public boolean redirectMatched = false;
    // Created in the normal onCreate path and passed to ExternalJumper by dispatchExternalJump;
    // stays null on the other onCreate paths.
    public JumpPerfTracker performanceTracker;

    public NewsJumpActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Reports the page as a landing fragment exactly when the launching URI matched an
    // article-type route.
    @Override
    public boolean isLandingFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return redirectMatched;
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    // Order matters on the normal path: redirectMatched is computed before super.onCreate, so
    // isLandingFragment and setCreatePendingTransition already see its final value if they are
    // invoked during creation.
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        // When this flag is on, handleJumpCreate replaces the rest of this method entirely.
        if (DeviceBrandUtil.isEnabled()) {
            handleJumpCreate(savedInstanceState);
            return;
        }
        if (ProcessStatus.isSilent()) {
            // Keep the intent for later, then end this process.
            superOnCreate(savedInstanceState);
            // The intent is persisted before the process is killed so it can be picked up from
            // StartupPreferences on a later start; killProcess and System.exit(10) then end the
            // process, so the return is never reached normally.
            StartupPreferences.savePendingIntent(getApplicationContext(), getIntent());
            Services.callMayNull(RedirectTracker.class, tracker -> initRedirectTracker(tracker));
            superFinish();
            Process.killProcess(Process.myPid());
            System.exit(10);
            return;
        }
        // Any Throwable from classification, layout or dispatch is logged and the activity
        // finishes instead of staying open with no content.
        try {
            redirectMatched = matchesRedirectType();
            if (redirectMatched) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            performanceTracker = new JumpPerfTracker();
            performanceTracker.recordLaunch();
            PrefsHelper.saveBoolean("sp_from_jump_other_app", true);
            super.onCreate(savedInstanceState);
            // The activity second from the top is inspected; if it is an AssistActivity it is
            // closed so it does not remain behind the jump target.
            Activity top = ActivityMonitor.getActivityFromTop(2);
            if (top instanceof AssistActivity) {
                top.finish();
            }
            overridePendingTransition(0, 0);
            // Matched links get no layout of their own, so stateViewStub stays null and the plugin
            // status view can never appear for them.
            if (!redirectMatched) {
                setContentView(ResourceIds.secondResId);
                ImmersiveHelper.applyPaddingOnce((ViewGroup) findViewById(ResIds.rootLayout), this, 2);
                stateViewStub = (ViewStub) findViewById(ResIds.pluginStateViewStub);
                setFinishPendingTransition(DrawableRes2.drawableId2, DrawableRes2.drawableId2);
            }
            // Reports a launch stage of false for a fresh create; onNewIntent reports true for a
            // reused instance.
            Services.callMayNull(LaunchService.class, NewsJumpActivity::sendLaunchStateFalse);
            dispatchExternalJump();
            DeviceStateInfo.instance.captureCallerInfo(this);
        } catch (Throwable th) {
            LogUtils.logError("NewsJumpActivity", "news jump on create throwable ", th);
            finish();
        }
    }

    // Writes the service's authority answer into the shared flag, because the lambda in
    // needsPrivacyConfirm cannot assign a local boolean.
    private void checkPrivacyAuthority(AtomicBoolean authority, PrivacyService privacyService) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, authority, privacyService);
            return;
        }
        authority.set(privacyService.hasAuthority(this));
    }

    private void initRedirectTracker(RedirectTracker tracker) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, tracker);
            return;
        }
        tracker.init(this);
    }

    // Static so it can serve as a method reference for Services.callMayNull from onCreate.
    public static void sendLaunchStateFalse(LaunchService service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, service);
            return;
        }
        service.reportStage(new LaunchTag.NewJumpOnCreate(false));
    }

    public static void sendLaunchStateTrue(LaunchService service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, service);
            return;
        }
        service.reportStage(new LaunchTag.NewJumpOnCreate(true));
    }

    // The flag starts false, so unless the callback runs and PrivacyService grants authority, this
    // returns true and confirmation is treated as required.
    private boolean needsPrivacyConfirm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        Class<PrivacyService> cls = PrivacyService.class;
        final AtomicBoolean authority = new AtomicBoolean(false);
        Services.callMayNull(cls, privacyService -> checkPrivacyAuthority(authority, privacyService));
        return !authority.get();
    }

    // When the activity is reused, a non-matched link replaces the stored intent and is dispatched
    // again; a matched link is instead relaunched in NewsJumpShellActivity, keeping this instance
    // as it is.
    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, intent);
            return;
        }
        // A silent process only runs the base bookkeeping and skips launch reporting and dispatch.
        if (ProcessStatus.isSilent()) {
            superOnNewIntent(intent);
            return;
        }
        super.onNewIntent(intent);
        Services.callMayNull(LaunchService.class, NewsJumpActivity::sendLaunchStateTrue);
        if (!redirectMatched) {
            setIntent(intent);
            dispatchExternalJump();
        } else {
            launchInShell(intent);
        }
    }

    // Inflates the view if needed just to hide it; when no stub exists the call has no effect.
    @Override
    public void hidePluginStateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        ensurePluginStateView();
        RelativeLayout relativeLayout = this.pluginStateView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(8);
        }
    }

    // On the normal path an IllegalArgumentException from the full resume falls back to
    // superOnResume instead of crashing.
    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (ProcessStatus.isSilent()) {
            superOnResume();
            return;
        }
        try {
            super.onResume();
        } catch (IllegalArgumentException unused) {
            superOnResume();
        }
    }

    // onStart, onPause, onStop and onDestroy share one rule: a silent process takes the superOnXxx
    // variant, every other process takes the normal super call.
    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        if (ProcessStatus.isSilent()) {
            superOnStart();
        } else {
            super.onStart();
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (ProcessStatus.isSilent()) {
            superOnPause();
        } else {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (ProcessStatus.isSilent()) {
            superOnStop();
        } else {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (ProcessStatus.isSilent()) {
            superOnDestroy();
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, outState);
        }
    }

    // Non-matched links use drawableId2 for both enter and exit animations; matched links keep the
    // base class behaviour.
    @Override
    public void setCreatePendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (!redirectMatched) {
            overridePendingTransition(DrawableRes2.drawableId2, DrawableRes2.drawableId2);
        } else {
            super.setCreatePendingTransition();
        }
    }

    // Inflates the status view on demand and switches it to download mode; does nothing when there
    // is no stub.
    @Override
    public void showDownloadingView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        ensurePluginStateView();
        RelativeLayout relativeLayout = this.pluginStateView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(0);
            this.pluginStateView.showDownload();
        }
    }

    public void showNoEnoughSpaceView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        ensurePluginStateView();
        RelativeLayout relativeLayout = this.pluginStateView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(0);
            this.pluginStateView.showNoEnoughSpace();
        }
    }

    // Converts byte counts into a whole percentage for the status view; percentages above 100 or
    // below 0 are clamped.
    @Override
    public void updateProgress(long totalSize, long currentOffset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, Long.valueOf(totalSize), Long.valueOf(currentOffset)});
            return;
        }
        ensurePluginStateView();
        if (this.pluginStateView != null) {
            // Float division keeps a fractional ratio: 512 of 2048 gives 0.25, so 25. A totalSize
            // of 0 yields NaN, which casts to 0, or infinity, which casts to a huge int that the
            // clamp brings down to 100.
            int percent = (int) (((((float) currentOffset) * 1.0f) / ((float) totalSize)) * 100.0f);
            if (percent > 100) {
                percent = 100;
            }
            PluginStateView pluginStateView2 = this.pluginStateView;
            if (percent < 0) {
                percent = 0;
            }
            pluginStateView2.setProgress(percent);
        }
    }

    // Only onCreate calls this, and only when DeviceBrandUtil.isEnabled() is true. A non-home-tab
    // jump, or a jump needing privacy confirmation, goes to the horizontal car route and closes;
    // only a home-tab jump with consent opens in this activity.
    public final void handleJumpCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, savedInstanceState);
            return;
        }
        boolean needsPrivacy = needsPrivacyConfirm();
        boolean homeTab = isHomeTabJump();
        if (needsPrivacy || !homeTab) {
            // Only a home-tab jump that is blocked by privacy saves its intent, and the same
            // condition tells the car route to resume it after confirmation, e.g. needsPrivacy
            // true with homeTab false saves nothing and passes false.
            if (needsPrivacy && homeTab) {
                StartupPreferences.savePendingIntentResumable(getApplicationContext(), getIntent(), true);
            }
            openHorizontalCar(needsPrivacy && homeTab);
            superOnCreate(savedInstanceState);
            superFinish();
            return;
        }
        // Mirrors the normal onCreate setup but always sets the layout and does not assign
        // stateViewStub, so the plugin status view stays absent here too.
        PrefsHelper.saveBoolean("sp_from_jump_other_app", true);
        super.onCreate(savedInstanceState);
        Activity top = ActivityMonitor.getActivityFromTop(2);
        if (top instanceof AssistActivity) {
            top.finish();
        }
        overridePendingTransition(0, 0);
        setContentView(ResourceIds.secondResId);
        ImmersiveHelper.applyPaddingOnce((ViewGroup) this.findViewById(ResIds.rootLayout), this, 2);
        setFinishPendingTransition(DrawableRes2.drawableId2, DrawableRes2.drawableId2);
        // No JumpPerfTracker is passed on this path, so no launch timing is recorded.
        new ExternalJumper(this, (JumpPerfTracker) null).open(this.getIntent());
    }

    // Inflates the stub at most once; later calls return early because pluginStateView is set, and
    // nothing happens when no stub was assigned.
    public final void ensurePluginStateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        if (this.pluginStateView != null || this.stateViewStub == null) {
            return;
        }
        this.pluginStateView = (PluginStateView) this.stateViewStub.inflate();
        // Loading parameters come from the plugin runtime's extras for "com.qqreader.qqnews" when
        // that service is available; otherwise the view keeps its defaults.
        PluginRuntimeApi runtimeApi = Services.instance().get(PluginRuntimeApi.class);
        if (runtimeApi != null) {
            this.pluginStateView.setLoadingParams(runtimeApi.getPluginExtras("com.qqreader.qqnews"));
        }
        // Only the clear-space action has a local body; download and retry act only through a
        // redirector.
        this.pluginStateView.setActionListener(new PluginStateView.ActionListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(19818, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, NewsJumpActivity.this);
                }
            }

            @Override
            public void onClickDownload() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19818, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                }
            }

            @Override
            public void onClickRetry(int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19818, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, i);
                }
            }

            // Opens the deep-clean screen with "news_news_reading" as its source tag.
            @Override
            public void onClickClearSpace() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19818, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                    return;
                }
                DeepCleanLauncher.openDeepClean(NewsJumpActivity.this, "news_news_reading");
            }
        });
    }

    // Returns false for a missing intent or missing data URI; otherwise ArticleTypeRouter decides
    // from the parsed news id, the article type and the URI itself.
    public final boolean matchesRedirectType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        return ArticleTypeRouter.getInstance().canHandle(NewsJumpParser.parseNewsId(uri), NewsJumpParser.getArticleType(uri), uri);
    }

    // True when chlid is "tab_724" or "tab_news_article_bottom_audio", or when tab is "home"; e.g.
    // ?tab=home&chlid=x gives true, ?chlid=x alone gives false.
    public final boolean isHomeTabJump() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        // Exceptions from reading query parameters, such as on a URI that is not hierarchical,
        // count as not a home-tab jump.
        try {
            String tab = uri.getQueryParameter("tab");
            String chlid = uri.getQueryParameter("chlid");
            if ("tab_724".equals(chlid) || "tab_news_article_bottom_audio".equals(chlid)) {
                return true;
            }
            return "home".equals(tab);
        } catch (Exception unused) {
            return false;
        }
    }

    // Routes to "car/horizontal"; isHomeTab becomes the extra telling that page whether to resume
    // the intent saved in handleJumpCreate after privacy is confirmed.
    public final void openHorizontalCar(boolean isHomeTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, isHomeTab);
            return;
        }
        RouterFacade.requestFromString(this, "car/horizontal").putBoolean("key_resume_pending_intent_after_privacy_confirm", isHomeTab).setFlags(67108864 | 536870912).start();
    }

    // Retargets the incoming intent to NewsJumpShellActivity and reports it before starting; a
    // null intent is ignored.
    public final void launchInShell(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, intent);
            return;
        }
        if (intent != null) {
            try {
                intent.setClass(this, NewsJumpShellActivity.class);
                // Clearing every flag drops whatever launch flags the incoming intent carried, so
                // the shell is started with only those startActivity applies by default.
                intent.setFlags(0);
                ExternalReportKt.reportIntent(intent);
                startActivity(intent);
            } catch (Throwable th) {
            }
        }
    }

    // Hands the current intent to ExternalJumper with the tracker from onCreate; onNewIntent calls
    // this again after setIntent so the newest link is the one opened.
    public void dispatchExternalJump() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        new ExternalJumper(this, performanceTracker).open(getIntent());
    }

    // Reports each touch to EventCollector twice: before dispatch with handled false, then after
    // with the real result, which is also returned.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean handle = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, handle, false);
        return handle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19819, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    // Notifies UserInteractionMonitor before the base class handles the interaction.
    @Override
    public void onUserInteraction() {
        com.tencent.qmethod.pandoraex.monitor.UserInteractionMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
