/*
 * Adds diagnostic text to crash reports through ExtraInfoProvider. getExtraInfo returns a short
 * map of the current activity name and the status of the PerfMonitor registered as robust_dog.
 * getCustomInfo adds dumps of the main-thread and RobustEngine message queues, BaseListFragment
 * states, WebView crash data, native library file names and the device model. Both maps are
 * LinkedHashMap, so entries keep their insertion order, and a missing activity or monitor becomes
 * an empty string.
 */
package com.tencent.news.system.crash

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.baseline.api.RobustEngine
import com.tencent.news.bugly.ExtraInfoProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.perf.api.PerfMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.webview.imp.QNWebViewInitializerImpl
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor
import java.io.File

object CrashUserDataProvider : ExtraInfoProvider {

    /**
     * Serves as the sink for the Looper dump printer, so each printed line ends up on its own
     * line.
     */
    fun appendLine(builder: StringBuilder, any: Any?) {
        builder.append(any).append('\n')
    }

    override fun getExtraInfo(): Map<String, String> {
        val maps: MutableMap<String, String> = LinkedHashMap()
        maps["activity"] = ActivityMonitor.getCurrentActivity()?.javaClass?.simpleName ?: ""
        val dog = Services.get(PerfMonitor::class.java, "robust_dog")
        maps["robust"] = dog?.getStatus() ?: ""
        return maps
    }

    override fun getCustomInfo(): Map<String, String> {
        val maps: MutableMap<String, String> = LinkedHashMap()
        // The leading newline in each key puts the entry on a new line wherever the keys are
        // printed inline.
        maps["\nmessageQueue"] = messageQueueInfo()
        maps["\nrobust"] = RobustEngine.dumpMessageQueue()
        maps["\nactivity"] = ActivityMonitor.getCurrentActivity()?.javaClass?.simpleName ?: ""
        maps["\nfragmentInfo"] = getCurrentFragmentInfo()
        maps["\nx5CrashInfo"] = QNWebViewInitializerImpl.getCrashData()
        maps["\ninstallNativeSo"] = nativeSoInfo()
        maps["\ndeviceModel"] = DeviceIdentityMonitor.getModel()
        return maps
    }

    /**
     * 当前activity下fragment情况
     */
    fun getCurrentFragmentInfo(): String {
        val currentActivity = ActivityMonitor.getCurrentActivity()
        if (currentActivity is FragmentActivity) {
            val fragments = currentActivity.supportFragmentManager.fragments
            // Lists only BaseListFragment instances, one per line as channelKey:state. For
            // example, an added but hidden fragment with key news gives news:Added. When there is
            // no FragmentActivity, the result is an empty string.
            return fragments.filterIsInstance<BaseListFragment>()
                .joinToString("\n") { fragment ->
                    val fragmentState = if (fragment.isAdded && fragment.isVisible) {
                        "Visible"
                    } else if (fragment.isAdded) {
                        "Added"
                    } else {
                        "Detach"
                    }
                    "${fragment.getChannelKey()}:$fragmentState"
                }
        }
        return ""
    }

    /**
     * 当前主线程消息队列情况
     */
    fun messageQueueInfo(): String {
        val builder = StringBuilder()
        builder.append('\n').append("CurrentMessageQueue").append('\n')
        // The empty prefix adds no indentation to the dumped lines of the main queue.
        Looper.getMainLooper().dump({
            appendLine(builder, it)
        }, "")
        return builder.toString()
    }

    /**
     * 当前native so 库情况
     */
    fun nativeSoInfo(): String {
        val path = AppUtil.getGlobalApplication().applicationInfo.nativeLibraryDir
        val nativeDir = File(path)

        // A missing directory gives an empty string instead of a file list.
        if (!nativeDir.exists()) {
            return ""
        }
        val files = File(
            AppUtil.getGlobalApplication().applicationInfo.nativeLibraryDir
        ).list()

        // list() may return null, and files?.toList() then passes null on to joinList.
        return StringUtil.joinList(files?.toList(), ",")
    }
}
