/*
 * Hosts a web card inside a Hippy frame layout and relays the card's state changes to JS as Hippy
 * view events. The init block stores the type and fetches a WebCellFactory from Services. The
 * WebCellController is created lazily on first access to webCell, which adds its view and
 * registers the callbacks. The setters, callJs and reload all go through webCell, so the first
 * such call triggers creation. channelId is read when setItem runs, so it must be set before an
 * item arrives to be passed along.
 */
package com.tencent.news.hippy.framework.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.web.api.WebCellCallback
import com.tencent.news.web.api.WebCellController
import com.tencent.news.web.api.WebCellFactory

/**
 * 在 Hippy 中承载 Web 卡片的视图，并把 Web 卡片的状态变化通知给 JS 侧。
 */
@SuppressLint("ViewConstructor")
internal class QNWebCell(
    context: Context, webCellType: Int = 0
) : QNHippyFrameLayout(context) {

    private var webCellType: Int = 0
    private lateinit var webCellFactory: WebCellFactory

    init {
        this.webCellType = webCellType
        isFocusable = true
        isFocusableInTouchMode = true
        // Descendant focus is blocked so that this layout, not the web view inside it, takes
        // focus.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        Services.instance()
        webCellFactory = Services.call(WebCellFactory::class.java)
    }

    var channelId: String = ""
        get() = field
        set(value) {
            field = value
        }

    @VisibleForTesting
    internal val webCell: WebCellController by lazy {
        // The cell is built from nativeContext rather than the constructor context. initWebCell
        // runs only on this single creation, so the cell view is added once.
        webCellFactory.createWebCell(nativeContext, webCellType).also { wc -> initWebCell(wc) }
    }

    private fun initWebCell(webCell: WebCellController) {
        addView(webCell.getView4())

        webCell.setCellCallback(object : WebCellCallback {
            override fun onWebPageFinished() {
                notifyOnWebPageFinished()
            }

            override fun onWebCellReady() {
                notifyOnWebCellReady()
            }

            // The error count and last URL are dropped, so the JS event carries an empty map.
            override fun onWebCellError(errorCount: Int, lastErrorUrl: String) {
                notifyOnWebCellError()
            }

            override fun onWebProgress(progress: Int) {
                // Progress values from the web cell are converted with pxToDp and reach JS as a
                // height, not as a load percentage.
                notifyOnWebHeightChange(AdaptStrategy.DensityUtils.pxToDp(progress))
            }
        })
    }

    fun callJs(func: String, param: String) {
        webCell.loadPage(func, param)
    }

    fun reload() {
        webCell.reload()
    }

    fun setItem(item: Item?) {
        // A null item is ignored, so a failed parse or factory lookup leaves the current content
        // unchanged.
        item ?: return
        // Uses whatever channelId holds at call time.
        webCell.setItemData(item, channelId, 0)
    }

    fun setUrl(url: String?) {
        // Null or empty URLs are skipped. Otherwise the factory turns the URL into an Item for
        // this webCellType, which still passes through setItem's null check.
        if (url.isNullOrEmpty()) return
        setItem(webCellFactory.getItem(url, webCellType))
    }

    fun setEnableHorScroll(enable: Boolean) {
        setEnableHorScroll(webCell, enable)
    }

    // 设置 WebCell 是否固定左右滑动
    private fun setEnableHorScroll(webCell: WebCellController, enable: Boolean) {
        // Enabling turns back gestures on and pull-to-refresh off, and disabling does the reverse,
        // so the two are never both enabled by this method.
        webCell.setBackEnabled(enable)
        webCell.setPullRefreshEnabled(!enable)
    }

    // region 通知JS侧相应的变化

    fun notifyOnWebPageFinished() {
        HippyViewEvent("onWebPageFinished").send(this, HippyMap())
    }

    fun notifyOnWebCellReady() {
        HippyViewEvent("onWebCellReady").send(this, HippyMap())
    }

    fun notifyOnWebCellError() {
        HippyViewEvent("onWebCellError").send(this, HippyMap())
    }

    fun notifyOnWebHeightChange(height: Int) {
        // The height is sent under the key "height", as the dp value computed in onWebProgress.
        HippyViewEvent("onWebHeightChange").send(this, HippyMap().apply {
            pushInt("height", height)
        })
    }

    // endregion

}
