/*
 * Broadcasts engine and view lifecycle events to every registered listener through a process-wide
 * singleton. Hosts register an EngineEventListener once, and the SDK then calls the matching
 * dispatch method for each event. Each dispatch method forwards its arguments unchanged to the
 * same-named listener callback. Listeners run on the caller's thread in registration order.
 */
package com.tencent.ams.dynamicwidget

import com.tencent.ams.dynamicwidget.data.AdInfo
import java.util.concurrent.CopyOnWriteArrayList

object EngineEventDispatcher {
    /**
     * A copy-on-write list lets registration run while a dispatch is iterating. Each loop walks a
     * snapshot, so a listener added during a dispatch only receives later events.
     */
    private val listeners = CopyOnWriteArrayList<EngineEventListener>()
    /**
     * A null listener is ignored, and so is one already in the list. Registering the same instance
     * twice therefore still delivers each event to it only once.
     */
    fun addListener(listener: EngineEventListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Every dispatch method has this shape. There is no try/catch, so an exception thrown by one
     * listener propagates to the caller and the listeners after it miss that event.
     */
    fun dispatchEngineStatus(id: String?, code: Int) {
        for (listener in listeners) {
            listener.onEngineStatus(id, code)
        }
    }

    /**
     * The nullable state is passed straight to the listener's code parameter, so listeners must
     * handle null.
     */
    fun dispatchViewState(id: String?, state: Int?) {
        for (listener in listeners) {
            listener.onViewState(id, state)
        }
    }

    fun dispatchViewWillShow(id: String?, info: AdInfo?) {
        for (listener in listeners) {
            listener.onViewWillShow(id, info)
        }
    }

    fun dispatchViewRenderFinish(id: String?, info: AdInfo?) {
        for (listener in listeners) {
            listener.onViewRenderFinish(id, info)
        }
    }

    /**
     * timeCost is passed through unchanged; this dispatcher does no timing of its own.
     */
    fun dispatchViewCreateStart(id: String?, info: AdInfo?, timeCost: Long) {
        for (listener in listeners) {
            listener.onViewCreateStart(id, info, timeCost)
        }
    }

    fun dispatchViewCreateSuccess(id: String?, info: AdInfo?) {
        for (listener in listeners) {
            listener.onViewCreateSuccess(id, info)
        }
    }

    fun dispatchViewCreateFailed(id: String?, info: AdInfo?, code: Int) {
        for (listener in listeners) {
            listener.onViewCreateFailed(id, info, code)
        }
    }

    fun dispatchViewRenderTimeout(id: String?, info: AdInfo?) {
        for (listener in listeners) {
            listener.onViewRenderTimeout(id, info)
        }
    }

    /**
     * This event carries both the elapsed time and a reason code.
     */
    fun dispatchEngineNotReady(id: String?, info: AdInfo?, timeCost: Long, code: Int) {
        for (listener in listeners) {
            listener.onEngineNotReady(id, info, timeCost, code)
        }
    }

    fun dispatchEngineInitStart(id: String?) {
        for (listener in listeners) {
            listener.onEngineInitStart(id)
        }
    }

    fun dispatchEngineReady(id: String?) {
        for (listener in listeners) {
            listener.onEngineReady(id)
        }
    }

    fun dispatchEngineStop(id: String?) {
        for (listener in listeners) {
            listener.onEngineStop(id)
        }
    }

    fun dispatchEngineError(id: String?, code: Int) {
        for (listener in listeners) {
            listener.onEngineError(id, code)
        }
    }

    fun dispatchEngineWarning(id: String?, code: Int) {
        for (listener in listeners) {
            listener.onEngineWarning(id, code)
        }
    }

    fun dispatchJsRuntimeError(id: String?, info: AdInfo?, msg: String?) {
        for (listener in listeners) {
            listener.onJsRuntimeError(id, info, msg)
        }
    }

    /**
     * The interface has 15 callbacks and no default bodies, so every implementation must override
     * all of them, even to ignore most events.
     */
    interface EngineEventListener {
        /**
         * 引擎加载开始事件
         */
        fun onEngineInitStart(id: String?)

        /**
         * 引擎未就绪事件
         */
        fun onEngineNotReady(id: String?, info: AdInfo?, timeCost: Long, code: Int)

        /**
         * 模板资源可见的时候事件
         */
        fun onViewWillShow(id: String?, info: AdInfo?)

        /**
         * 模板资源渲染完成事件
         */
        fun onViewRenderFinish(id: String?, info: AdInfo?)

        /**
         * 模板资源渲染开始事件
         */
        fun onViewCreateStart(id: String?, info: AdInfo?, timeCost: Long)

        /**
         * 模板资源渲染成功事件
         */
        fun onViewCreateSuccess(id: String?, info: AdInfo?)

        /**
         * 模板资源渲染失败事件
         */
        fun onViewCreateFailed(id: String?, info: AdInfo?, code: Int)

        /**
         * 模板资源渲染超时事件
         */
        fun onViewRenderTimeout(id: String?, info: AdInfo?)

        /**
         * Engine加载完成事件
         */
        fun onEngineReady(id: String?)

        /**
         * Engine停止事件
         */
        fun onEngineStop(id: String?)

        /**
         * Engine错误事件
         * @param code 错误码
         */
        fun onEngineError(id: String?, code: Int)

        /**
         * Engine警告事件
         * @param code 警告原因码
         */
        fun onEngineWarning(id: String?, code: Int)

        /**
         * View状态事件
         */
        fun onViewState(id: String?, code: Int?)

        /**
         * Engine状态
         */
        fun onEngineStatus(id: String?, code: Int)

        /**
         * js运行错误事件
         */
        fun onJsRuntimeError(id: String?, info: AdInfo?, msg: String?)
    }
}
