/*
 * Sends one-off performance and state events to the analytics reporters. The push, night-mode and
 * crash-repair methods each build a Beacon event and report it immediately; the push change is
 * also sent through ReportEvent2. The start-time report takes two hops. scheduleStartTimeReport
 * posts to the network pool, whose task calls reportStartTime. That method posts a named task to
 * the UI pool, which reads the page time record and the boot timestamps, logs them and passes them
 * to the PerfReporter service. Each method, and the task itself, first checks for a redirector
 * and, if one exists, hands the call to it.
 */
package com.tencent.news.performance;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.dynamicfeature.interfaces.FeatureLifecycle;
import com.tencent.news.kkvideo.player.exp.PlayerLazyInitExp;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PerfReporter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.CrashReportLog;
import com.tencent.news.startup.boot.BootTimestamps;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.VideoPerfExpManager;

import java.util.List;

public class PerfEventReporter {
    public static void reportPushStatusChange(boolean toOpen) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14891, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{Boolean.valueOf(toOpen)});
            return;
        }
        // The same event id and change_to_open flag (1 for open, 0 for closed) are sent through
        // both the Beacon builder and ReportEvent2.
        new BeaconEventBuilder("push_status_change_event").put2("change_to_open", toOpen ? 1 : 0).report();
        new ReportEvent2.ReportEventBuilder().setId("push_status_change_event").putParam("change_to_open", toOpen ? 1 : 0).report();
    }

    public static void reportNightModeMonitor() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14891, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6);
        } else if (SkinHelper.isDefaultTheme()) {
            new BeaconEventBuilder("night_mode_monitor").report();
        }
    }

    public static void reportCrashRepair(List<CrashReportLog> logs) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14891, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, logs);
        } else if (!CollectionUtils.isEmpty(logs)) {
            for (CrashReportLog log : logs) {
                if (log != null) {
                    new BeaconEventBuilder("crash_repair_monitor").withProperties(log.getBeaconReportProperty()).report();
                }
            }
        }
    }

    public static void scheduleStartTimeReport() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14891, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            // Hands the work to the network pool. reportStartTime then posts the actual work
            // again, this time to the UI pool.
            TaskBridge.getDispatcher().postToNetPool(new Runnable() {
                @Override
                public void run() {
                    PerfEventReporter.reportStartTime();
                }
            });
        }
    }

    public static void reportStartTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14891, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        } else {
            TaskDispatcher.postToUiPool(new NamedPriorityTask("#beaconReportStartTime") {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14889, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, "#beaconReportStartTime");
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14889, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, this);
                        return;
                    }
                    // isAab is true only when the FeatureLifecycle service is present and reports
                    // that it is loaded. A missing service gives null, so isAab is sent as 0.
                    Boolean isLoaded = Services.getMayNull(FeatureLifecycle.class, FeatureLifecycle::isLoaded);
                    boolean isAab = isLoaded == Boolean.TRUE;
                    PageTimeTracker.TimeRecord record = PageTimeTracker.getInstance();
                    // Time fields are sent as offsets from record.eventTime. For example, with
                    // eventTime 1000 and startTime 1450, mFirstActivityCreate is 450. Boolean
                    // fields are sent as the numbers 1 or 0, and isAab as the string 1 or 0.
                    ReportBuilder beaconEvent = new BeaconEventBuilder("start_time_monitor").put2("mAppStart", record.eventTime).put2("mInstallType", record.loadType).put2("mIsFromLauncher", record.isReady ? 1 : 0).put2("mFirstActivityName", record.pageId).put2("mFirstActivityCreate", record.startTime - record.eventTime).put2("mHasAd", record.isFirstPage ? 1 : 0).put2("mStartAd", record.firstFrameTime - record.eventTime).put2("mAdShow", record.networkStartTime - record.eventTime).put2("mEndAd", record.networkEndTime - record.eventTime).put2("mMainInitStart", record.drawTime - record.eventTime).put2("mMainInitEnd", record.drawEndTime - record.eventTime).put2("mMainShowStart", record.renderStartTime - record.eventTime).put2("mMainShowEnd", record.renderEndTime - record.eventTime).put2("mTabInitStart", record.jumpTime - record.eventTime).put2("mTabInitEnd", record.jumpEndTime - record.eventTime).put2("mMainContentInitStart", record.layoutStartTime - record.eventTime).put2("mMainContentInitEnd", record.layoutEndTime - record.eventTime).put2("mFirstTabName", record.channelId).put2("mTabShow", record.dataParsedTime - record.eventTime).put2("mChannelName", record.pageName).put2("mFirstScreenFinish", record.pageLoadStartTime - record.eventTime).put2("isAab", isAab ? "1" : "0");
                    Services.instance();
                    BootTimestamps bootTask = Services.get(AppStartService.class).getBootTask();
                    // Boot phase offsets are added only when the app start service returns a boot
                    // task. They use the same eventTime base.
                    if (bootTask != null) {
                        beaconEvent.put2("frameworkInitStart", bootTask.timestamp1 - record.eventTime).put2("frameworkInitFinish", bootTask.timestamp2 - record.eventTime).put2("baseLibraryFinish", bootTask.timestamp3 - record.eventTime).put2("baseComponentFinish", bootTask.timestamp4 - record.eventTime).put2("businessComponentFinish", bootTask.timestamp5 - record.eventTime).put2("readyToStartFinish", bootTask.timestamp6 - record.eventTime);
                    }
                    beaconEvent.put2("exp_player_lazy_init", PlayerLazyInitExp.getLazyInitLevel());
                    // Adds every video experiment value to the same event, next to the player
                    // lazy-init level.
                    beaconEvent.withMap(VideoPerfExpManager.getExpValues());
                    // The event is written to the perf log only when record.isReady is true; the
                    // same flag is also sent as mIsFromLauncher.
                    if (record.isReady) {
                        PerfLogger.logEventWithStartType("start_time_monitor", beaconEvent.getProperties(), StartFromManager.pendingStartType);
                    }
                    PerfReporter reporter = Services.get(PerfReporter.class);
                    // The scene report is skipped when no PerfReporter service is registered.
                    if (reporter != null) {
                        reporter.reportSceneEvent("start_time_monitor", BizScene.AppStart, beaconEvent.getProperties());
                    }
                }
            });
        }
    }
}
