package com.tencent.news.kkvideo.shortvideov2.view

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item

/**
 * 沉浸页卡片上的版权（cp）错误浮层：播放器报告 cp 错误时展示提示与重试，
 * 展示期间隐藏与之互斥的视图，错误消除或换数据时恢复它们。
 */
class CpErrorWidget(private val stub: ViewStub) : ShortVideoItemView {

    private var errorView: View? = null
    private var messageView: TextView? = null
    private var retryView: TextView? = null
    private var eventDispatcher: EventDispatcher2<*>? = null

    /**
     * 与错误浮层互斥的视图；取值延后到展示时，因为其中一些视图在设置时还不存在
     */
    private var exclusiveViews: List<() -> View?> = emptyList()

    /**
     * 浮层展示时被隐藏的视图及其原来的可见性，隐藏浮层时还原
     */
    private val hiddenViews = LinkedHashMap<View, Int>()

    var isShowing = false
        private set

    init {
        stub.layoutResource = ShortVideoLayouts.cpErrorLayout
    }

    fun setExclusiveViews(views: List<() -> View?>) {
        exclusiveViews = views
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        eventDispatcher = dispatcher
    }

    override fun setData(item: Item, position: Int, channel: String) {
        // 换了数据，上一条的错误不再成立
        hideError()
    }

    override fun detachToPager() {
        hideError()
    }

    override fun release() {
        hideError()
    }

    override fun onCpError(
        isShowInProtected: Boolean,
        cpId: Item,
        cpName: String?,
        errno: Int,
        reloadCount: Int,
        isAlbum: Boolean,
        commonClickListener: View.OnClickListener?,
        reloadClickListener: View.OnClickListener?,
        videoFocusChangeListener: View.OnClickListener?,
        readHistoryClickListener: View.OnClickListener?,
    ) {
        if (!isShowInProtected) {
            hideError()
            return
        }
        showError(cpName, commonClickListener, reloadClickListener)
    }

    private fun ensureView(): View? {
        if (errorView == null) {
            val view = stub.inflate()
            errorView = view
            messageView = view.findViewById(ShortVideoIds.cpErrorText)
            retryView = view.findViewById(ShortVideoIds.cpErrorRetry)
        }
        return errorView
    }

    private fun showError(
        message: String?,
        clickListener: View.OnClickListener?,
        retryListener: View.OnClickListener?,
    ) {
        val view = ensureView() ?: return
        messageView?.text = message ?: ""
        view.setOnClickListener(clickListener)
        retryView?.visibility = if (retryListener != null) View.VISIBLE else View.GONE
        retryView?.setOnClickListener(retryListener)
        view.visibility = View.VISIBLE
        if (!isShowing) {
            exclusiveViews.mapNotNull { it.invoke() }.forEach { v ->
                if (!hiddenViews.containsKey(v)) {
                    hiddenViews[v] = v.visibility
                }
                v.visibility = View.GONE
            }
        }
        isShowing = true
    }

    private fun hideError() {
        if (!isShowing) return
        isShowing = false
        errorView?.visibility = View.GONE
        hiddenViews.forEach { (v, visibility) -> v.visibility = visibility }
        hiddenViews.clear()
    }
}
