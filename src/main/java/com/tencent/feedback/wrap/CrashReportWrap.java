/*
 * A static facade that sets up the crash-reporting SDK once, then lets callers set device
 * attributes and push prepared crash and user-info records for upload. init runs its steps in a
 * fixed order: environment, then app info with the id and key, then components, then the user info
 * manager, and last the "crash_report" config check. Two static flags hold the shared state:
 * initStarted blocks any second init, and initialized gates every setter and upload. Setters
 * called before a successful init are silently dropped, and the upload methods return false.
 */
package com.tencent.feedback.wrap;

import com.tencent.bugly.BuildConfigWrapper;
import com.tencent.bugly.common.utils.ContextUtil;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.proguard.AppInfo;
import com.tencent.bugly.proguard.BeanConverter;
import com.tencent.bugly.proguard.BuglyEnv;
import com.tencent.bugly.proguard.BuglyHolder;
import com.tencent.bugly.proguard.BuglyLog;
import com.tencent.bugly.proguard.ComponentInit;
import com.tencent.bugly.proguard.CrashReportConfig;
import com.tencent.bugly.proguard.ExceptionUploader;
import com.tencent.bugly.proguard.UserInfoManager;
import com.tencent.rmonitor.base.config.data.BaseConfig2;
import com.tencent.rmonitor.base.config.ConfigProxy;

import java.util.ArrayList;
import java.util.List;

public class CrashReportWrap {
    public static final String ServerHostTypeDefault = "https://rmonitor.qq.com";// 默认接入域名
    public static final String ServerHostTypeBuglyPro = "https://pro.bugly.qq.com";// bugly-pro日志上报域名
    public static final String ServerHostTypeBuglyCloud = "https://cloud.bugly.qq.com";// cloud用户按需设置域名
    public static final String ServerHostTypeBuglyOversea = "https://android.bugly.tencent.com";// bugly-海外日志上报域名

    /**
     * True only when init finished without throwing and the config did not disable crash
     * reporting.
     */
    private static boolean initialized = false;
    /**
     * Set before any setup work runs, so a throw or a disabled config still leaves it true, and
     * init can then never be retried.
     */
    private static boolean initStarted = false;

    public static void init(String appId, String appKey, boolean isCrashHandleDisabled) {
        // 接入SDK时不支持多次初始化
        if (initStarted) {
            return;
        }

        initStarted = true;

        // Any Throwable during setup is logged rather than rethrown, and it leaves initialized
        // false.
        try {
            BuglyEnv.init(ContextUtil.getGlobalContext());

            // 初始化本地配置
            AppInfo.initialize(ContextUtil.getGlobalContext());

            // 设置APPID APPKEY
            AppInfo.getInstance().setAppId(appId);
            AppInfo.getInstance().setAppKey(appKey);

            AppInfo.getInstance().sdkFlag = true;
            AppInfo.getInstance().autoInit = true;

            // 初始化Component
            ComponentInit.init(ContextUtil.getGlobalContext(), null);

            // 初始化本地信息
            BuglyHolder.userInfoManager = new UserInfoManager(ContextUtil.getGlobalContext(), true);

            BaseConfig2 config = ConfigProxy.INSTANCE.getConfig().getConfigByName("crash_report");

            // A missing config, or one of another type, counts as enabled; only a
            // CrashReportConfig whose enabled flag is false stops init here.
            if (config != null && config instanceof CrashReportConfig && !((CrashReportConfig) config).enabled) {
                BuglyLog.info("crash report is disabled, please modify your project's setting");
                initialized = false;
                return;
            }

            initialized = true;
        } catch (Throwable e) {
            initialized = false;
            BuglyLog.error(e);
        }
    }

    /**
     * Not gated by initialized, so the domain can be chosen before init runs.
     */
    public static boolean setServerHostType(String type) {
        return BuildConfigWrapper.setDomain(type);
    }

    /**
     * Like the other setters, this does nothing before a successful init.
     */
    public static void setDeviceRooted(boolean rooted) {
        if (!initialized) {
            return;
        }
        AppInfo.getInstance().deviceRooted = rooted;
    }

    public static void setRomId(String romId) {
        if (!initialized) {
            return;
        }
        AppInfo.getInstance().romId = romId;
    }

    // 设备架构，例如armeabi-v7a
    public static void setDeviceCpuArch(String arch) {
        if (!initialized) {
            return;
        }
        AppInfo.getInstance().deviceCpuArch = arch;
    }

    // 当前运行时的架构，由外部识别当前的运行架构
    public static void setRunningCpuArch(String arch) {
        if (!initialized) {
            return;
        }
        AppInfo.getInstance().setRunningCpuArch(arch);
    }

    /**
     * Returns true once the upload call has been made; the result of the upload itself is not
     * reported back.
     */
    public static boolean uploadExceptionData(List<CrashDetailBeanWrap> crashBeanWraps) {
        if (!initialized) {
            BuglyLog.warn("uploadExceptionData failed, please call init first");
            return false;
        }

        List<CrashDetailBean> errList = new ArrayList<CrashDetailBean>();
        // Wraps are converted in order into one list, which goes out in a single upload call; an
        // empty input still reaches the upload with an empty list.
        for (CrashDetailBeanWrap crashBeanWrap : crashBeanWraps) {
            CrashDetailBean crashBean = BeanConverter.convert(crashBeanWrap);
            errList.add(crashBean);
        }

        if (initialized) {
            ExceptionUploader.upload(ContextUtil.getGlobalContext(), BuglyEnv.get(), errList, 0l,
                    true);
        }

        return true;
    }

    public static boolean uploadUserInfoData(List<UserInfoBeanWrap> userInfoBeanWraps) {
        if (!initialized) {
            BuglyLog.warn("uploadUserInfoData failed, please call init first");
            return false;
        }

        // Each record is uploaded on its own in a one-element list, because the manager's type
        // must be set per record: 1 for a cold start and 2 otherwise.
        for (UserInfoBeanWrap userInfoBeanWrap : userInfoBeanWraps) {
            List<UserInfoBean> userInfoList = new ArrayList<UserInfoBean>();
            UserInfoBean userInfo = BeanConverter.convert(userInfoBeanWrap);
            userInfoList.add(userInfo);
            if (userInfoBeanWrap.getColdStart()) {
                // type is a shared field on the manager, so after the loop it keeps the value set
                // for the last record.
                BuglyHolder.userInfoManager.type = 1;
            } else {
                BuglyHolder.userInfoManager.type = 2;
            }
            BuglyHolder.userInfoManager.upload(userInfoList, true);
        }

        return true;
    }
}
