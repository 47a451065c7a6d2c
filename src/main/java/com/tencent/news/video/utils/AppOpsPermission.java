/*
 * Answers whether the app may show a floating window. hasFloatWindowPermission returns true
 * without checking on formal builds, when RomUtil.isMiui is false, or below Android M; otherwise
 * it asks checkOp about op 10021. checkOp reaches AppOpsManager.checkOpNoThrow through reflection.
 * It caches the manager and the Method in static fields so later calls reuse them.
 */
package com.tencent.news.video.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.platform.RomUtil;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;
import java.util.HashSet;

public class AppOpsPermission {

    /**
     * Both fields are filled by the first checkOp call on KitKat or later and reused from then on.
     */
    public static AppOpsManager appOpsManager;
    public static Method checkOpMethod;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17984, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            new HashSet<>();
        }
    }

    public static boolean hasFloatWindowPermission(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17984, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, context)).booleanValue();
        }
        if (AppEnv.isFormalBuild()) {
            return true;
        }
        if (RomUtil.isMiui() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkOp(context, 10021);
        }
        return true;
    }

    public static boolean checkOp(Context context, int op) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17984, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, context, op)).booleanValue();
        }
        // Any throwable, such as a missing method or a result that is not an Integer, turns into
        // false, so callers treat the permission as not granted.
        try {
            // Below KitKat nothing is looked up and the method falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (appOpsManager == null) {
                    appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                }
                if (checkOpMethod == null) {
                    checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                }
                if (appOpsManager != null) {
                    // Only MODE_ALLOWED counts as granted; MODE_IGNORED, MODE_ERRORED and
                    // MODE_DEFAULT all give false.
                    int res = ((Integer) ReflectionInvoker.invoke(checkOpMethod, appOpsManager, op,
                            Binder.getCallingUid(), context.getPackageName())).intValue();
                    boolean b = res == AppOpsManager.MODE_ALLOWED;
                    LogFacade.warnMessage("FloatViewManager", String.format("checkOp, op = %d, ret = %s", op, b));
                    return b;
                }
            }
        } catch (Throwable t) {
            return false;
        }
        // Reached below KitKat or when the system service came back null.
        return false;
    }
}
