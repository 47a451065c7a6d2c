/*
 * Brings up the SDK's base services from an SdkConfig once MiniCore holds the merged registries.
 * init first copies config values into the general info service, optionally starts crash reporting
 * and looks up a fixed set of services, and starts APM in debug builds. It then wires up logging
 * and network monitor reporting from live config values. Each stage fetches what it needs from
 * MiniCore.
 */
package com.tencent.ilive.minisdk;

import android.app.Application;

import com.tencent.falco.base.datareport.DataReportSenderImpl;
import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.apm.ApmTracker;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.crash.CrashReporter;
import com.tencent.falco.base.libapi.datareport.DataReportSender;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfoSetter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.log.LogApi;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.network.NetworkInterface;
import com.tencent.falco.base.libapi.web.WebApi;
import com.tencent.falco.base.libapi.web.WebComponentInterface;
import com.tencent.falco.base.log.LogImpl;
import com.tencent.ilive.minicore.MiniCore;
import com.tencent.ilivesdk.basecommon.BaseCommonUtils;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;

import org.json.JSONObject;

public class SdkBootstrap {
    public final Application application;
    public final SdkConfig config;

    public SdkBootstrap(Application application, SdkConfig config) {
        this.application = application;
        this.config = config;
    }

    /**
     * The GeneralInfo service is cast to GeneralInfoSetter, so it must implement that interface or
     * this throws ClassCastException. Each setter receives exactly the config field written beside
     * it; the pairing is fixed here rather than by matching names, so read both sides before
     * editing either.
     */
    public final void configureGeneralInfo() {
        GeneralInfoSetter info = (GeneralInfoSetter) MiniCore.getService(GeneralInfo.class);
        info.initWithApplication(application);
        info.setBizId(30200);
        info.setReferrer("3.2.0.981");
        info.setLanguageId(config.productId);
        info.setChannelID(config.channelId);
        info.setAppId(config.appId);
        info.setLoggable(config.enableApm);
        BaseCommonUtils.init(config.debug, config.enableLog);
        info.setDebug(config.debug);
        info.setNetworkAvailable(config.enableReport);
        info.setFirstLaunch(config.enableLog);
        info.setAccount(config.openId, config.accessToken);
        info.setUserInfo(config.qua, config.guid, config.imei);
        info.setPlatform(config.region);
        info.setCountry(config.userId);
        info.setVip(config.enableCrashReport);
        info.setSceneType(config.platform);
        info.setClientType(config.environment);
        info.setPlatformType(config.appType);
        info.setToken(config.token);
        info.setDebugMode(config.enableMonitor);
        info.setGuid(config.sdkVersion);
        info.setNickName(config.appSecret);
    }

    /**
     * General info is filled in before anything else starts. enableServices gates only crash
     * reporting and the service lookups, while APM, logging and monitor setup always run.
     * setupMonitor logs through Logger2, so it comes after setupLogging hands Logger2 its
     * services.
     */
    public void init() {
        configureGeneralInfo();
        if (config.enableServices) {
            startCrashAndReports();
        }
        startApm();
        setupLogging();
        setupMonitor();
    }

    /**
     * Without a live config service the policy is an empty string. Only a LogImpl provider
     * receives the policy, but Logger2 is set in every case.
     */
    public final void setupLogging() {
        LiveConfigServiceInterface liveConfig = MiniCore.getService(LiveConfigServiceInterface.class);
        String logPolicy = liveConfig != null ? liveConfig.getString("online_log_config", "") : "";
        LogApi logProvider = MiniCore.getService(LogApi.class);
        if (logProvider instanceof LogImpl) {
            ((LogImpl) logProvider).applyConfig(logPolicy);
        }
        Logger2.setLogger(MiniCore.getService(LogInterface.class), logProvider);
    }

    public final void setupMonitor() {
        LiveConfigServiceInterface liveConfig = MiniCore.getService(LiveConfigServiceInterface.class);
        // Null when live config is absent, and still passed on to the sender in that case.
        JSONObject reportConfig = liveConfig != null ? liveConfig.getJson("net_monitor_frequency") : null;
        DataReportSender service = MiniCore.getService(DataReportSender.class);
        Logger2.info("MonitorReportService", "setReportConfig: " + reportConfig + ", service = " + service);
        if (service instanceof DataReportSenderImpl) {
            ((DataReportSenderImpl) service).setReportConfig(reportConfig);
        }
    }

    /**
     * Crash reporting starts only if that service exists. The other lookups discard their results,
     * so they matter only for whatever getService does when each service is first requested.
     */
    public final void startCrashAndReports() {
        CrashReporter crashReporter = MiniCore.getService(CrashReporter.class);
        if (crashReporter != null) {
            crashReporter.start();
        }
        MiniCore.getService(ActivityTracker.class);
        MiniCore.getService(NetworkInterface.class);
        MiniCore.getService(DataReporter.class);
        MiniCore.getService(ChannelApi.class);
        MiniCore.getService(WebApi.class);
        MiniCore.getService(WebComponentInterface.class);
    }

    /**
     * APM starts only when config is present, config.debug is true and an ApmTracker is
     * registered.
     */
    public final void startApm() {
        if (config != null && config.debug) {
            ApmTracker apmTracker = MiniCore.getService(ApmTracker.class);
            if (apmTracker != null) {
                apmTracker.start();
            }
        }
    }
}
