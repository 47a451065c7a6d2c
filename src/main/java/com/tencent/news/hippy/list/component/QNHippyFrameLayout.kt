/*
 * FrameLayout base for Hippy views. It resolves a native Context when the Hippy context unwraps to
 * the Application. Every layout request also schedules a deferred relayout unless that is
 * disabled. It takes an intercept listener from OperatorHandlerInjector and reads resId from the
 * instance's JS params.
 */
package com.tencent.news.hippy.list.component

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import com.tencent.mtt.hippy.HippyInstanceContext
import com.tencent.mtt.hippy.uimanager.HippyViewBase
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher
import com.tencent.news.framework.entry.ActivityProvider
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.hippy.framework.view.NativeContextProvider
import com.tencent.news.hippy.framework.view.relayoutLater
import com.tencent.news.hippy.list.OperatorHandlerInjector
import com.tencent.news.hippy.list.OperatorInjectCallback
import com.tencent.news.hippy.list.getStringOr
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.utils.view.ViewUtils

open class QNHippyFrameLayout(
    private val hippyContext: Context
) : FrameLayout(hippyContext), HippyViewBase, OperatorInjectCallback {
    var enableRequestLayout = true
    var operatorHandler: CanInterceptListener? = null

    fun getHippyContext(): Context = hippyContext
    val nativeContext: Context
        get() {
            val ctx = HippyUtils.unwrapContext(hippyContext)
            // Context为Application时，改从外层视图或栈顶Activity获取
            if (ctx is Application) {
                return ViewUtils.findAncestorByClass(this, NativeContextProvider::class.java)?.nativeContext
                    ?: ActivityProvider.ActivityProviderHolder.getInstance().topActivity
                    ?: ctx
            }
            return ctx
        }
    /**
     * No gesture dispatcher is kept: the getter returns null and the setter discards its argument.
     */
    override fun getGestureDispatcher(): NativeGestureDispatcher? = null
    override fun setGestureDispatcher(dispatcher: NativeGestureDispatcher?) {}

    @SuppressLint("RequestLayoutDirectCall")
    override fun requestLayout() {
        // With enableRequestLayout false, only the standard requestLayout runs and the deferred
        // relayout is skipped.
        if (enableRequestLayout) {
            relayoutLater()
        }
        super.requestLayout()
    }

    override fun onInjectOperatorHandler(operatorHandler: CanInterceptListener?) {
        this.operatorHandler = operatorHandler
    }
    fun requestOperatorHandlerInjection() {
        // This view is passed both as the target and as the callback, so the handler arrives
        // through onInjectOperatorHandler.
        OperatorHandlerInjector.inject(this, this)
    }

    fun getResId(): String? {
        // Any context that is not a HippyInstanceContext leaves params null, and that null is
        // passed to getStringOr.
        val c = hippyContext as? HippyInstanceContext
        val params = c?.moduleParams?.jsParams
        return params.getStringOr("resId")
    }
}
