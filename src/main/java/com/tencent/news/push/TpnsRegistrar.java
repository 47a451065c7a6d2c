/*
 * Registers the app with the TPNS push SDK and reports how that went. register checks privacy
 * state and configures XGPushConfig through initPushConfig. It then stamps registerStartTime, arms
 * a 30-second main-thread timeout and fetches an account id asynchronously; registerWithAccount
 * passes that id to XGPushManager.registerPush with registerCallback. SDK success, SDK failure, an
 * empty token and the timeout all end in onRegisterSuccess or onRegisterFail, which log, report
 * Beacon events unless isOptTpns is set, and cancel the timeout. A first-registration cost time
 * kept in shared preferences decides whether an attempt counts as the first, and each method hands
 * its whole call to a patch redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.push;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.VisibleForTesting;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.extension.CollectionExtKt;
import com.tencent.news.extension.StringExtKt;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.push.config.PushAppConfig;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.tpns.baseapi.base.logger.LoggerInterface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TpnsRegistrar {
    /**
     * Vendor-channel token read from XGPushConfig on each successful registration; volatile so a
     * value written by the registration callback is visible to readers on other threads.
     */
    public static volatile String sOtherPushToken;
    /**
     * Latest TPNS token from a successful registration; a failure leaves the previous value in
     * place.
     */
    public static volatile String sPushToken;

    /**
     * Wall-clock start of the current attempt, set by register; reportRegisterResult subtracts it
     * from the current time to get cost_time.
     */
    public long registerStartTime;

    /**
     * One SDK callback per instance; both of its paths funnel into onRegisterSuccess or
     * onRegisterFail.
     */
    public XGIOperateCallback registerCallback;

    /**
     * Posted with a 30-second delay by register and removed by both result handlers, so it fires
     * only if neither handler has run by then.
     */
    public Runnable timeoutRunnable;

    static {
        // Starting with empty strings means readers of the two tokens get "" rather than null
        // before any registration succeeds.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15);
        } else {
            sPushToken = "";
            sOtherPushToken = "";
        }
    }

    /**
     * Builds the timeout runnable and the SDK callback; both capture this instance, so the timeout
     * is cancelled only when the answer reaches the same registrar that posted it.
     */
    public TpnsRegistrar() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.timeoutRunnable = new Runnable() {
            public final void run() {
                TpnsRegistrar.this.onRegisterTimeout();
            }
        };
        this.registerCallback = new XGIOperateCallback() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3926, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, (Object) this, (Object) TpnsRegistrar.this);
                }
            }

            // The SDK passes the token as obj; a null or empty token counts as a failure with
            // local code 999, so this path never hands an empty token to onRegisterSuccess.
            public void onSuccess(Object obj, int i) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3926, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this, obj, Integer.valueOf(i));
                } else if (obj == null || obj.toString().isEmpty()) {
                    TpnsRegistrar.this.onRegisterFail(999, "Success Callback with Empty Token.");
                } else {
                    TpnsRegistrar.this.onRegisterSuccess(obj.toString());
                }
            }

            // The SDK's failure code and message pass through unchanged to onRegisterFail; obj is
            // not used.
            public void onFail(Object obj, int i, String str) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3926, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, (Object) this, obj, Integer.valueOf(i), str);
                } else {
                    TpnsRegistrar.this.onRegisterFail(i, str);
                }
            }
        };
    }

    /**
     * Starts one registration attempt in a fixed order: privacy gate, SDK config, start time,
     * timeout, then the asynchronous account lookup that triggers the SDK call.
     */
    public void register() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        final Context globalApplication = AppUtil.getGlobalApplication();
        PrivacyService privacyService = Services.get(PrivacyService.class);
        // Registration continues only when no PrivacyService is registered, or when it has
        // authority and isAgreed returns false; in either other case the method logs a warning and
        // returns before any config is applied or timeout armed.
        if (privacyService != null) {
            if (!privacyService.hasAuthority(globalApplication)) {
                LogFacade.warnMessage("TPNSPush", "Privacy Not Authorized, Ignore Register.");
                return;
            } else if (privacyService.isAgreed(globalApplication)) {
                LogFacade.warnMessage("TPNSPush", "VisitorMode, Ignore Register.");
                return;
            }
        }
        LogFacade.warnMessage("TPNSPush", "TPNS Registering...");
        // Config is applied here, before the account lookup whose callback calls registerPush, so
        // the settings are in place when the SDK call runs.
        initPushConfig(globalApplication);
        // Stamped before the timeout is posted and the lookup starts, so the reported cost covers
        // the account lookup as well as the SDK round trip.
        this.registerStartTime = System.currentTimeMillis();
        // Report a timeout if the SDK gives no answer within 30 seconds
        AppUtil.postToMainThreadDelayed(this.timeoutRunnable, 30000);
        // getGuid delivers the account id through a Kotlin callback; registerWithAccount runs
        // inside it and its null return serves as the Unit result.
        TPNSAccount.INSTANCE.getGuid(new Function1() {
            public final Object invoke(Object obj) {
                return TpnsRegistrar.this.registerWithAccount(globalApplication, (String) obj);
            }
        });
    }

    /**
     * Pushes all SDK settings into XGPushConfig for the given context; register calls it on every
     * attempt.
     */
    public final void initPushConfig(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) context);
            return;
        }
        // Outside debug mode the access id and key from XgAccessKeys are applied; debug builds
        // skip both calls.
        if (!AppUtil.isDebugMode()) {
            XGPushConfig.setAccessId(context, XgAccessKeys.accessId);
            XGPushConfig.setAccessKey(context, XgAccessKeys.accessKey);
        }
        // Vivo components are enabled first; a failure there is only logged, so the rest of the
        // config still runs.
        enableVivoPushComponents(context);
        PushAppConfig pushAppConfig = new PushAppConfig();
        XGPushConfig.setMiPushAppId(context, pushAppConfig.getMiPushAppId());
        XGPushConfig.setMiPushAppKey(context, pushAppConfig.getMiPushAppKey());
        XGPushConfig.setOppoPushAppId(context, pushAppConfig.getOppoPushAppId());
        XGPushConfig.setOppoPushAppKey(context, pushAppConfig.getOppoPushAppKey());
        XGPushConfig.setMzPushAppId(context, pushAppConfig.getMzPushAppId());
        XGPushConfig.setMzPushAppKey(context, pushAppConfig.getMzPushAppKey());
        // Other-push channels and HTTP account operations are enabled on every call, whatever the
        // build type.
        XGPushConfig.enableOtherPush(context, true);
        XGPushConfig.enableHttpAccountOperate(context, true);
        // The remote switch disable_huawei_tpns, with true as the fallback argument, sets the
        // Huawei public-notification filter flag.
        XGPushConfig.setAutoFilterHuaweiPublicNotificationFlag(RDConfig.getSwitch("disable_huawei_tpns", true));
        // Verbose SDK logging needs both a debug build and the enable_tpns_debug switch (false by
        // default); a long toast announces it.
        if (AppUtil.isDebugMode() && SwitchPrefs.readSwitch("enable_tpns_debug", false)) {
            Toast.makeText(context, "已开启TPNS Debug日志", 1).show();
            XGPushConfig.enableDebug(context, true);
            // Adapter that routes SDK log calls into LogFacade: v, d, i and w all log at warn
            // level, e logs at error level, and the throwable variants use the WithThrowable
            // methods.
            XGPushConfig.setTPushLogger(new LoggerInterface() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this, (Object) TpnsRegistrar.this);
                    }
                }

                public void v(String str, String str2) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this, (Object) str, (Object) str2);
                    } else {
                        LogFacade.warnMessage(str, str2);
                    }
                }

                public void v(String str, String str2, Throwable th) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 3);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 3, (Object) this, (Object) str, (Object) str2, (Object) th);
                    } else {
                        LogFacade.warnWithThrowable(str, str2, th);
                    }
                }

                public void d(String str, String str2) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 4);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 4, (Object) this, (Object) str, (Object) str2);
                    } else {
                        LogFacade.warnMessage(str, str2);
                    }
                }

                public void d(String str, String str2, Throwable th) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 5);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 5, (Object) this, (Object) str, (Object) str2, (Object) th);
                    } else {
                        LogFacade.warnWithThrowable(str, str2, th);
                    }
                }

                public void i(String str, String str2) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 6);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 6, (Object) this, (Object) str, (Object) str2);
                    } else {
                        LogFacade.warnMessage(str, str2);
                    }
                }

                public void i(String str, String str2, Throwable th) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 7);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 7, (Object) this, (Object) str, (Object) str2, (Object) th);
                    } else {
                        LogFacade.warnWithThrowable(str, str2, th);
                    }
                }

                public void w(String str, String str2) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 8);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 8, (Object) this, (Object) str, (Object) str2);
                    } else {
                        LogFacade.warnMessage(str, str2);
                    }
                }

                public void w(String str, String str2, Throwable th) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 9);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 9, (Object) this, (Object) str, (Object) str2, (Object) th);
                    } else {
                        LogFacade.warnWithThrowable(str, str2, th);
                    }
                }

                public void e(String str, String str2) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 10);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 10, (Object) this, (Object) str, (Object) str2);
                    } else {
                        LogFacade.error(str, str2);
                    }
                }

                public void e(String str, String str2, Throwable th) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3927, (short) 11);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 11, (Object) this, (Object) str, (Object) str2, (Object) th);
                    } else {
                        LogFacade.errorWithThrowable(str, str2, th);
                    }
                }
            });
        }
    }

    /**
     * Posted to the main thread by register and run after 30 seconds without an answer; reports
     * local code 998 through the normal failure path.
     */
    private void onRegisterTimeout() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this);
        } else {
            onRegisterFail(998, "TPNS SDK TimeOut");
        }
    }

    /**
     * Reports the vendor channel's registration result and does nothing when the type str is
     * empty; result is 1 when the vendor token str2 is non-empty, and first_reg carries z.
     */
    public static void reportOtherPushRegister(boolean z, String str, String str2, String str3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, z, str, str2, str3);
        } else if (!TextUtils.isEmpty(str)) {
            // str3 is the raw vendor error string; the second entry of the first group returned by
            // splitByDelimiters becomes code, and the second entry of the second group becomes
            // msg.
            List<List<String>> splitByDelimiters = StringExtKt.splitByDelimiters(str3, ",", ":");
            List list = (List) CollectionExtKt.getOrNull(splitByDelimiters, 0);
            List list2 = (List) CollectionExtKt.getOrNull(splitByDelimiters, 1);
            String str4 = (String) CollectionExtKt.getOrNull(list, 1);
            String str5 = (String) CollectionExtKt.getOrNull(list2, 1);
            // When either parsed entry is empty, the whole raw str3 is sent in its place, so code
            // and msg are never empty as long as str3 is non-empty.
            new BeaconEventBuilder("tpns_other_push_reg").put2("result", TextUtils.isEmpty(str2) ? "0" : "1").put2("type", str).put2("code", TextUtils.isEmpty(str4) ? str3 : str4).put2("msg", TextUtils.isEmpty(str5) ? str3 : str5).put2("first_reg", z ? "1" : "0").report();
        }
    }

    /**
     * True until a cost time has been saved; a stored cost of exactly 0 ms still counts as not yet
     * registered.
     */
    public static boolean isFirstRegister() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 11);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 11)).booleanValue() : getFirstRegCostTime().longValue() == 0;
    }

    /**
     * Reads the stored first-registration cost from sp_pushMsg, or 0 when absent; the key depends
     * on isOptTpns, so each value of that flag keeps its own history.
     */
    public static Long getFirstRegCostTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 10);
        if (iPatchRedirector != null) {
            return (Long) iPatchRedirector.redirect((short) 10);
        }
        return Long.valueOf(AppUtil.getSharedPreferences("sp_pushMsg", 0).getLong(TPNSPushSwitchUtils.isOptTpns() ? "new_tpns_first_reg_cost_time" : "tpns_first_reg_cost_time", 0));
    }

    /**
     * Writes under the same key choice as getFirstRegCostTime, through PrefsHelper.applyEditor;
     * once a non-zero value is written, isFirstRegister returns false.
     */
    public static void saveFirstRegCostTime(long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, new Object[]{Long.valueOf(j)});
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_pushMsg", 0).edit();
        edit.putLong(TPNSPushSwitchUtils.isOptTpns() ? "new_tpns_first_reg_cost_time" : "tpns_first_reg_cost_time", j);
        PrefsHelper.applyEditor(edit);
    }

    /**
     * Called with the id from TPNSAccount.getGuid; registers an account of type UNKNOWN carrying
     * that id, with the shared registerCallback, and returns null as the Kotlin Unit result.
     */
    private Unit registerWithAccount(Context context, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 13);
        if (iPatchRedirector != null) {
            return (Unit) iPatchRedirector.redirect((short) 13, (Object) this, (Object) context, (Object) str);
        }
        XGPushManager.registerPush(context, 0, new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), str), this.registerCallback);
        return null;
    }

    /**
     * Handles a token: logs the SDK and vendor state, stores both tokens, reports only when
     * isOptTpns is false, then cancels the timeout.
     */
    @VisibleForTesting
    public void onRegisterSuccess(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) str);
            return;
        }
        Application globalApplication = AppUtil.getGlobalApplication();
        String otherPushToken = XGPushConfig.getOtherPushToken(globalApplication);
        String otherPushType = XGPushConfig.getOtherPushType(globalApplication);
        String otherPushErrCode = XGPushConfig.getOtherPushErrCode(globalApplication);
        String guid = PushSetup.getGUID();
        String qimei36 = BeaconReporter.getInstance().getQimei();
        boolean useQimei36 = TPNSAccount.INSTANCE.useQimei36();
        // The identifier bound through TPNSGuidBinder is the QIMEI36 value when
        // TPNSAccount.useQimei36 is true, otherwise the push GUID.
        String str2 = useQimei36 ? qimei36 : guid;
        // Captured before reportRegisterResult, which may save the cost time and flip
        // isFirstRegister, so the vendor report below still carries this attempt's
        // first-registration flag.
        boolean isFirstReg = isFirstRegister();
        LogFacade.warnMessage("TPNSPush", "TPNS Register Success, Token:" + str + " OtherPushType:" + otherPushType + " OtherPushToken:" + otherPushToken + " OtherPushErr:" + otherPushErrCode + " GUID:" + guid + " QIMEI36:" + qimei36 + " UseQIMEI:" + useQimei36 + " isFirstReg:" + isFirstReg);
        // Tokens are stored even when isOptTpns suppresses the reports.
        sPushToken = str;
        sOtherPushToken = otherPushToken;
        if (!TPNSPushSwitchUtils.isOptTpns()) {
            new TPNSReporter().reportToken(str, otherPushToken, otherPushType);
            TPNSGuidBinder.INSTANCE.setGuid(str2);
            reportRegisterResult(true, 0, "success");
            reportOtherPushRegister(isFirstReg, otherPushType, otherPushToken, otherPushErrCode);
        }
        // Removing the runnable stops the pending 30-second timeout from also reporting a 998
        // failure after this success.
        AppUtil.removeFromMainThread(this.timeoutRunnable);
    }

    /**
     * Names the push channel of a received message. A pushChannel extra maps through
     * TPNSReceiver.getPushSystemName, while a null intent or a missing extra (read as -1) falls
     * back to TPNSReceiver.lastPushSystem.
     */
    public static String getPushSystem(Intent intent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 12);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 12, (Object) intent);
        }
        int pushChannel = intent != null ? intent.getIntExtra("pushChannel", -1) : -1;
        return pushChannel != -1 ? TPNSReceiver.getPushSystemName(pushChannel) : TPNSReceiver.lastPushSystem;
    }

    /**
     * Shared failure path for SDK errors, empty tokens (999) and the timeout (998); both tokens
     * keep their previous values.
     */
    public void onRegisterFail(int i, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, i, (Object) str);
            return;
        }
        LogFacade.error("TPNSPush", "TPNS Register Err, Code: " + i + " Msg: " + str);
        if (!TPNSPushSwitchUtils.isOptTpns()) {
            new TPNSReporter().reportError(i, str);
            // Read before reportRegisterResult for the same reason as in onRegisterSuccess: that
            // call may save the cost time and end the first-registration state.
            boolean isFirstReg = isFirstRegister();
            reportRegisterResult(false, i, str);
            Application globalApplication = AppInfo2.getApplication();
            reportOtherPushRegister(isFirstReg, XGPushConfig.getOtherPushType(globalApplication), XGPushConfig.getOtherPushToken(globalApplication), XGPushConfig.getOtherPushErrCode(globalApplication));
        }
        // Cancels the timeout; when this call came from the timeout itself, there is no pending
        // post left to remove.
        AppUtil.removeFromMainThread(this.timeoutRunnable);
    }

    /**
     * Reports tpns_reg_success or tpns_reg_fail with the cost since registerStartTime; on the
     * first registration it also saves that cost and sends tpns_first_reg.
     */
    public final void reportRegisterResult(boolean z, int i, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, Boolean.valueOf(z), Integer.valueOf(i), str);
            return;
        }
        // Example: with registerStartTime at 1000 and the current time at 3500, cost_time is sent
        // as "2500".
        long currentTimeMillis = System.currentTimeMillis() - this.registerStartTime;
        String str2 = z ? "tpns_reg_success" : "tpns_reg_fail";
        boolean isFirstReg = isFirstRegister();
        new BeaconEventBuilder(str2).put2("cost_time", "" + currentTimeMillis).put2("first_reg", isFirstReg ? "1" : "0").put2("err_code", "" + i).put2("err_msg", "" + str).report();
        // A failed first attempt also saves its cost, so a later success under the same key is not
        // reported as first unless the saved cost was 0.
        if (isFirstReg) {
            saveFirstRegCostTime(currentTimeMillis);
            new BeaconEventBuilder("tpns_first_reg").put2("result", z ? "1" : "0").put2("cost_time", "" + currentTimeMillis).put2("err_code", "" + i).put2("err_msg", "" + str).report();
        }
    }

    /**
     * Enables two vivo push components in the app's own package with state 1 (enabled) and flag 1
     * (do not kill the app); any Throwable is logged and swallowed so initPushConfig carries on.
     */
    public final void enableVivoPushComponents(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3928, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.setComponentEnabledSetting(new ComponentName(context.getPackageName(), "com.vivo.push.sdk.service.CommandClientService"), 1, 1);
            packageManager.setComponentEnabledSetting(new ComponentName(context.getPackageName(), "com.tencent.android.vivopush.VivoPushMessageReceiver"), 1, 1);
        } catch (Throwable th) {
            LogFacade.warnWithThrowable("TPNSPush", "fixVivoPushComponent error", th);
        }
    }
}
