/*
 * Keeps a map from random session ids to PipController instances and drives picture-in-picture
 * sessions through it. openPip closes any existing sessions, registers a new controller, and keeps
 * it only if startPip reports success. Closing paths remove entries and publish a closed event
 * once the map is empty. Lookups find the session whose view is in PIP mode and use its task id to
 * pick an activity outside that task, which getTopContext and redirectStartActivity rely on.
 */
package com.tencent.news.pip

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.PipExemptActivity
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.postAsync
import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.pip.content.PipProxyActivity
import com.tencent.news.pip.content.PipSession
import com.tencent.news.pip.content.PipContainer
import com.tencent.news.pip.content.PipUtils
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import java.util.UUID

/**
 * Pip服务
 */
object PipManager {


    private val sessions = HashMap<String, PipController>()

    const val TAG = "PipManager"

    init {
        // Runs on first access of PipManager, so the login listener exists only after something
        // touches this object.
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe(::onLoginStateChanged)
    }

    /**
     * 观察登录状态事件，关闭所有pip
     */
    private fun onLoginStateChanged(e: LoginEvent) {
        // Only event types 0 and 4 close the sessions; every other type is ignored.
        when (e.eventType) {
            0, 4 -> {
                closeAllPip()
            }
        }
    }

    @JvmStatic
    fun clearNewTaskFlag(intent: Intent) {
        // 因为application context启动会附加newtask，所以如果显示pip模式后，直接把new task option屏蔽
        if (isPipShowing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogFacade.error(TAG, "clear new_task flag for ${intent.component} - ${intent.flags} when pipMode is show")
            // This runs only when a session view is in PIP mode on API 26 or higher. The intent is
            // changed in place, so the caller's later start uses it without the flag.
            intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * 构造一个可以支持[PipMode.PIP]模式展示的Activity，参考[PipProxyActivity]
     */
    @JvmStatic
    @JvmOverloads
    fun openPip(context: Context, callback: PipController2, config: PipConfig? = null): Pair<PipResult, String?> {
        // 不做多pip支持
        closeAllPip()

        val sessionId = newSessionId()
        val controller = PipController(callback, sessionId)
        // The entry is in the map before startPip runs, so lookups made during the start find it.
        putSession(sessionId, controller)
        val result = controller.startPip(context, config)
        return if (result.successShow) {
            notifyPipShown()
            result to sessionId
        } else {
            // On failure the entry is removed before notifyPipClosed, which publishes only once
            // the map is empty.
            sessions.remove(sessionId)
            notifyPipClosed()
            result to null
        }
    }

    /**
     * 关闭所有Pip
     */
    @JvmStatic
    fun closeAllPip() {
        val size = sessions.size
        sessions.forEach {
            it.value.release(false, -1)
        }
        // The map is cleared after the loop instead of removing entries inside forEach, which
        // would modify the map while iterating it.
        sessions.clear()
        // The closed event is sent only if something was actually open.
        if (size > 0) {
            notifyPipClosed()
        }
    }

    /**
     * 关闭指定sessionId的pip
     * @param sessionId 指定特定的pip退出，如果未匹配到则不做关闭
     */
    @JvmStatic
    @JvmOverloads
    fun closePip(sessionId: String, force: Boolean = false, type: Int = -1) {
        // An unknown id gives null, so nothing is released or published.
        val controller = sessions.remove(sessionId)
        controller?.release(force, type)
        if (controller != null) {
            notifyPipClosed()
        }
    }

    /**
     * 获取不在Pip任务栈中的最顶层Activity，没有时返回Application
     */
    @JvmStatic
    fun getTopContext(): Context {
        if (!hasSessions()) {
            return AppUtil.getGlobalApplication()
        }
        // pipTaskId stays null if the PIP page is not a PipProxyActivity or has no activity. The
        // task filter is then skipped, and only exempt and in-PIP activities are excluded.
        val pipProxyActivity = getPipPage() as? PipProxyActivity
        val pipActivity = pipProxyActivity?.getActivity()
        val pipTaskId = pipActivity?.taskId
        // This walks the monitored activities from the end, so the last-listed match wins. It
        // falls back to the application when none qualifies.
        return ActivityMonitor.getPageActivities().reversed().firstOrNull {
            (pipTaskId == null || it.taskId != pipTaskId) && it !is PipExemptActivity && !PipUtils.isInPipMode(it)
        } ?: AppUtil.getGlobalApplication()
    }

    /**
     * pip mode存活中
     */
    @JvmStatic
    fun isPipShowing(): Boolean {
        return getPipPage() != null
    }

    /**
     * 拦截已经置于后台的Activity的startActivity，改为所在前台Activity启动（如果有前台Activity）
     * @return true 拦截了启动 false 放行
     */
    @JvmStatic
    fun redirectStartActivity(intent: Intent, block: () -> Unit): Boolean {
        // Below API 31 the start is never intercepted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false
        }
        val pipActivity = (getPipPage() as? PipProxyActivity)?.getActivity()
        return if (pipActivity != null) {
            val pipTaskId = pipActivity.taskId
            // This is the same pick as getTopContext, but the PIP activity is known here, so the
            // task filter always applies.
            ActivityMonitor.getPageActivities().reversed().firstOrNull {
                if (it.taskId == pipTaskId) {
                    return@firstOrNull false
                }
                if (it is PipExemptActivity || PipUtils.isInPipMode(it)) {
                    return@firstOrNull false
                }
                true
            }?.let { targetActivity ->
                targetActivity.runCatching {
                    startActivity(intent)
                }.onFailure {
                    LogFacade.errorWithThrowable(TAG, "hook application start activity: from $targetActivity-${targetActivity.taskId} to ${intent.component} - ${intent.flags} when pipMode is show at $pipActivity-$pipTaskId", it)
                    // A failed startActivity returns false, letting the caller go on with its own
                    // start.
                    return false
                }
            } ?: let {
                LogFacade.error(TAG, "hook application start activity: no legal activity find, close pip first")
                // 先关闭Pip，再异步执行block
                closeAllPip()
                // With no target, PIP is closed first and block is posted to run later. The method
                // still returns true.
                block.postAsync()
            }
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun dispatchKeyEvent(keyCode: Int, event: KeyEvent) {
        sessions.forEach {
            // Every key event goes to all controllers, whatever their mode.
            it.value.onKeyEvent(keyCode, event)
        }
    }

    fun putSession(sessionId: String, controller: PipController) {
        sessions[sessionId] = controller
    }

    /**
     * 获取当前存在的Pip页面，主要是为页面跳转判断前台Activity使用
     */
    fun getPipPage(): PipContainer? {
        // Maps every controller to its view (null if the reference is empty) and returns the first
        // in PIP mode. With several sessions, HashMap order decides.
        return sessions.map {
            it.value.getPipViewRef()?.get()
        }.firstOrNull {
            it?.getPipMode() == PipMode.PIP
        }
    }

    fun newSessionId(): String {
        return UUID.randomUUID().toString()
    }

    fun getSession(sessionId: String): PipController? {
        return sessions[sessionId]
    }

    fun hasSessions(): Boolean {
        return sessions.size > 0
    }

    fun isSessionShowing(sessionId: String): Boolean {
        // isTrue turns a null chain into false, so a missing session or a cleared view reads as
        // not showing.
        return sessions[sessionId]?.getPipViewRef()?.get()?.isShowing().isTrue()
    }

    fun notifyPipShown() {
        RxBus.getDefault().publish(PipStateEvent2(1))
    }

    fun notifyPipClosed() {
        // Publishes only when no session remains, so closing one of several sends nothing.
        if (!hasSessions()) {
            RxBus.getDefault().publish(PipStateEvent2(2))
        }
    }

    fun createPipContent(activity: FragmentActivity, callback: PipController2): PipSession? {
        val sessionId = newSessionId()
        // The controller is not put into sessions, so hasSessions, closeAllPip and getPipPage do
        // not see it.
        return PipController(callback, sessionId).createProxyActivity(activity, callback)
    }
}
