/*
 * Reports crash-related startup data and installs crash handling when the task runs. execute7
 * calls initBugly, which builds the app id from the package name and passes it, with the suffixed
 * data version, channel, Qimei and process flags, to the CrashReporter2 service. It then registers
 * crash hooks, installs RebirthFacade and sets an image draw listener that sends draw failures to
 * reportError. Each method first asks PatchRedirectCenter for a redirector; if one exists, the
 * call is handed to it and the method's own body is skipped.
 */
package com.tencent.news.startup.boot.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppVersionInfo;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boot.Task2;
import com.tencent.news.bugly.CrashReporter2;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrebirth.RebirthFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.utils.DataVersionUtil;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.system.crash.CrashMonitor;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utilshelper.ChannelInfo2;
import com.tencent.news.utils.status.ProcessStatus;

/**
 * bugly上报基础数据
 */
public class InitBuglyTask extends Task2 {
    /**
     * The constructor's redirect has no early return: super has already run, so the task is built
     * and named either way.
     */
    public InitBuglyTask() {
        super("InitBuglyTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3431, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        // Overrides Task2's execute7, so a redirector here replaces the whole Bugly setup, not
        // just one step.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3431, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initBugly();
    }

    /**
     * Synchronized on the task instance, so concurrent calls on the same task run the registration
     * one after another.
     */
    public final synchronized void initBugly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3431, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // With package "<package>" and build type "alpha", the id becomes "<package>.alpha"; with
        // neither condition true it stays "<package>".
        String appId = AppInfo2.getApplication().getPackageName();
        // The build type or the feature gate appends ".alpha", at most once, so when both are true
        // the id is still "<package>.alpha".
        if (AppVersionInfo.getBuildType().equals("alpha")) {
            appId += ".alpha";
        } else if (AppVersionInfo.isFeatureGate13()) {
            appId += ".alpha";
        }
        String dataVersionWithSuffix = DataVersionUtil.getDataVersionWithSuffix();
        LogFacade.error("Bugly", "InitBuglyTask suffixVersion:" + dataVersionWithSuffix);
        // The implementation is resolved through Services; the two booleans tell the reporter
        // whether this is the main process or the push/TPNS process.
        Services.call(CrashReporter2.class)
                .reportCrashRecord(appId, dataVersionWithSuffix, ChannelInfo2.getChannel(),
                        BeaconReporter.getInstance().getQimei(), ProcessStatus.isMainProcess(), ProcessStatus.isPushOrTpnsProcess());

        CrashMonitor.registerCrashHooks();
        RebirthFacade.getInstance().install();

        //图片绘制出错时上报
        setImageDrawListener();
    }

    public final void setImageDrawListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3431, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The lambda forwards every draw failure's throwable, url and size unchanged to the static
        // reportError.
        AsyncImageView.setDrawListener((throwable, url, width, height) -> reportError(throwable, url, width, height));
    }

    public static void reportError(Throwable th, String url, int width, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3431, (short) 5);
        if (redirector != null) {
            // Static, so there is no instance to pass; the arguments are boxed into an Object[]
            // instead.
            redirector.redirect((short) 5, new Object[]{th, url, width, height});
            return;
        }
        String mainChannel = ChannelNavigator.getMainChannel();
        // For main channel "home", url "u1", width 100 and height 200, the message is "t:home u:u1
        // w:100 h:200".
        Exception exc = new Exception("t:" + mainChannel + " u:" + url + " w:" + width + " h:" + height, th);
        // The context exception carries th as its cause, so th is left untouched and may be null.
        AppEnv.getExceptionReporter().reportError(exc);
    }
}
