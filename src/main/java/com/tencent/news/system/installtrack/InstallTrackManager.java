/*
 * Keeps install content and scheme in two volatile static strings that ClipboardInstallReader
 * fills and the jump path reads. scheduleTryJump checks a persisted read flag, sets it, and after
 * one second on the main thread calls tryJump. tryJump reads the clipboard, requires both strings
 * to be set and the scheme's time parameter to fall within its period, then runs a TaskBridge task
 * that routes to the scheme, reports, and clears both strings. Each exit reports a status to the
 * install_track_jump beacon event along with the current scheme. Every method and the static
 * initializer defer to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.system.installtrack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.pmonitor.QNPMonitor;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.redirect.utils.NewsJumpParser;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class InstallTrackManager {
    /**
     * Whole clipboard text from the last read, or "" after clearInstallData.
     */
    public static volatile String installContent;
    /**
     * qqnews scheme taken from the clipboard with its from value blanked; buildViewIntent and the
     * time checks parse it.
     */
    public static volatile String installScheme;

    static {
        // When a redirector is returned, the fields are not assigned here and keep Java's default
        // of null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25);
        } else {
            installContent = "";
            installScheme = "";
        }
    }

    // Runs once, unless reading on every start is enabled, and jumps after a delay of one second.
    public static void scheduleTryJump(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, activity);
            return;
        }
        // The flag is persisted before the delayed jump, so a read that later fails, or an app
        // exit within the second, still blocks later starts unless isReadAlways is true.
        if (isReadFlagSet() && !isReadAlways()) {
            return;
        }
        setReadFlag(true);
        AppUtil.postToMainThreadDelayed(() -> onDelayedJump(activity), 1000L);
    }

    public static void onDelayedJump(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, activity);
            return;
        }
        tryJump(activity);
    }

    public static void tryJump(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, activity);
            return;
        }
        // readClipboardAboveQ returns hasInstallData, so clipboard text without a qqnews scheme is
        // reported here as ReadError. The clipboard is read even when activity is null.
        if (!readClipboardAboveQ()) {
            reportJumpStatus("ReadError");
            return;
        }
        LogFacade.warnMessage("InstallTrack", "content:" + getInstallContent());
        LogFacade.warnMessage("InstallTrack", "scheme:" + getInstallScheme());
        if (activity == null) {
            LogFacade.warnMessage("InstallTrack", "activity is null!");
            return;
        }
        if (!hasInstallData()) {
            LogFacade.warnMessage("InstallTrack", "checkStartJump content is empty!");
            reportJumpStatus("ContentError");
            return;
        }
        // Rejects schemes whose time parameter is older than the period, as computed in
        // isTimeValid.
        if (!isTimeValid()) {
            LogFacade.warnMessage("InstallTrack", "not valid Time");
            reportJumpStatus("TimeError");
            return;
        }
        // Routing runs on the TaskBridge executor, and any Throwable is caught. Both paths report
        // before clearing, so the event's schema_url still carries the scheme.
        TaskBridge.getInstance().execute(new Runnable() {
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(15209, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, activity);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(15209, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this);
                    return;
                }
                try {
                    Intent intent = new Intent();
                    // This intent is never started; it only gives NewsJumpParser.reportBindExtInfo
                    // the scheme as data, while RouterFacade navigates from the string.
                    intent.setData(Uri.parse(InstallTrackManager.getInstallScheme()));
                    NewsJumpParser.reportBindExtInfo(intent);
                    RouterFacade.requestFromString(activity, InstallTrackManager.getInstallScheme()).navigate();
                    LogFacade.warnMessage("InstallTrack", "jump:" + InstallTrackManager.getInstallScheme());
                    InstallTrackManager.reportAction("Success");
                    InstallTrackManager.clearInstallData();
                } catch (Throwable th) {
                    LogFacade.warnMessage("InstallTrack", "jump error:" + th);
                    InstallTrackManager.reportAction("JumpError");
                    InstallTrackManager.clearInstallData();
                }
            }
        });
    }

    public static void reportJumpStatus(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, str);
            return;
        }
        // The current scheme is sent with every status, so callers must report before
        // clearInstallData empties it.
        new BeaconEventBuilder("install_track_jump").put2("schema_url", getInstallScheme()).put2("action_status", str)
                .report();
    }

    public static void setReadFlag(boolean read) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, Boolean.valueOf(read));
            return;
        }
        // Mode 0 is a private preferences file. apply writes asynchronously, and isReadFlagSet
        // reads the same key with a default of false.
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("sp_tn_install_track", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("key_install_track_read", read);
        edit.apply();
    }

    public static boolean isReadAlways() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        // True only in debug mode with the default-prefs switch on; this lets scheduleTryJump run
        // on every start.
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("enable_read_install_track_always", false);
    }

    public static boolean readClipboardAboveQ() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        LogFacade.warnMessage("InstallTrack", "above Q start delay read clipboard");
        // Grants the clipboard permission to the install-track scene and enters that module before
        // the read, then leaves the module afterwards.
        QNPMonitor.grantModulePermission("scene_install_track", "perm_clipboard");
        QNPMonitor.enterModule("scene_install_track");
        boolean readClipboard = ClipboardInstallReader.readClipboard(AppUtil.getGlobalApplication());
        QNPMonitor.leaveModule("scene_install_track", false);
        LogFacade.warnMessage("InstallTrack", "above Q start delay read clipboard success:" + readClipboard);
        return readClipboard;
    }

    public static void clearInstallData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        // Resets to "" rather than null; the persisted read flag is left as it is.
        installContent = "";
        installScheme = "";
    }

    public static boolean isReadFlagSet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        return AppUtil.getSharedPreferences("sp_tn_install_track", 0).getBoolean("key_install_track_read", false);
    }

    public static boolean hasInstallData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15);
        }
        // Requires both strings to be non-empty, so content stored without a scheme counts as no
        // data.
        return !TextUtils.isEmpty(getInstallContent()) && !TextUtils.isEmpty(getInstallScheme());
    }

    public static boolean isTimeValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        // The time parameter is compared with currentTimeMillis in milliseconds. Example: with no
        // period, the limit is 7,200,000 ms, so time 1,000,000 and now 8,000,000 give 7,000,000,
        // which is valid. A time of 0 is measured against the full clock, and a time later than
        // now gives a negative difference that passes.
        return System.currentTimeMillis() - getTimeParam(buildViewIntent()) < getPeriodMillis();
    }

    @NonNull
    public static Intent buildViewIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 9);
        // Builds a new VIEW intent from the stored scheme on each call, so isTimeValid and
        // getPeriodMinutes each parse it separately.
        return redirector != null ? (Intent) redirector.redirect((short) 9) : new Intent("android.intent.action.VIEW", Uri.parse(getInstallScheme()));
    }

    public static long getPeriodMillis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 13);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 13);
        }
        // Example: the default 120 minutes gives 120 × 60 × 1000 = 7,200,000 ms.
        return getPeriodMinutes() * 60L * 1000L;
    }

    // Validity period in minutes from the scheme's "period" parameter, 120 when missing.
    public static long getPeriodMinutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 14);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 14);
        }
        long periodParam = getPeriodParam(buildViewIntent());
        // A period of zero or less, including a missing parameter, falls back to 120.
        if (periodParam <= 0) {
            return 120L;
        }
        return periodParam;
    }

    public static long getPeriodParam(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 11);
        long period = 0;
        if (redirector != null) {
            return (Long) redirector.redirect((short) 11, intent);
        }
        if (intent != null) {
            try {
                if (intent.getData() != null) {
                    // The Throwable catch covers failures such as getQueryParameter on a
                    // non-hierarchical URI, leaving the period at 0.
                    period = StringUtil.parseLongOrZero(intent.getData().getQueryParameter("period"));
                }
            } catch (Throwable ignored) {
            }
        }
        return period;
    }

    public static long getTimeParam(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 10);
        long time = 0;
        if (redirector != null) {
            return (Long) redirector.redirect((short) 10, intent);
        }
        if (intent != null) {
            try {
                if (intent.getData() != null) {
                    // Same parsing as getPeriodParam, but for the time parameter; any failure
                    // leaves it at 0.
                    time = StringUtil.parseLongOrZero(intent.getData().getQueryParameter("time"));
                }
            } catch (Throwable ignored) {
            }
        }
        return time;
    }

    public static boolean isQqNewsScheme(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 16);
        return redirector != null ? (Boolean) redirector.redirect((short) 16, str) : !TextUtils.isEmpty(str) && str.startsWith("qqnews");
    }

    public static void setInstallContent(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, str);
        } else {
            installContent = str;
        }
    }

    public static void setInstallScheme(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, str);
        } else {
            installScheme = str;
        }
    }

    public static String getInstallContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19);
        }
        return installContent;
    }

    public static String getInstallScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20);
        }
        return installScheme;
    }

    // Blanks the value of the "from" query parameter.
    public static String stripFromParam(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, str);
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        Uri parse = Uri.parse(str);
        if (parse == null) {
            return str;
        }
        String queryParameter = parse.getQueryParameter("from");
        if (TextUtils.isEmpty(queryParameter)) {
            return str;
        }
        return str.replace("from=" + queryParameter, "from=");
    }

    public static void reportAction(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15210, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, str);
        } else {
            // Sends the same install_track_jump event as reportJumpStatus, carrying the given
            // action as the status.
            reportJumpStatus(str);
        }
    }
}
