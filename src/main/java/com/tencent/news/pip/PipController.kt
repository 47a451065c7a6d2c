package com.tencent.news.pip

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.Rational
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.extension.findRootView
import com.tencent.news.log.LogFacade
import com.tencent.news.pip.action.ActionsListener
import com.tencent.news.pip.content.BasePipContent
import com.tencent.news.pip.content.PipContainer
import com.tencent.news.pip.content.PipProxyActivity
import com.tencent.news.pip.content.PipSession
import com.tencent.news.pip.content.WindowPipContent
import com.tencent.news.utils.AppUtil
import java.lang.ref.WeakReference

/**
 * 一次画中画会话：按 [PipConfig.getMode] 建立窗口（系统画中画 / 页面浮层 / 系统悬浮窗），
 * 把窗口作为 [PipHost] 交给内容方 [widget]，并把窗口事件转给它
 */
class PipController(private val widget: PipController2, private val sessionId: String) {

    /**
     * 当前展示内容的窗口；系统画中画时由 PipProxyActivity 进入画中画后设置
     */
    var weakRef: WeakReference<PipContainer>? = null

    private var config: PipConfig? = null

    private var dismissed = false

    private var released = false

    fun getPipViewRef(): WeakReference<PipContainer>? = weakRef

    fun startPip(context: Context, config: PipConfig?): PipResult {
        val cfg = config ?: PipConfig()
        this.config = cfg
        val result = when (resolveMode(context, cfg.mode)) {
            PipMode.PIP -> startSystemPip(context, cfg)
            PipMode.ACTIVITY -> startInActivity(context, cfg)
            else -> startLayer(cfg)
        }
        if (!result.successShow) {
            widget.onPipResult(true, result.permission)
        }
        return result
    }

    /**
     * AUTO 在系统支持画中画且由页面发起时用系统画中画，否则用悬浮窗
     */
    private fun resolveMode(context: Context, mode: PipMode?): PipMode {
        return when (mode) {
            null, PipMode.AUTO -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                context is FragmentActivity && PipCapability.isPipSupported()) PipMode.PIP else PipMode.LAYER
            else -> mode
        }
    }

    private fun startSystemPip(context: Context, cfg: PipConfig): PipResult {
        val activity = context as? FragmentActivity
        val status = PipCapability.getPipStatus()
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S || status == 8) {
            return PipResult(false, status)
        }
        val session = PipProxyActivity(sessionId, activity, widget, this)
        session.setConfig(cfg)
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(cfg.width.coerceAtLeast(1), cfg.height.coerceAtLeast(1)))
            .build()
        val entered = try {
            activity.enterPictureInPictureMode(params)
        } catch (e: Throwable) {
            LogFacade.errorWithThrowable(PipManager.TAG, "enter pip failed", e)
            false
        }
        if (!entered) {
            session.stop()
        }
        return PipResult(entered, status)
    }

    /**
     * 浮层挂在当前页面的根视图上，不需要悬浮窗权限
     */
    private fun startInActivity(context: Context, cfg: PipConfig): PipResult {
        val activity = context as? Activity ?: ActivityMonitor.getPageActivities().lastOrNull()
        val root = activity?.findRootView() ?: return PipResult(false, 0)
        val group = FrameLayout(activity)
        val params = FrameLayout.LayoutParams(cfg.width.toSize(), cfg.height.toSize(), Gravity.TOP or Gravity.END)
        params.topMargin = cfg.offsetY
        root.addView(group, params)
        attachWindow(WindowHost(PipMode.ACTIVITY, activity, group, null, cfg.contentView ?: WindowPipContent()), cfg)
        return PipResult(true, 1)
    }

    /**
     * 系统悬浮窗，需要悬浮窗权限；无权限时返回权限状态
     */
    private fun startLayer(cfg: PipConfig): PipResult {
        val permission = PipCapability.getPermissionState()
        if (permission != 1) {
            return PipResult(false, permission)
        }
        val context = AppUtil.getGlobalApplication()
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return PipResult(false, permission)
        val content = cfg.contentView ?: WindowPipContent()
        val group = FrameLayout(context)
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            cfg.width.toSize(), cfg.height.toSize(), type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.END
        params.y = cfg.offsetY
        content.applyLayoutParams(params, cfg)
        try {
            manager.addView(group, params)
        } catch (e: Throwable) {
            LogFacade.errorWithThrowable(PipManager.TAG, "add pip window failed", e)
            return PipResult(false, permission)
        }
        attachWindow(WindowHost(PipMode.LAYER, context, group, manager, content), cfg)
        return PipResult(true, permission)
    }

    private fun attachWindow(host: WindowHost, cfg: PipConfig) {
        host.content.setHost(this)
        attachContent(host)
        widget.onPipError()
    }

    private fun Int.toSize(): Int = if (this > 0) this else ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 窗口已就绪：记下窗口并让内容方放入视图
     */
    fun attachContent(host: PipContainer) {
        weakRef = WeakReference(host)
        widget.startPip(host, config ?: PipConfig().also { config = it })
    }

    /**
     * 原页面已把内容交给画中画窗口：内容方在窗口里显示（其 onPipError，如 PipPlayer 的 showPip、
     * ILivePipWidget 读 startPip 建好的视图）
     */
    fun onDestroy() {
        dismissed = false
        widget.onPipError()
    }

    fun onResume() {
        widget.onPipShown()
    }

    fun onPause() {
        widget.onPipHidden()
    }

    /**
     * 窗口回到原页面：内容方退出画中画
     */
    fun onStop() {
        if (!dismissed) {
            dismissed = true
            widget.onPipDismiss()
        }
    }

    /**
     * 用户关闭窗口：结束整个会话
     */
    fun close() {
        if (PipManager.getSession(sessionId) === this) {
            PipManager.closePip(sessionId, true, 1)
        } else {
            release(true, 1)
        }
    }

    fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        return widget.onKeyEvent(keyCode, event)
    }

    /**
     * 移除窗口并通知内容方；重复调用只生效一次
     */
    fun release(force: Boolean, type: Int) {
        if (released) {
            return
        }
        released = true
        weakRef?.get()?.remove()
        onStop()
        widget.onPipResult(force, type)
    }

    /**
     * 构造一个在页面离开时自动进入系统画中画的会话（Android 12 起），不登记到 PipManager
     */
    fun createProxyActivity(activity: FragmentActivity, callback: PipController2): PipSession? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null
        }
        return PipProxyActivity(sessionId, activity, callback, this)
    }

    /**
     * 页面浮层或系统悬浮窗形式的窗口
     */
    private inner class WindowHost(
        private val mode: PipMode,
        private val context: Context,
        val group: ViewGroup,
        private val manager: WindowManager?,
        val content: BasePipContent,
    ) : PipContainer {

        override fun getToken(): String = sessionId

        override fun getContext(): Context = context

        override fun getPipMode(): PipMode = mode

        override fun getActionHandler(): ActionsListener = content

        override fun setPipContent(view: View) {
            (view.parent as? ViewGroup)?.removeView(view)
            content.attachContent(widget, group, view)
        }

        override fun updateSize(config: PipConfig?) {
            val cfg = config ?: return
            cfg.maxWidthProvider?.invoke()?.let { if (it in 1 until cfg.width) cfg.width = it }
            cfg.maxHeightProvider?.invoke()?.let { if (it in 1 until cfg.height) cfg.height = it }
            if (manager == null) {
                group.layoutParams?.let {
                    it.width = cfg.width.toSize()
                    it.height = cfg.height.toSize()
                    group.layoutParams = it
                }
            }
            content.updateLayout(manager, group, cfg)
        }

        override fun isShowing(): Boolean = group.isAttachedToWindow

        override fun remove() {
            if (manager != null) {
                if (group.isAttachedToWindow) {
                    manager.removeView(group)
                }
            } else {
                (group.parent as? ViewGroup)?.removeView(group)
            }
        }
    }
}
