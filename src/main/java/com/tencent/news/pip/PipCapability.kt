/*
 * Reports overlay-permission and picture-in-picture availability as integer codes, and opens the
 * system settings page where the user can grant them. getPermissionState and getPipStatus both
 * rely on checkOp for the AppOps query. checkOp fills the object's two cached fields on first use
 * and returns true only when the query answers MODE_ALLOWED. Every method reads the global
 * application context, so none needs a caller-supplied Context.
 */
package com.tencent.news.pip

import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qmethod.pandoraex.monitor.o
import java.lang.reflect.Method

/**
 * 画中画权限与功能检测；6.0及以上检测悬浮窗权限，6.0以下通过 AppOps 检测
 */
object PipCapability {

    /**
     * Set lazily by checkOp and reused on every later call.
     */
    private var appOpsManager: AppOpsManager? = null

    /**
     * Reflected checkOpNoThrow(int, int, String) lookup, done once. If the lookup throws, this
     * stays null, checkOp returns false, and the lookup is retried on the next call.
     */
    private var checkOpMethod: Method? = null

    /**
     * @return 权限状态
     * 0: 未授予悬浮窗权限; 1: 允许; 4: 6.0以下检测未通过
     */
    fun getPermissionState(): Int {
        // Below API 23, Settings.canDrawOverlays does not exist, so the AppOps check decides the
        // result. The code returns 1 when allowed and 4 otherwise, and never returns 0 on these
        // versions.
        if (Build.VERSION.SDK_INT < 23) {
            return if (checkOp(24)) {
                1
            } else {
                4
            }
        }
        // From API 23 upward, the only results are 0 or 1.
        if (!Settings.canDrawOverlays(AppUtil.getGlobalApplication())) {
            return 0
        }
        return 1
    }

    // 通过 AppOps 询问操作系统是否已授予指定权限
    fun checkOp(op: Int): Boolean {
        val context = AppUtil.getGlobalApplication()
        return try {
            if (appOpsManager == null) {
                appOpsManager =
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            }
            if (checkOpMethod == null) {
                checkOpMethod = AppOpsManager::class.java.getDeclaredMethod(
                    "checkOpNoThrow",
                    Int::class.java, Int::class.java, String::class.java
                )
            }
            // Guards the cached field being read as nullable. After a successful getSystemService
            // it is non-null.
            val manager = appOpsManager ?: return false
            val ret: Int? = if (checkOpMethod != null) {
                // The reply is cast with as? Int. A null or non-Int reply becomes null, which
                // never equals MODE_ALLOWED, so the check reports false.
                o.ʻ(
                    checkOpMethod!!,
                    manager,
                    op,
                    Binder.getCallingUid(),
                    context.packageName
                ) as? Int
            } else {
                null
            }
            // Any mode other than MODE_ALLOWED counts as not granted.
            val r = ret == AppOpsManager.MODE_ALLOWED
            val msg = String.format("checkOp, op = %d, ret = %s", op, r)
            LogFacade.warnMessage("PipPermission", msg)
            r
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 8: 系统不支持画中画; 2: 已允许画中画; 0: 其他情况
     */
    fun getPipStatus(): Int {
        // A missing system feature wins over the version and AppOps checks.
        if (!isPipSupported()) {
            return 8
        }
        // The && short-circuit means checkOp runs only on Android O and later. A device with the
        // feature but an older version therefore gets 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && checkOp(67)) {
            2
        } else {
            0
        }
    }

    /**
     * 打开权限设置页面进行权限授予
     */
    fun openOverlaySettings() {
        startSettingsActivity(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            "由于系统限制，请前往权限管理页面手动打开在其他应用上层显示的权限")
    }

    fun startSettingsActivity(action: String, failToastMsg: String) {
        val context: Application = AppUtil.getGlobalApplication()
        val intent = Intent(action)
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package: URI points the settings screen at this app's own entry.
        intent.data = Uri.parse("package:${context.packageName}")
        // If no activity handles the intent, the toast is shown instead. If one resolves but
        // startActivity throws, nothing is shown.
        if (intent.resolveActivity(AppUtil.getGlobalApplication().packageManager) != null) {
            try {
                context.startActivity(intent)
            } catch (ignore: Exception) {
                // ignore
            }
        } else {
            ToastHelper2.getInstance().showFor(failToastMsg, Toast.LENGTH_LONG)
        }
    }

    /**
     * 检测系统是否具备画中画特性
     */
    fun isPipSupported(): Boolean {
        // Returns false when no global application is available.
        val context: Application = AppUtil.getGlobalApplication() ?: return false
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }
}
