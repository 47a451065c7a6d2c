/*
 * Entry activity for a push tap: it preloads the pushed article, forwards to the real page and
 * finishes itself. onCreate parses the intent with DetailIntentParser, records the launch source
 * and stores a preloaded page factory. It then tries a router jump on the push sub-type scheme,
 * and if that is absent or fails it falls back to jumpToRealPushDetailPage. That method picks
 * either RedirectRequestHandler or retargeting the intent to PushDetailActivity. onNewIntent
 * repeats the preload and the forward for a later push, and the current intent read through
 * getIntent is the state that both forward paths read and that the old path mutates.
 */
package com.tencent.news.ui;

import static com.tencent.news.ui.component.DrawableIds.ICON_05;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ServiceMarker;
import com.tencent.news.activitymonitor.SessionMarker;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.forceupdate.ForceUpdateManager;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.WebPageContentFactory;
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.perf.api.launch.LaunchService;
import com.tencent.news.perf.api.launch.LaunchTag;
import com.tencent.news.pip.PipManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.RouterException;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.SchemeJumpReporter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.SplashIconSource;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.startup.report.LaunchTimer;
import com.tencent.news.system.AppLaunchHelper;
import com.tencent.news.ui.utils.PushDestroyPreHandler;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PushNewsDetailActivity extends Activity implements ServiceMarker, SessionMarker {

    public PushNewsDetailActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        // Adds nothing beyond the redirector check before the Activity default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        // Marks the start of push entry before any early exit, so the silent-process branch is
        // also timed.
        Services.callMayNull(LaunchService.class, launchService -> launchService.reportStage(LaunchTag.PushEntryOnCreateStart.INSTANCE));

        // In a silent process the intent is saved as pending and the process ends without
        // initialising anything. super.onCreate is still called first because Activity requires
        // it, and otherwise throws SuperNotCalledException.
        if (ProcessStatus.isSilent()) {
            StartupPreferences.savePendingIntent(getApplicationContext(), getIntent());

            // 不初始化，直接终止进程
            super.onCreate(savedInstanceState);
            finish();
            Process.killProcess(Process.myPid());
            System.exit(10);
            return;
        }

        // This parses the same intent that startGetData parses again. params is null when parsing
        // yields nothing, and then the launch source is not recorded and the scheme jump is
        // skipped.
        DetailIntentParser parser = new DetailIntentParser();
        parser.parseDetailIntent(getIntent());

        WebDetailParams params = parser.getDetailParams();
        if (params != null) {
            LaunchTimer.reportIntentUrl(getIntent());
            AppLaunchHelper.start("push", params.getArticleKey(), params.getChannel(), params.getShareUrl());
            SplashIconSource.setSource(params.getCategory());
            SplashIconSource.setPendingSource(params.getArticleKey());
        }

        // Preloading runs before super.onCreate and before the force-update check, so data is
        // requested even when the user is then sent home.
        startGetData(getIntent());

        LogFacade.warnMessage("--app--", "PushNewsDetailActivity-->onCreate()");
        super.onCreate(savedInstanceState);
        overridePendingTransition(ICON_05, ICON_05);

        // When a forced update applies, the helper navigates home and onCreate stops here without
        // forwarding the push.
        if (ForceUpdateManager.INSTANCE.goHomeIfForced(this, "push")) {
            return;
        }

        PushDestroyPreHandler.handlePushDestroy();
        // push 协议跳转
        if (params != null) {
            // The sub-type string is used as the router scheme. An empty one skips the attempt,
            // and a false result falls through to the normal forward below.
            String subType = params.getSubType();
            String from = params.getExtraInfo();
            boolean canJumpSchema = !StringUtil.isEmpty(subType) && jumpToPushSchema(subType, from);
            if (canJumpSchema) {
                // The stage is reported here because returning skips the report near the end of
                // onCreate.
                Services.callMayNull(LaunchService.class, launchService -> launchService.reportStage(LaunchTag.PushEntryOnCreate.INSTANCE));
                return;
            }
        }

        // 调试环境下模拟自动 push
        if (AppUtil.isDebugMode()
                && PrefsHelper.getBooleanByKey("debug_push_auto", false)
                && getIntent() != null) {
            // These extras are injected only in debug mode, with the debug_push_auto preference on
            // and an intent present, so that the forward below carries a test channel and push
            // service id.
            getIntent().putExtra("com.tencent_news_detail_chlid", "news_auto_push");
            getIntent().putExtra("pushserviceid", "auto-20170906A0A6F200_1505357016");
        }
        Services.callMayNull(LaunchService.class, launchService -> launchService.reportStage(LaunchTag.PushEntryOnCreate.INSTANCE));
        jumpToRealPushDetailPage();
    }

    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, intent);
            return;
        }
        // In a silent process the new intent is handed to Activity only; setIntent, preload and
        // forward are all skipped.
        if (ProcessStatus.isSilent()) {
            // 不初始化，直接传递intent
            super.onNewIntent(intent);
            return;
        }
        super.onNewIntent(intent);
        // setIntent must come before the forward, because jumpToRealPushDetailPage reads
        // getIntent; without it the earlier push intent would be sent again.
        setIntent(intent);

        startGetData(intent);
        jumpToRealPushDetailPage();
    }

    /**
     * 跳转到真正 push 跳转的页面
     */
    private void jumpToRealPushDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The new path needs the RDConfig switch enable_opt_push_launch on (default off) and no
        // picture-in-picture window. With PiP showing, the old path starts from the application
        // context, which makes it set FLAG_ACTIVITY_NEW_TASK.
        boolean isInPip = PipManager.isPipShowing();
        boolean isEnable = RDConfig.getSwitch("enable_opt_push_launch", false) && !isInPip;
        if (isEnable) {
            jumpToRealPushDetailPageExp(getIntent());
        } else {
            if (isInPip) {
                Context lastActivityContext = AppUtil.getGlobalApplication();
                jumpToRealPushDetailPageOld(lastActivityContext);
            } else {
                jumpToRealPushDetailPageOld(this);
            }
        }
    }

    private void jumpToRealPushDetailPageExp(Intent realIntent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, realIntent);
            return;
        }
        // A new handler is made on each call from this activity, and the current intent is passed
        // to it.
        new RedirectRequestHandler(this).redirect(realIntent);
    }

    /**
     * Reuses the incoming intent and retargets it to PushDetailActivity with its flags replaced, so
     * launch flags from the push intent are not carried over.
     */
    private void jumpToRealPushDetailPageOld(Context lastActivityContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, lastActivityContext);
            return;
        }
        try {
            // When there is no intent nothing is started, but the activity still finishes below.
            Intent realIntent = getIntent();
            if (realIntent != null) {
                realIntent.setClass(PushNewsDetailActivity.this, PushDetailActivity.class);
                // Starting an activity from a non-Activity context such as the application needs
                // FLAG_ACTIVITY_NEW_TASK; from an Activity the flags are cleared to 0.
                realIntent.setFlags(lastActivityContext instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);

                // The start time is taken just before launch and travels in the extra
                // page_performance_info, with its source set to push.
                PagePerformanceInfo performanceInfo = new PagePerformanceInfo().recordStartTime();
                performanceInfo.setFrom("push");
                realIntent.putExtra("page_performance_info", performanceInfo);

                lastActivityContext.startActivity(realIntent);
                LogFacade.warnMessage("PushDetailJump", "Start jump to PushDetailActivity.");
            }
            finish();
            overridePendingTransition(ICON_05, ICON_05);
        } catch (Throwable e) {
            // Failures are only logged; if the throw happens before finish, this activity stays
            // open.
            LogFacade.errorWithThrowable("PushDetailJump", "OnCreate. Error occurs when jumpToRealPushDetailPage.", e);
        }
    }

    /**
     * Returns true once the router request has started and this activity is finishing, not when
     * navigation succeeds. It returns false only for a null rewritten scheme or a thrown error,
     * and onCreate then falls back to the normal forward.
     */
    private boolean jumpToPushSchema(String scheme, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, scheme, from);
        }
        try {
            String normalizedScheme = StringUtil.formatUrl(scheme);
            // The incoming from value is reported before it is rewritten below.
            SchemeJumpReporter.INSTANCE.reportScheme(Uri.parse(normalizedScheme), from);

            // 将 from 参数替换为 push
            String strippedScheme = UrlUtils.removeQueryParam(normalizedScheme, "from");
            String pushScheme = UrlUtils.appendQueryParam(strippedScheme, "from", "push");

            if (null == pushScheme) {
                LogFacade.error("PushDetailJump", "Bad schema when jumpToPushSchema: " + pushScheme);
                return false;
            }

            // Captured so the error callback can still route home from this activity after
            // finish() below has run.
            Activity activity = PushNewsDetailActivity.this;
            RouterFacade.requestFromUrl(PushNewsDetailActivity.this, pushScheme, false).withCallback(new ChainCallback() {
                        {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8489, (short) 1);
                            if (redirector != null) {
                                redirector.redirect((short) 1, this, PushNewsDetailActivity.this, pushScheme, from, activity);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8489, (short) 3);
                            if (redirector != null) {
                                redirector.redirect((short) 3, this, error);
                                return;
                            }
                            // The error code stays -1 unless the error is a RouterException, which
                            // carries its own code.
                            int code = -1;
                            if (error instanceof RouterException) {
                                RouterException routerException = (RouterException) error;
                                code = routerException.getCode();
                            }

                            LogFacade.warnMessage("PushDetailJump", "Push Jump to Schema Fail! Go Home. " + pushScheme);
                            SchemeJumpReporter.INSTANCE.reportSchemeError(Uri.parse(pushScheme), from, code);

                            // On failure the user is sent to the home route, with both transition
                            // animations set to 0.
                            String uri = "/home";
                            RouterFacade.requestFromString(activity, uri)
                                    .setAnimations(0, 0)
                                    .start();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8489, (short) 4);
                            if (redirector != null) {
                                redirector.redirect((short) 4, this, data);
                                return;
                            }
                            // The router delivers the built Intent as the success data, and it is
                            // only logged.
                            onIntentReady((Intent) data);
                        }

                        public void onIntentReady(Intent originIntent) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8489, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this, originIntent);
                                return;
                            }
                            LogFacade.warnMessage("PushDetailJump", "Push Jump to Schema: " + pushScheme);
                        }
                    })
                    .start();

            // Finishing happens right after start(), without waiting for either callback.
            finish();
            overridePendingTransition(ICON_05, ICON_05);
            return true;

        } catch (Throwable th) {
            LogFacade.errorWithThrowable("PushDetailJump", "Error occurs when jumpToPushSchema.", th);
        }
        return false;
    }

    // 预加载 push 文章的详情数据
    private void startGetData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intent);
            return;
        }
        DetailIntentParser parser = new DetailIntentParser();
        parser.parseDetailIntent(intent);
        WebDetailParams params = parser.getDetailParams();

        // Without params, or with an empty article key, nothing is preloaded and no click is
        // reported.
        if (params == null || StringUtil.isEmpty(params.getArticleKey())) {
            return;
        }

        // Each preload gets its own RxBus; the factory is stored in the DetailPagePreloader
        // singleton under params.buildArticleKey().
        WebPageContentFactory factory = new WebPageContentFactory(params, new RxBus());
        DetailPagePreloader.getInstance().savePageData(params.buildArticleKey(), factory);

        reportPushClickEvent(params);
    }

    /**
     * 上报点击真实消息
     */
    private void reportPushClickEvent(@NonNull WebDetailParams detailParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, detailParams);
            return;
        }
        // Event ev_push_clck maps the share URL to push_ext, the article key to article_id and the
        // extra info to template_id.
        new ReportEvent2.ReportEventBuilder().setId("ev_push_clck").putParam("push_ext", detailParams.getShareUrl())
                .putParam("article_id", detailParams.getArticleKey()).putParam("template_id", detailParams.getExtraInfo()).report();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, event);
        }
        // The collector sees each event twice: once before dispatch with handled false, and once
        // after with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8490, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is told only after Activity has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
