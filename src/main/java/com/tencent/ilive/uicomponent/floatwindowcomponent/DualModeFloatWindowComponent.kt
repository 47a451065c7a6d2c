/*
 * Routes each call of the combined Pip and float-window interfaces to one of two injected
 * implementations, choosing between them by reading the pipMode flag at the moment of the call.
 * Both implementations must be supplied through setPipComponent and setFloatWindowComponent before
 * any other call, because the lateinit fields throw when read unset. init and setHandleCallback go
 * to both implementations whatever the mode, while onPlayerStatusChange and setPlayerBridge go
 * only to the Pip one. Changing pipMode while a window is shown makes later queries and dismiss
 * address the other implementation.
 */
package com.tencent.ilive.uicomponent.floatwindowcomponent

import android.content.Context
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowComponent
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowHandleCallback
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.ILivePlayerServiceBridge
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.PipFloatWindowComponent
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.PipPlayerState

/**
 * 支持 Pip/FloatWindow 双模式的组件
 */
class DualModeFloatWindowComponent : PipFloatWindowComponent, FloatWindowComponent {

    /**
     * Pip 实现
     */
    private lateinit var pipFloatWindowComponent: PipFloatWindowComponent

    /**
     * FloatWindow 实现
     */
    private lateinit var floatWindowComponent: FloatWindowComponent

    /**
     * 该字段为true时, 代表当前的小窗模式是系通过 Pip 的接口展示的小窗
     */
    private var pipMode = false

    /**
     * Must run before init or any mode-dependent call; otherwise reading pipFloatWindowComponent
     * throws UninitializedPropertyAccessException.
     */
    fun setPipComponent(component: PipFloatWindowComponent) {
        pipFloatWindowComponent = component
    }

    fun setFloatWindowComponent(component: FloatWindowComponent) {
        floatWindowComponent = component
    }

    /**
     * The flag is read again on every dispatch, so setting it between show and dismiss sends
     * dismiss to a different implementation than the one that showed the window.
     */
    fun setPipMode(value: Boolean) {
        pipMode = value
    }

    fun isPipMode(): Boolean = pipMode

    /**
     * Does nothing outside Pip mode; the float-window implementation is never asked to cancel.
     */
    override fun cancelPendingPip() {
        if (pipMode) {
            pipFloatWindowComponent.cancelPendingPip()
        }
    }

    override fun dismiss(activePlayerRelease: Int) {
        if (pipMode) {
            pipFloatWindowComponent.dismiss(activePlayerRelease)
        } else {
            floatWindowComponent.dismiss(activePlayerRelease)
        }
    }

    override fun getShowTime(): Long {
        return if (pipMode) {
            pipFloatWindowComponent.getShowTime()
        } else {
            floatWindowComponent.getShowTime()
        }
    }

    /**
     * Initialises both implementations regardless of mode, so the one not currently selected is
     * ready if pipMode changes later.
     */
    override fun init(activity: Context) {
        pipFloatWindowComponent.init(activity)
        floatWindowComponent.init(activity)
    }

    override fun isCalledShow(): Boolean {
        return if (pipMode) {
            pipFloatWindowComponent.isCalledShow()
        } else {
            floatWindowComponent.isCalledShow()
        }
    }

    override fun isDragEnd(): Boolean {
        return if (pipMode) {
            pipFloatWindowComponent.isDragEnd()
        } else {
            floatWindowComponent.isDragEnd()
        }
    }

    override fun isReallyShow(): Boolean {
        return if (pipMode) {
            pipFloatWindowComponent.isReallyShow()
        } else {
            floatWindowComponent.isReallyShow()
        }
    }

    /**
     * Forwarded to the Pip implementation even when pipMode is false; the float-window
     * implementation never receives player state.
     */
    override fun onPlayerStatusChange(state: PipPlayerState) {
        pipFloatWindowComponent.onPlayerStatusChange(state)
    }

    /**
     * Registered on both so callbacks arrive from whichever implementation ends up showing the
     * window.
     */
    override fun setHandleCallback(handleCallback: FloatWindowHandleCallback) {
        pipFloatWindowComponent.setHandleCallback(handleCallback)
        floatWindowComponent.setHandleCallback(handleCallback)
    }

    override fun setPlayerBridge(playerBridge: ILivePlayerServiceBridge) {
        pipFloatWindowComponent.setPlayerBridge(playerBridge)
    }

    override fun show(fromType: Int) {
        if (pipMode) {
            pipFloatWindowComponent.show(fromType)
        } else {
            floatWindowComponent.show(fromType)
        }
    }

    /**
     * Unlike cancelPendingPip, this also forwards to the float-window implementation when not in
     * Pip mode.
     */
    override fun startPendingPip() {
        if (pipMode) {
            pipFloatWindowComponent.startPendingPip()
        } else {
            floatWindowComponent.startPendingPip()
        }
    }

    override fun updateWindowLocation(x: Int, y: Int, outerWidth: Int, outerHeight: Int) {
        if (pipMode) {
            pipFloatWindowComponent.updateWindowLocation(x, y, outerWidth, outerHeight)
        } else {
            floatWindowComponent.updateWindowLocation(x, y, outerWidth, outerHeight)
        }
    }
}
