/*
 * Base handler for focus buttons that follow an item, such as a hot-trace or special topic. It
 * reads the focused state from a subclass-supplied cache. Focus and unfocus actions flow through
 * traceFocusItem or traceItem into sendTrace. sendTrace builds a request from the item, host
 * context, channel and the subclass's numeric focus type. It hands that request to whatever
 * FocusTraceApi implementation the service router returns.
 */
package com.tencent.news.ui.hottrace

import android.content.Context
import android.view.View
import com.tencent.news.cache.BaseItemFocusCache
import com.tencent.news.extension.isTrue
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.ui.hottrace.helper.FocusType
import com.tencent.news.ui.hottrace.helper.HotTraceRequestBuilder

/**
 * 热点追踪 / 专题关注按钮的处理基类
 */
abstract class FocusTraceBase(context: Context, item: Item?, focusView: View) : BaseFocusBtnHandler<IContextInfoProvider>(context, item, focusView) {
    /**
     * Kept as lateinit and assigned in init because the constructor parameter of the same name is
     * otherwise only passed up to the superclass.
     */
    lateinit var focusView: View

    init {
        this.focusView = focusView
        // Runs during construction, so the superclass click setup happens before any subclass
        // field initialisers.
        onActionClick()
    }
    /**
     * Only a CustomFocusBtn reflects the state; any other view is left unchanged, and
     * executeAction is ignored.
     */
    override fun applyFocusState(isFocus: Boolean, executeAction: Boolean) {
        val btn = focusView as? CustomFocusBtn
        btn?.setIsFocus(isFocus)
    }

    /**
     * The focused state comes from the subclass's cache, keyed by the id of the bound item.
     */
    override fun isFocused(): Boolean {
        return getCache().isSubscribedId((dataProvider as Item?)?.id)
    }

    override fun checkFocusData(target: IContextInfoProvider?): Boolean {
        return hasItemId(target as Item?)
    }

    override fun bindFocusData(target: IContextInfoProvider?) {
        traceFocusItem(target as Item?)
    }

    /**
     * Unfocusing reports with isFocus false, and focusing (bindFocusData) reports with true; that
     * flag becomes the request's show-cover value.
     */
    override fun applyUnfocus(target: IContextInfoProvider?) {
        traceItem(target as Item?)
    }

    abstract fun getCache(): BaseItemFocusCache

    @FocusType
    abstract fun getFocusType2(): Int

    open fun traceItem(item: Item?) {
        item?.apply { sendTrace(item, false) }
    }

    open fun traceFocusItem(item: Item?) {
        item?.apply { sendTrace(item, true) }
    }

    fun sendTrace(item: Item?, isFocus: Boolean) {
        if (!FocusTraceApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If the router returns null for the default implementation, nothing is reported and no
        // error is raised.
        Services.get(FocusTraceApi::class.java, "_default_impl_", null)?.reportFocus(
            HotTraceRequestBuilder()
                .setFocusType(getFocusType2())
                .setShowCover(isFocus)
                .setContext(hostContext)
                .setItem(item)
                .setChannelId(channel)
                .build()
        )
    }

    /**
     * Returns true only when the item and its id are non-null and the id is non-empty; subclasses
     * may widen or narrow this check.
     */
    open fun hasItemId(item: Item?): Boolean {
        return item?.id?.isNotEmpty().isTrue()
    }

    /**
     * Declared final so subclasses keep the superclass click behaviour unchanged.
     */
    final override fun onActionClick() {
        super.onActionClick()
    }
}
