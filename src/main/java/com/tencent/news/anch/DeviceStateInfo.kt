/*
 * Collects signals about the device and how the app was launched: hooking or virtual environments
 * (from the class loader's text), app age, SIM state, ADB and accessibility services, test-harness
 * or monkey runs, charging type and the caller that started the app. Every method first asks
 * PatchRedirectCenter for a redirector keyed by this class's id and the method's own index. When
 * one exists, the call and its result go to it and the local body is skipped. State lives in
 * companion statics shared by all instances. So collectAccessibilityServiceIds, setDebugEnabled
 * and captureCallerInfo must run before hasAccessibilityOrAdb and the getters report anything but
 * defaults.
 */
package com.tencent.news.anch

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityManager
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.global.AppInfo2
import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor
import java.io.File
import java.util.Locale

/**
 * 設備狀態
 */
class DeviceStateInfo {
    init {
        // The constructor uses index 1; a non-null redirector receives this instance and nothing
        // else runs here.
        val redirector = PatchRedirectCenter.getRedirector(37266, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    // 類加載器描述中是否含有 xposed 或 virtual 字樣
    fun isXposedOrVirtualEnv(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37266, 11.toShort())
        if (redirector != null) {
            return (redirector.redirect(11.toShort(), this) as Boolean)
        }

        // Lowercasing before matching makes the substring test ignore case, so a loader
        // description containing "Xposed" or "VIRTUAL" both match.
        val classLoaderStr = classLoader.toString().lowercase(Locale.getDefault())
        return classLoaderStr.contains("xposed") || classLoaderStr.contains("virtual")
    }

    fun getAppAgeSeconds(): Long {
        val redirector = PatchRedirectCenter.getRedirector(37266, 13.toShort())
        if (redirector != null) {
            return (redirector.redirect(13.toShort(), this) as Long)
        }

        try {
            val currentTime = System.currentTimeMillis()
            val packageFile = File(AppInfo2.getApplication().packageCodePath)
            val lastModifiedTime = packageFile.lastModified()
            // Age is measured from the package file's last-modified time, and integer division
            // truncates, so 90,999 ms becomes 90 seconds; any exception, including from the
            // application lookup, yields 0.
            val appAgeMillis = currentTime - lastModifiedTime
            return appAgeMillis / 1000 // 將毫秒轉換為秒
        } catch (e: Throwable) {
            return 0
        }
    }

    fun getSimState(): Int {
        val redirector = PatchRedirectCenter.getRedirector(37266, 18.toShort())
        if (redirector != null) {
            return (redirector.redirect(18.toShort(), this) as Int)
        }
        // The read goes through PrivacyMethodHookHelper rather than the manager directly, and -1
        // is returned both when the service is not a TelephonyManager and when anything throws.
        return try {
            (AppInfo2.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let { manager ->
                PrivacyMethodHookHelper.getSimState(manager)
            } ?: -1
        } catch (t: Throwable) {
            -1
        }
    }

    fun hasAccessibilityOrAdb(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37266, 16.toShort())
        if (redirector != null) {
            return (redirector.redirect(16.toShort(), this) as Boolean)
        }

        return try {
            // True when setDebugEnabled(true) was called or the shared id list is non-empty; the
            // list only fills after collectAccessibilityServiceIds, so calling this first sees
            // only the debug flag.
            debugEnabled || accessibilityServiceIds.isNotEmpty()
        } catch (t: Throwable) {
            false
        }
    }

    fun isTestHarness(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37266, 17.toShort())
        if (redirector != null) {
            return (redirector.redirect(17.toShort(), this) as Boolean)
        }

        return try {
            // Static framework query; any Throwable is reported as false.
            ActivityManager.isRunningInTestHarness()
        } catch (t: Throwable) {
            false
        }
    }

    fun isAdbEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37266, 15.toShort())
        if (redirector != null) {
            return (redirector.redirect(15.toShort(), this) as Boolean)
        }

        return try {
            // Reads the Global ADB_ENABLED key through Settings.Secure with default 0, so a
            // missing setting means false and any positive value means true.
            Settings.Secure.getInt(
                AppInfo2.getApplication().contentResolver,
                Settings.Global.ADB_ENABLED,
                0
            ) > 0
        } catch (t: Throwable) {
            false
        }
    }

    fun collectAccessibilityServiceIds() {
        val redirector = PatchRedirectCenter.getRedirector(37266, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort(), this)
            return
        }

        try {
            // The feedback mask asks for enabled services giving haptic, visual or generic
            // feedback.
            val systemSer = AppInfo2.getApplication().getSystemService(
                Context.ACCESSIBILITY_SERVICE
            )

            (systemSer as? AccessibilityManager)?.let { manager ->
                val accessibilityServiceInfoList =
                    manager.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_HAPTIC or
                            AccessibilityServiceInfo.FEEDBACK_VISUAL or
                            AccessibilityServiceInfo.FEEDBACK_GENERIC
                    )
                // A null or empty list returns from the whole method, leaving the shared list as
                // it was.
                if (accessibilityServiceInfoList == null || accessibilityServiceInfoList.isEmpty()) {
                    return
                }
                for (accessibilityServiceInfo in accessibilityServiceInfoList) {
                    val accessibilityServiceId = accessibilityServiceInfo.id
                    // Appends without clearing or de-duplicating, so a second call adds the same
                    // ids again; a swallowed exception keeps whatever was added before it.
                    accessibilityServiceIds.add(accessibilityServiceId)
                }
            }
        } catch (tr: Throwable) {
            // 忽略异常
        }
    }

    fun captureCallerInfo(activity: Activity?) {
        val redirector = PatchRedirectCenter.getRedirector(37266, 19.toShort())
        if (redirector != null) {
            redirector.redirect(19.toShort(), this, activity)
            return
        }


        // A null activity leaves all four fields untouched; otherwise each is overwritten, so the
        // last activity passed wins for every instance.
        activity?.let {
            callingPackage = it.callingPackage
            callingActivity = it.callingActivity

            // The referrer property exists only from API 22; on older devices the previous value,
            // null by default, stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                referrer = it.referrer
            }

            intentData = it.intent.data
        }
    }

    fun getIntentData(): Uri? {
        val redirector = PatchRedirectCenter.getRedirector(37266, 8.toShort())
        if (redirector != null) {
            return (redirector.redirect(8.toShort(), this) as Uri?)
        }

        // These getters return the companion fields captured earlier, which stay null until
        // captureCallerInfo sees a non-null activity.
        return intentData
    }

    fun getCallingActivity(): ComponentName? {
        val redirector = PatchRedirectCenter.getRedirector(37266, 7.toShort())
        if (redirector != null) {
            return (redirector.redirect(7.toShort(), this) as ComponentName?)
        }

        return callingActivity
    }

    fun getReferrer(): Uri? {
        val redirector = PatchRedirectCenter.getRedirector(37266, 6.toShort())
        if (redirector != null) {
            return (redirector.redirect(6.toShort(), this) as Uri?)
        }
        return referrer
    }

    fun getCallingPackage(): String? {
        val redirector = PatchRedirectCenter.getRedirector(37266, 5.toShort())
        if (redirector != null) {
            return (redirector.redirect(5.toShort(), this) as String?)
        }
        return callingPackage
    }

    fun getAccessibilityServiceIds(): List<String> {
        val redirector = PatchRedirectCenter.getRedirector(37266, 9.toShort())
        if (redirector != null) {
            return (redirector.redirect(9.toShort(), this) as List<String>)
        }

        // Returns the shared mutable list itself, so later collection calls change what a caller
        // already holds.
        return accessibilityServiceIds
    }

    fun classLoader(): ClassLoader? {
        val redirector = PatchRedirectCenter.getRedirector(37266, 2.toShort())
        if (redirector != null) {
            return (redirector.redirect(2.toShort(), this) as ClassLoader?)
        }

        // Returns the loader the companion took from the instance's class during companion
        // initialisation.
        return classLoader
    }

    fun setDebugEnabled(enabled: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(37266, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, enabled)
            return
        }

        // The only writer of debugEnabled besides its default of false; hasAccessibilityOrAdb
        // reads it.
        debugEnabled = enabled
    }

    fun getChargingType(): String {
        val redirector = PatchRedirectCenter.getRedirector(37266, 12.toShort())
        if (redirector != null) {
            return (redirector.redirect(12.toShort(), this) as String)
        }

        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Passing a null receiver returns the sticky battery intent without subscribing to later
        // broadcasts.
        val batteryStatus = BroadcastReceiverMonitor.registerReceiver(AppInfo2.getApplication(), null, intentFilter)
        val chargingType = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // AC maps to "ac" and USB to "usb"; anything else is the raw number as text, so unplugged
        // gives "0", a missing extra "-1", and a null intent "null", because toString on a null
        // Int yields that string.
        return when (chargingType) {
            BatteryManager.BATTERY_PLUGGED_AC -> "ac"
            BatteryManager.BATTERY_PLUGGED_USB -> "usb"
            else -> chargingType.toString()
        }
    }

    fun isMonkeyTest(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37266, 14.toShort())
        if (redirector != null) {
            return (redirector.redirect(14.toShort(), this) as Boolean)
        }
        return try {
            // Reports whether the framework says a monkey is driving the UI; exceptions give
            // false.
            return ActivityManager.isUserAMonkey()
        } catch (t: Throwable) {
            false
        }
    }

    companion object {
        /**
         * instance must be declared before classLoader, because classLoader reads instance while
         * the companion initialises; swapping them would dereference an uninitialised instance.
         */
        @JvmField
        val instance = DeviceStateInfo()

        @JvmField
        val classLoader = instance.javaClass.classLoader

        @JvmField
        var debugEnabled = false

        @JvmField
        var callingPackage: String? = null

        @JvmField
        var referrer: Uri? = null  // 調用方信息 (API 22+)

        @JvmField
        var callingActivity: ComponentName? = null  // 調用方Activity信息

        @JvmField
        var intentData: Uri? = null  // Uri來源信息

        @JvmField
        var accessibilityServiceIds: MutableList<String> = ArrayList()  // 无障碍服务IDs
    }
}
