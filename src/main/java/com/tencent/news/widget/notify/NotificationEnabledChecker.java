/*
 * Reports whether the app may post notifications, choosing the check by SDK level. Below 19 the
 * answer is true. From 19 to 25 it asks AppOpsManager about the post-notification op. From 26 on
 * it reaches the notification service through reflection and queries it for this package and uid.
 * Both reflective checks log any Exception or NoClassDefFoundError and return true, so a failed
 * check reads as enabled.
 */
package com.tencent.news.widget.notify;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationEnabledChecker {
    public static boolean areNotificationsEnabled(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28567, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context);
        }
        int version = Build.VERSION.SDK_INT;
        if (version < 19) {
            return true;
        }
        if (version < 26) {
            return isNotificationOpEnabled(context);
        }
        return areNotificationsEnabledViaService(context);
    }

    public static boolean areNotificationsEnabledViaService(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28567, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, context);
        }
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is found with getDeclaredMethod, made accessible and invoked on the
            // manager; the object it returns is the target of the next reflective call.
            Method getService = mNotificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object sService = ReflectionInvoker.invoke(getService,mNotificationManager);
            // The lookup uses the returned object's runtime class, which must itself declare
            // areNotificationsEnabledForPackage(String, int); otherwise NoSuchMethodException is
            // caught below, and a null service ends in the same catch.
            Method areNotificationsEnabledForPackage = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class,Integer.TYPE);
            areNotificationsEnabledForPackage.setAccessible(true);
            // The invoked result is cast and unboxed to the primitive boolean returned here.
            return (boolean) ReflectionInvoker.invoke(areNotificationsEnabledForPackage,sService,pkg, uid);
        } catch (Exception e) {
            SLog.logException(e);
        } catch (NoClassDefFoundError e2) {
            SLog.logException(e2);
        }
        // Reached only after a caught failure, treating an unknown state as enabled.
        return true;
    }

    public static boolean isNotificationOpEnabled(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28567, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, context);
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // Repeats the lower bound already applied in areNotificationsEnabled, so direct
            // callers on older versions also get true.
            if (Build.VERSION.SDK_INT < 19) {
                return true;
            }
            Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // A missing app-ops service is treated as enabled.
            if (mAppOps == null) {
                return true;
            }
            Method checkOp = appOpsManagerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            // OP_POST_NOTIFICATION is static, so the argument to get is ignored; its int value
            // becomes the op code passed with the uid and package.
            Field opNotExists = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION");
            // checkOpNoThrow returns an int mode, and only 0 (AppOpsManager.MODE_ALLOWED) counts
            // as enabled, so ignored or errored modes give false.
            return ((int) ReflectionInvoker.invoke(checkOp,mAppOps, (Integer) opNotExists.get(Integer.class), uid, pkg)) == 0;
        } catch (Exception e) {
            SLog.logException(e);
        } catch (NoClassDefFoundError e2) {
            SLog.logException(e2);
        }
        return true;
    }
}
