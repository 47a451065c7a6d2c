/*
 * Receives intents coming back from WeChat and routes them to the login, share and ad handlers,
 * then finishes itself once the work is handed off. Every method first asks PatchRedirectCenter
 * for a redirector under its own id; when one exists, the method delegates to it and skips its own
 * body. onCreate checks privacy authority, then reads intent extras to choose between QR-code
 * login, quick login, a token request or a share result. After that it passes the intent to
 * WeChatLoginHandler, SplashManager and any AdJumpHandler. onNewIntent repeats only that hand-off
 * for a reused instance, and reportLaunch brackets each pass with launch-stage reports.
 */
package com.tencent.news.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.ams.splash.core.SplashManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.ads.api.AdJumpHandler;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.perf.api.launch.LaunchService;
import com.tencent.news.perf.api.launch.LaunchTag;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.startup.StartupUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.wxapi.impl.WeChatLoginHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * The router can open this activity under the path /share/wx.
 */
@LandingPage(path={"/share/wx"})
public class WXEntryActivity
extends Activity
implements ScreenMarker {
    // Holds the tencent_news_do_something_with_weixin extra as read by onCreate, which also writes
    // it to WeixinSpHelper; a value of 32 selects a token-only request instead of a share result.
    public int shareType;
    // Both flags are read from the isQrCodeLogin and isQuickLogin extras in onCreate; when both
    // are set, qrCodeLogin wins because it is tested first.
    public boolean qrCodeLogin;
    public boolean quickLogin;

    public WXEntryActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.qrCodeLogin = false;
        this.quickLogin = false;
    }

    // Chooses the tag to report. When isStart is true it sends the start marker, which carries no
    // data. Otherwise it sends the finished marker, which records whether this pass came from
    // onNewIntent.
    public static void reportLaunchStage(boolean isStart, boolean fromNewIntent, LaunchService launchService) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{Boolean.valueOf(isStart), Boolean.valueOf(fromNewIntent), launchService});
            return;
        }
        if (isStart) {
            launchService.reportStage(LaunchTag.WxEntryOnCreateStart.INSTANCE);
            return;
        }
        launchService.reportStage(new LaunchTag.WxEntryOnCreate(fromNewIntent));
    }

    // Reports only for intents whose tencent_news_do_something_with_weixin value is 0 or absent
    // and whose _wxappextendobject_extInfo is non-empty. A null intent reports nothing.
    public final void reportLaunch(Intent intent, boolean fromNewIntent, boolean isStart) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, intent, Boolean.valueOf(fromNewIntent), Boolean.valueOf(isStart)});
            return;
        }
        if (intent == null) {
            return;
        }
        // For example, an intent with extInfo "x" and no share-type extra gives doWhat 0 and is
        // reported; the same intent with doWhat 32 is not reported.
        int doWhat = intent.getIntExtra("tencent_news_do_something_with_weixin", 0);
        String extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
        if (doWhat == 0 && !StringUtil.isEmpty(extInfo)) {
            // The lambda captures isStart and fromNewIntent, so the caller's flags decide which
            // tag reportLaunchStage sends.
            Services.callMayNull(LaunchService.class, launchService -> WXEntryActivity.reportLaunchStage(isStart, fromNewIntent, launchService));
        }
    }

    // From API 33 the typed getSerializableExtra overload is used. Earlier releases use the
    // untyped call plus an instanceof check, so an extra of another type, or no extra, yields
    // null.
    private static ShareContentObj readShareContent(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra("share_data_shareobj", ShareContentObj.class);
        }
        Object extra = intent.getSerializableExtra("share_data_shareobj");
        return extra instanceof ShareContentObj ? (ShareContentObj) extra : null;
    }

    // Delegates to the WeChatLoginHandler singleton, passing the share type that onCreate read
    // from the intent.
    public final void sendShare(int shareType, ShareContentObj shareContentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, shareType, shareContentObj);
            return;
        }
        WeChatLoginHandler.getInstance().sendShareResult(shareType, shareContentObj);
    }

    // scene tells WeChatLoginHandler why the token is wanted; onCreate passes either
    // do_weixin_auth_and_other or only_get_oauth.
    public final void requestToken(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, scene);
            return;
        }
        WeChatLoginHandler.getInstance().requestToken(scene);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean handled = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, configuration);
            return;
        }
        // EventCollector is told about the change only after the superclass has applied it.
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // A missing PrivacyService counts as authorized, so only a false answer from hasAuthority
        // leads to the else branch.
        PrivacyService privacyService = Services.get(PrivacyService.class);
        boolean authorized = privacyService == null || privacyService.hasAuthority(this);
        if (authorized) {
            Intent intent = this.getIntent();
            // When DeviceBrandUtil.isEnabled is true, the intent is not processed at all: the
            // car/horizontal route is opened and the activity ends before any launch reporting.
            if (DeviceBrandUtil.isEnabled()) {
                RouterFacade.build(this, "car/horizontal").navigate();
                this.finish();
                return;
            }
            // The first report, with isStart true, sends the start tag before any handling begins.
            this.reportLaunch(intent, false, true);
            // The finally block finishes the activity on every path out of this try, including the
            // early return for a missing auth code and any caught exception.
            try {
                this.qrCodeLogin = this.getIntent().getBooleanExtra("isQrCodeLogin", false);
                this.quickLogin = this.getIntent().getBooleanExtra("isQuickLogin", false);
                String authCode = this.getIntent().getStringExtra("wxAuthCode");
                // QR-code login is tested before quick login, and quick login before the share
                // extras, so at most one branch runs.
                if (this.qrCodeLogin) {
                    // QR-code login needs wxAuthCode. Without it the method returns here, so none
                    // of the handlers below see this intent.
                    if (TextUtils.isEmpty(authCode)) {
                        this.finish();
                        return;
                    }
                    WeChatLoginHandler.getInstance().requestUserInfo(authCode);
                } else if (this.quickLogin) {
                    WeChatLoginHandler.getInstance().requestRefresh();
                } else if (intent != null && intent.hasExtra("tencent_news_do_something_with_weixin")) {
                    this.shareType = intent.getIntExtra("tencent_news_do_something_with_weixin", 0);
                    WeixinSpHelper.setDoWhat(this.shareType);
                    // The extra must be present and equal exactly to "auth"; any other value falls
                    // through to the share-type checks.
                    boolean authAndOther = intent.hasExtra("tencent_news_do_weixin_auth_and_other") && "auth".equals(intent.getStringExtra("tencent_news_do_weixin_auth_and_other"));
                    if (authAndOther) {
                        this.requestToken("do_weixin_auth_and_other");
                    } else if (32 == this.shareType) {
                        this.requestToken("only_get_oauth");
                    } else {
                        ShareContentObj shareContentObj = WXEntryActivity.readShareContent(intent);
                        this.sendShare(this.shareType, shareContentObj);
                    }
                }
                // These handlers run after whichever branch ran, and also when no branch matched.
                WeChatLoginHandler.getInstance().handleIntent(this, this.getIntent());
                SplashManager.handleWXIntent(this.getIntent());
                AdJumpHandler adJumpHandler = Services.get(AdJumpHandler.class);
                if (adJumpHandler != null) {
                    adJumpHandler.handleIntent(this.getIntent());
                }
                // The second report, with isStart false and fromNewIntent false, sends the
                // finished tag. It is skipped if any earlier step threw.
                this.reportLaunch(intent, false, false);
            }
            catch (Exception exception) {
                // The full stack trace is logged under the LOGIN tag and the exception is not
                // rethrown; finally still closes the activity.
                LogFacade.warnMessage("LOGIN", "WX onCreate exception:" + Log.getStackTraceString(exception));
            }
            finally {
                this.finish();
            }
        } else {
            // Without privacy authority, hand the intent to the startup flow and end the process.
            StartupPreferences.savePendingIntent(this.getApplicationContext(), this.getIntent());
            StartupUtils.startInitActivity(this);
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Clears WeChatLoginHandler's context before the superclass tears the activity down.
        WeChatLoginHandler.getInstance().clearContext();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15991, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, intent);
            return;
        }
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, both for the handlers below and for any
        // later call.
        this.setIntent(intent);
        // Only the shared hand-off runs here; onCreate's login and share branches are not repeated
        // for a new intent.
        WeChatLoginHandler.getInstance().handleIntent(this, this.getIntent());
        SplashManager.handleWXIntent(this.getIntent());
        AdJumpHandler adJumpHandler = Services.get(AdJumpHandler.class);
        if (adJumpHandler != null) {
            adJumpHandler.handleIntent(intent);
        }
        // Reported with fromNewIntent true and isStart false, so this pass sends only the finished
        // tag.
        this.reportLaunch(this.getIntent(), true, false);
    }

}
