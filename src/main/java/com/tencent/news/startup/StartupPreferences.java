/*
 * Keeps startup settings in one SharedPreferences file, "sp_init_app": two plugin-loading
 * switches, a local AAB switch, a stored version code and name, and one pending Intent saved for
 * later replay. Every method first asks PatchRedirectCenter for a redirector under this class's id
 * and its own method index. When one is returned, the call is handed to it and the local body is
 * skipped. Otherwise all reads and writes go through getPreferences. The pending-Intent methods
 * work as a set: save writes the Intent together with a resume flag, get rebuilds it, and clear
 * removes both keys.
 */
package com.tencent.news.startup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;

public class StartupPreferences {
    public static SharedPreferences getPreferences(@NonNull Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 8);
        if (iPatchRedirector != null) {
            return (SharedPreferences) iPatchRedirector.redirect((short) 8, (Object) context);
        }
        // Mode 4 is Context.MODE_MULTI_PROCESS, so the file on disk is checked for changes made by
        // other processes even when this process has already loaded it; every other method here
        // depends on this single file name.
        return context.getSharedPreferences("sp_init_app", 4);
    }

    public static boolean isRepluginEnabled(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) context)).booleanValue();
        }
        // Defaults to true, so the switch reads as on until something writes false.
        return getPreferences(context).getBoolean("enable_replugin", true);
    }

    public static void setRepluginEnabled(Context context, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) context, z);
            return;
        }
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("enable_replugin", z);
        // commit writes synchronously before returning, so code that reads the file right after
        // sees the new value; its boolean result is not checked.
        edit.commit();
    }

    public static boolean isRepluginByLocalEnabled(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, (Object) context)).booleanValue();
        }
        // Separate key from enable_replugin, also defaulting to true, so the two switches can
        // differ.
        return getPreferences(context).getBoolean("enable_replugin_by_local", true);
    }

    public static void setRepluginByLocalEnabled(Context context, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) context, z);
        } else {
            // Same synchronous commit as the other setters, chained on a fresh editor.
            getPreferences(context).edit().putBoolean("enable_replugin_by_local", z).commit();
        }
    }

    public static void setAabEnabledByLocal(Context context, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) context, z);
        } else {
            getPreferences(context).edit().putBoolean("enable_aab_by_local", z).commit();
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public static int getVersionCode(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 10);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 10, (Object) context)).intValue();
        }
        // Returns -1 when no version code has been stored in this file.
        return getPreferences(context).getInt("n_vc", -1);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public static String getVersionName(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 11);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 11, (Object) context);
        }
        // Returns null when no version name has been stored.
        return getPreferences(context).getString("n_vn", null);
    }

    public static void savePendingIntent(@NonNull Context context, Intent intent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) context, (Object) intent);
        } else {
            // Plain save: the resume flag is stored as false, so isResumePendingAfterPrivacy
            // reports false for this Intent.
            savePendingIntentResumable(context, intent, false);
        }
    }

    /**
     * Serializes the Intent with writeToParcel and stores the marshalled bytes as a Base64 string
     * under "pendingIntent". It stores z as the resume flag in the same commit, so the two values
     * always change together.
     */
    public static void savePendingIntentResumable(@NonNull Context context, Intent intent, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, context, intent, Boolean.valueOf(z));
            return;
        }
        SharedPreferences.Editor edit = getPreferences(context).edit();
        // 以 Base64 编码的 Parcel 形式保存 Intent
        Parcel obtain = Parcel.obtain();
        intent.writeToParcel(obtain, 0);
        edit.putString("pendingIntent", Base64.encodeToString(obtain.marshall(), 0));
        edit.putBoolean("resumePendingIntentAfterPrivacyConfirm", z);
        edit.commit();
        // Returns the Parcel to the pool once marshall has copied its bytes out and the string has
        // been committed.
        BinderMonitor.recycle(obtain);
    }

    public static boolean isResumePendingAfterPrivacy(@NonNull Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 17);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 17, (Object) context)).booleanValue();
        }
        // Reads false when nothing was saved, or after clearPendingIntent has removed the key.
        return getPreferences(context).getBoolean("resumePendingIntentAfterPrivacyConfirm", false);
    }

    public static Intent getPendingIntent(@NonNull Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 15);
        if (iPatchRedirector != null) {
            return (Intent) iPatchRedirector.redirect((short) 15, (Object) context);
        }
        // A missing key reads as the empty string, so having no saved Intent yields null just
        // below.
        String string = getPreferences(context).getString("pendingIntent", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            byte[] decode = Base64.decode(string, 0);
            Parcel obtain = Parcel.obtain();
            obtain.unmarshall(decode, 0, decode.length);
            // unmarshall leaves the read position at the end of the data; rewinding to 0 lets
            // createFromParcel read from the first byte.
            obtain.setDataPosition(0);
            Intent createFromParcel = Intent.CREATOR.createFromParcel(obtain);
            BinderMonitor.recycle(obtain);
            return createFromParcel;
        } catch (Exception unused) {
            return null;
        }
    }

    public static void clearPendingIntent(@NonNull Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36856, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, (Object) context);
            return;
        }
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.remove("pendingIntent");
        edit.remove("resumePendingIntentAfterPrivacyConfirm");
        // Both keys are removed in one commit, so the resume flag never outlives its Intent.
        edit.commit();
    }
}
