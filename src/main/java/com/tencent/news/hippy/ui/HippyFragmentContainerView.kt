/*
 * Frame layout that hosts a Hippy list and hands list-related pieces to its owning fragment. The
 * fragment must be assigned before listView, playLogic or the operator handler is touched, because
 * each of them reads it. The operator handler comes from the HippyApiBridge service and is cached
 * lazily; handleInjection passes it to whichever callback asks for it.
 */
package com.tencent.news.hippy.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.hippy.list.InjectionHandler
import com.tencent.news.hippy.list.OperatorInjectCallback
import com.tencent.news.hippy.ui.view.QNListView
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.playlogic.PlayLogicHost

/**
 *
 * hippy 列表view容器
 */
class HippyFragmentContainerView : FrameLayout, InjectionHandler {

    /**
     * 所属fragment
     */
    lateinit var fragment: AbsHippyBaseFragment


    /**
     * The setter forwards every new list, including null, to the fragment, so assigning it before
     * fragment is set throws UninitializedPropertyAccessException.
     */
    var listView: QNListView? = null
        set(value) {
            field = value
            fragment.setListView(value)
        }

    val playLogic: PlayLogicHost?
        get() {
            return fragment.videoPlayLogic
        }

    /**
     * lazy computes this once, on first access, and keeps the result even when it is null because
     * no bridge is registered.
     */
    val operatorHandler: CanInterceptListener? by lazy {
        createItemOperatorHandler()
    }

    var videoMode: Int = 0

    constructor(context: Context) : super(context)
    /**
     * Only the XML-inflation constructor applies skin attributes; a view built in code with just a
     * Context skips them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        SkinHelper.applySkinAttrs(this, attrs)
    }

    fun createItemOperatorHandler(): CanInterceptListener? {
        return Services.get(HippyApiBridge::class.java)?.createListLogic(context, fragment.getPageId())
    }

    override fun handleInjection(callback: OperatorInjectCallback) {
        callback.onInjectOperatorHandler(operatorHandler)
    }
}
