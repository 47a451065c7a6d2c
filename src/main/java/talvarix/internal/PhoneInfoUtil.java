/*
 * Reads device details through the phone-info bridge that SdkEnv supplies, and falls back to
 * "unknown" when there is no bridge or the call fails. It also keeps an API level that callers set
 * once and read later. reportPhoneInfo passes a type and a text to the bridge on a LooperProvider
 * thread instead of the caller's thread.
 */
package talvarix.internal;

import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IPhoneInfoBridge;

public final class PhoneInfoUtil {
    /**
     * Stays zero until setBuildVersion runs.
     */
    public static int buildVersion;

    public static String getModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38950, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1);
        }
        try {
            IPhoneInfoBridge bridge = SdkEnv.getPhoneInfoBridge();
            if (bridge != null) {
                // A result that is not a String throws ClassCastException, which the catch below
                // turns into "unknown"; getManufacturer behaves the same way.
                return (String) bridge.onGetInfo("model");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    public static String getManufacturer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38950, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        try {
            IPhoneInfoBridge bridge = SdkEnv.getPhoneInfoBridge();
            if (bridge != null) {
                return (String) bridge.onGetInfo("manufacturer");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * Null selects Build.VERSION.SDK_INT; any other value must be a decimal integer, because a
     * parse failure is not caught and leaves buildVersion unchanged.
     */
    public static void setBuildVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38950, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, str);
            return;
        }
        int version;
        if (str == null) {
            AppLog.logDebug("CompliancePhoneInfoUtil", "setBuildVersion VERSION.SDK_INT");
            version = Build.VERSION.SDK_INT;
        } else {
            AppLog.logDebug("CompliancePhoneInfoUtil", "setBuildVersion getInfo:" + str);
            version = Integer.parseInt(str);
        }
        buildVersion = version;
    }

    public static int getBuildVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38950, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2);
        }
        AppLog.logDebug("CompliancePhoneInfoUtil", "getBuildVersion:" + buildVersion);
        return buildVersion;
    }

    public static void reportPhoneInfo(final int type, final String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38950, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(type), info});
            return;
        }
        // The task is posted rather than run inline, so the bridge callback runs later and a
        // failure inside it is only printed, never thrown to the caller.
        ServiceLocator2.get(LooperProvider.class).post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38949, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, type, info);
                }
            }

            @Override
            public final void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(38949, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                // With no bridge, the task does nothing.
                try {
                    IPhoneInfoBridge bridge = SdkEnv.getPhoneInfoBridge();
                    if (bridge != null) {
                        bridge.onCalledOnThreadInner(type, info);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, "talvarix_phoneinfo_called");
    }
}
