/*
 * Base for native views floated over the news detail page. The view is created lazily through
 * createView and reused. setData stores the card location and sizes the view to it, onShow
 * attaches a pre-draw listener that watches the rendered height, and onHide detaches it. When the
 * height changes, the new size is converted to dp and pushed to the registered native size
 * listeners and to the web page script callback.
 */
package com.tencent.news.newsdetail.render.content.nativ

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import com.tencent.news.detail.interfaces.DetailEventCallback
import com.tencent.news.extension.addIfAbsent
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.logic.WriteBackEventListener
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.api.NativeCardSizeListener
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView
import com.tencent.news.newsdetail.utils.isNewsDetailLogEnabled
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.utils.adapt.AdaptStrategy

abstract class NativeFloatCardBase<FloatCardView : View>(
    val context: Context,
    val subNodeMgrProvider: RenderRequest
) : NativeFloatCardView<FloatCardView> {

    /**
     * native card view
     */
    private var nativeFloatCardView: FloatCardView? = null

    /**
     * 悬浮卡片容器尺寸变化回调
     */
    val sizeChangedListeners: MutableList<NativeCardSizeListener> = mutableListOf()

    /**
     * detail模块处理类
     */
    var detailHandler: NativeFloatCardOperationHandler? = null

    /**
     * 初始化卡片时的位置参数
     */
    var location: NativeFloatCardLocation? = null

    /**
     * PreDrawListener
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    /**
     * 上一次摆放高度
     */
    private var lastHeight: Int = 0

    /**
     * 此回调返回的参数需要传递给Webview内的业务方
     */
    var scriptCallback: DetailEventCallback? = null

    abstract fun createView(context: Context): FloatCardView

    override fun setWebPageScriptCallback(scriptCallback: DetailEventCallback) {
        this.scriptCallback = scriptCallback
    }

    @CallSuper
    override fun setData(
        data: DetailModel,
        cardLocation: NativeFloatCardLocation?,
        vararg extraParams: Any
    ) {
        // 初始化位置
        location = cardLocation
        // A null location is still stored, but it leaves the view's current layout params
        // unchanged.
        setLayoutParams(cardLocation)

        if (isNewsDetailLogEnabled()) {
            getNativeFloatCard().layoutParams
        }
    }

    override fun registerSizeChangeListener(listener: NativeCardSizeListener) {
        sizeChangedListeners.addIfAbsent(listener)
    }

    override fun setOperationHandler(handler: NativeFloatCardOperationHandler) {
        detailHandler = handler
    }

    private fun addPreDrawListener(floatCardView: FloatCardView) {
        if (!floatCardView.viewTreeObserver.isAlive) {
            // ViewTreeObserver has exited!
            return
        }

        // Dropping any earlier listener first keeps repeated onShow calls from stacking listeners
        // on the same observer.
        removePreDrawListener(floatCardView)
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            val nativeFloatCardId = location?.id
            val originalHeightPx = location?.heightPx
            // With an initial location height of 300px, a view laid out at 450px triggers one
            // notification and records 450. Later frames at 450 stay quiet, and a change back to
            // exactly 300px or to zero is not reported. Nothing is sent until a location with an
            // id is set.
            if (floatCardView.height != lastHeight &&
                floatCardView.height != originalHeightPx &&
                nativeFloatCardId != null &&
                floatCardView.height != 0
            ) {
                notifySizeChangeListener(
                    nativeFloatCardId,
                    floatCardView.width,
                    floatCardView.height
                )
                lastHeight = floatCardView.height
            }
            // Returning true lets the pending draw go ahead.
            true
        }.apply { floatCardView.viewTreeObserver.addOnPreDrawListener(this) }
    }

    private fun removePreDrawListener(floatCardView: FloatCardView) {
        val preDrawListener = this.preDrawListener
        // Only the listener stored by the latest addPreDrawListener call is removed, and only
        // while the observer is still alive.
        if (floatCardView.viewTreeObserver.isAlive && preDrawListener != null) {
            floatCardView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * 悬浮卡片尺寸变化时的处理
     */
    private fun notifySizeChangeListener(nativeFloatCardId: String, width: Int, height: Int) {
        // Listeners and the script side receive dp values, while the view and location work in px.
        val widthDp = AdaptStrategy.DensityUtils.pxToSystemDp(width)
        val heightDp = AdaptStrategy.DensityUtils.pxToSystemDp(height)

        /**
         * Native侧的回调
         */
        sizeChangedListeners.forEach {
            it.onNativeFloatCardSizeChanged(
                nativeFloatCardId,
                widthDp,
                heightDp
            )
        }

        /**
         * JS侧回调
         */
        scriptCallback?.onProgress(nativeFloatCardId, heightDp)
    }

    override fun reCalculateCardSize(hasHeightChange: Boolean) {
        // Without a stored location nothing is sent; otherwise the page gets the card's id, its
        // float type and whether its height changed.
        location?.let { cardLocation ->
            scriptCallback?.onStateChanged(
                cardLocation.id,
                hasHeightChange,
                cardLocation.floatType
            )
        }
    }

    /**
     * 设置卡片位置
     */
    open fun setLayoutParams(location: NativeFloatCardLocation?) {
        if (location == null) {
            return
        }

        // Location values are already in px and go straight into the container's positioned layout
        // params.
        getNativeFloatCard().layoutParams = NewsDetailFloatCardContainerView.LayoutParams(
            location.widthPx,
            location.heightPx,
            location.xPx,
            location.yPx
        )
    }

    /**
     * 获取NativeFloatCard
     */
    final override fun getNativeFloatCard(): FloatCardView {
        if (nativeFloatCardView == null) {
            // Created once and then reused; the card view is made non-clickable.
            nativeFloatCardView = createView(context = context).apply { isClickable = false }
        }
        return nativeFloatCardView!!
    }

    @CallSuper
    override fun onShow() {
        addPreDrawListener(getNativeFloatCard())
    }

    @CallSuper
    override fun onHide() {
        // Goes through getNativeFloatCard, so hiding before any show still creates the view.
        removePreDrawListener(getNativeFloatCard())
    }

    override fun onDestroy() {
    }

    override fun dispatchScrollStateChanged(scrollState: Int) {
    }

    /**
     * Write-back events reach the view only when it implements WriteBackEventListener; other views
     * ignore them.
     */
    final override fun onReceiveWriteBackEvent(event: ListWriteBackEvent) {
        (getNativeFloatCard() as? WriteBackEventListener)?.onReceiveWriteBackEvent(event)
    }

    open fun getNativeFloatCardLocation(): NativeFloatCardLocation? {
        return location
    }
}
