/*
 * A FrameLayout that hosts a Hippy cell and reports its size changes to the Hippy engine held by
 * the HippyWormholeManager singleton. On each size change it sends an onSizeChanged event in dp to
 * JavaScript, then updates the DOM node for this view's id with the new pixel size. Each member
 * first checks PatchRedirectCenter and, when a redirector exists, hands the call to it.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.javascriptmodules.EventDispatcher
import com.tencent.mtt.hippy.utils.PixelUtil
import com.tencent.mtt.hippy.views.wormhole.HippyWormholeManager
import com.tencent.news.hippy.framework.view.NativeContextProvider

class HippyCellContainer(context: Context) : FrameLayout(context), NativeContextProvider {

    /**
     * Returns the view's own context to callers that reach it through NativeContextProvider.
     */
    override val nativeContext: Context
        get() {
            val redirector = PatchRedirectCenter.getRedirector(3794, 2.toShort())
            if (redirector != null) {
                val context = (redirector.redirect(2.toShort(), *arrayOf(this)) as Context)
                return context;
            }
            return context
        }

    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        val redirector = PatchRedirectCenter.getRedirector(3794, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), *arrayOf<Any?>(this, width, height, oldWidth, oldHeight))
            return
        }
        // Sizes are converted from pixels to dp before they are sent. On a screen where one dp is
        // three pixels, a width of 300 becomes 100.0.
        val sizeEventMap = HippyMap().apply {
            pushDouble("width", PixelUtil.px2dp(width).toDouble())
            pushDouble("height", PixelUtil.px2dp(height).toDouble())
            pushDouble("oldWidth", PixelUtil.px2dp(oldWidth).toDouble())
            pushDouble("oldHeight", PixelUtil.px2dp(oldHeight).toDouble())
        }
        // When the wormhole manager has no engine context, the ?. chain silently skips both the
        // event and the node update.
        HippyWormholeManager.getInstance()
            .engineContext
            ?.moduleManager
            ?.getJavaScriptModule(EventDispatcher::class.java)
            ?.receiveNativeEvent("onSizeChanged", sizeEventMap)
        // The node size uses this.width and this.height in pixels, unlike the dp values sent in
        // the event.
        HippyWormholeManager.getInstance().engineContext?.domManager?.updateNodeSize(
            id,
            this.width,
            this.height
        )
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(3794, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this, context))
        }
    }
}
