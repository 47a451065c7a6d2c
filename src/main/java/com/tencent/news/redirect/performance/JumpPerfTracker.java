/*
 * Times an external deep-link jump by moving a PerfMonitor through named stages from RouteListener
 * callbacks, then reports the timings with properties taken from the jump URI. recordLaunch opens
 * the jump-activity stage, onFinish closes it and opens pre-processing, onStart closes
 * pre-processing and opens network processing, and onCancel moves on to the show stage.
 * onUriReceived ends the show or pre-processing stage and reports. The isResumed flag, set by
 * onStart and cleared by onFinish, decides which stage reportJump ends and is also written into
 * the reported properties.
 */
package com.tencent.news.redirect.performance;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.api.launch.LaunchService;
import com.tencent.news.perf.api.launch.LaunchTag;
import com.tencent.news.performance.JumpParamKeys;
import com.tencent.news.performance.PendingPropertiesCache;
import com.tencent.news.performance.PerfLogger;
import com.tencent.news.performance.PerfMonitor;
import com.tencent.news.performance.PerformanceTimer;
import com.tencent.news.qnrouter.base.RouteListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.redirecttype.ArticleTypeRouter;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.status.ProcessStatus;

import java.util.Properties;

public class JumpPerfTracker implements RouteListener {
    /**
     * Collects the stage timings and properties; every stage key is started and ended through this
     * one monitor.
     */
    public PerfMonitor monitor;
    /**
     * Passed unchanged to every startEvent and addTimedEvent call; the constructor fixes it at 0
     * to 10 * 1000.
     */
    public Pair<Integer, Integer> timeRange;
    /**
     * True from onStart until the next onFinish; read by reportJump and buildProperties.
     */
    public boolean isResumed;

    public JumpPerfTracker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        monitor = new PerformanceTimer();
        timeRange = new Pair<>(0, 10 * 1000);
    }
    
    public static Uri getJumpUri(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 11);
        if (redirector != null) {
            return (Uri) redirector.redirect((short) 11, intent);
        }
        return intent != null ?
                intent.getData() : null;
    }

    public static void notifyEvent(LaunchTag tag, LaunchService ls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, tag, ls);
            return;
        }
        ls.reportStage(tag);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Marks the router request start before markWarmStart ends pre-processing and opens the
        // network stage.
        dispatchPerfEvent(LaunchTag.ExternalRouterRequestStart.INSTANCE);
        markWarmStart();
    }

    @Override
    public void onFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }

        // Cleared first, so a later reportJump ends the pre-processing stage opened below rather
        // than the show stage.
        isResumed = false;

        dispatchPerfEvent(LaunchTag.ExternalRouterStart.INSTANCE);
        // Ends the stage opened in recordLaunch and immediately opens pre-processing, which
        // reportJump or markWarmStart later ends.
        monitor.endEvent(JumpParamKeys.jumpActivityKey);
        monitor.startEvent(JumpParamKeys.preProcessKey, timeRange);
    }

    @Override
    public void onUriReceived(Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, uri);
            return;
        }
        // URIs delivered here are reported as not fresh, so newsJumpIsInternalKey is 0.
        reportJump(uri, false);
    }

    @Override
    public void onCancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Ends the network stage opened by markWarmStart and opens the show stage before
        // signalling the request end.
        recordStage();

        dispatchPerfEvent(LaunchTag.ExternalRouterRequestEnd.INSTANCE);
    }


    public void recordLaunch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The cold-start event is added from ProcessStatus.lastTime and ended at once only when
        // reporting is enabled; the jump-activity stage opens either way.
        if (ProcessStatus.isReportEnabled()) {
            monitor.addTimedEvent(JumpParamKeys.coldStartKey, ProcessStatus.lastTime, timeRange);
            monitor.endEvent(JumpParamKeys.coldStartKey);
        }

        monitor.startEvent(JumpParamKeys.jumpActivityKey, timeRange);
    }

    public final Properties buildProperties(Uri uri, boolean fresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 12);
        if (redirector != null) {
            return (Properties) redirector.redirect((short) 12, new Object[]{this, uri, Boolean.valueOf(fresh)});
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        // A null URI yields an empty properties object, so reportJump still merges and reports,
        // just without jump fields.
        if (uri == null) {
            return properties;
        }

        properties.put(JumpParamKeys.newsJumpHostKey, uri.getHost());
        properties.put(JumpParamKeys.newsJumpSchemeKey, uri.toString());
        properties.put(JumpParamKeys.newsJumpIsInternalKey, fresh ? 1 : 0);
        // Stores isResumed as 1 or 0; it is 1 after onStart with no later onFinish.
        properties.put(JumpParamKeys.needFullNewsKey, isResumed ? 1 : 0);
        properties.put("isColdLaunch", ProcessStatus.isReportEnabled() ? 1 : 0);
        properties.put(JumpParamKeys.newsJumpInstallTypeKey, StartFromManager.pendingStartType);

        String id = NewsJumpParser.parseNewsId(uri);
        String type = NewsJumpParser.getArticleType(uri);

        // The article-type keys are added only when ArticleTypeRouter can handle the parsed id and
        // type; otherwise they are left out.
        if (ArticleTypeRouter.getInstance().canHandle(id, type, uri)) {
            properties.put(JumpParamKeys.newsJumpCmsArticleTypeKey, type);
            properties.put(JumpParamKeys.newsJumpArticleTypeKey, ArticleTypeRouter.getInstance().getArticleType(type));
        }

        return properties;
    }


    public void recordStage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        monitor.endEvent(JumpParamKeys.networkProcessKey);
        monitor.startEvent(JumpParamKeys.showProcessKey, timeRange);
    }


    public void reportJump(Uri uri, boolean fresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, uri, Boolean.valueOf(fresh)});
            return;
        }
        // Example: onStart, onCancel, then onUriReceived leaves isResumed true and ends the show
        // stage opened by onCancel; onFinish then onUriReceived ends the pre-processing stage that
        // onFinish opened.
        if (isResumed) {
            monitor.endEvent(JumpParamKeys.showProcessKey);
        } else {
            monitor.endEvent(JumpParamKeys.preProcessKey);
        }

        // The URI properties are merged into the monitor first, so monitor.getProperties holds
        // both the timings and the jump fields when it is cached by URI and logged.
        Properties properties = buildProperties(uri, fresh);
        monitor.withProperties(properties);
        Properties monitorProperties = monitor.getProperties();
        PendingPropertiesCache.cacheProperties(
                uri, monitorProperties, properties
        );

        // Logging with the pending start type happens only when reporting is enabled, while
        // monitor.report runs in every case.
        if (ProcessStatus.isReportEnabled()) {
            PerfLogger.logEventWithStartType("news_jump_time_monitor", monitorProperties, StartFromManager.pendingStartType);
        }

        monitor.report(AppUtil.getGlobalApplication(), "news_jump_time_monitor");
    }
    public final void dispatchPerfEvent(LaunchTag tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, tag);
            return;
        }
        // The LaunchService lookup goes through Services.callMayNull, which passes the service to
        // notifyEvent to report the stage.
        Services.callMayNull(LaunchService.class, ls -> notifyEvent(tag, ls));
    }

    public void markWarmStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19710, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        isResumed = true;
        monitor.endEvent(JumpParamKeys.preProcessKey);
        monitor.startEvent(JumpParamKeys.networkProcessKey, timeRange);
    }
}
