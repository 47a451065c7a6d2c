/*
 * Shows either a vertical (portrait) or a horizontal full-screen button inside a supplied root
 * view, reports exposure for the one shown, and routes clicks. The choice depends on three values:
 * enabled and channel from configure, and portraitEnabled from bindItem. setRootView must run
 * before either button is first read, because the lazy lookups cache their first result. Callers
 * then call updateButtons or refreshAndReport to apply visibility.
 */
package com.tencent.news.video.view.controllerview.view

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * FullScreenBtnWidget 全屏按钮组件，负责管理视频横屏全屏按钮和竖屏全屏按钮
 */
class FullScreenBtnWidget : WidgetConfigurable {

    private var enabled: Boolean = false
    /**
     * Compared against "weixin" in isWeixinShare. It is also passed as original_start_from when
     * the vertical button navigates.
     */
    private var channel: String = "icon"
    private var portraitEnabled: Boolean = false
    private var rootView: View? = null

    /**
     * The lookup runs once, on first .value. If rootView is still null then, null is cached, and
     * the button stays unresolved even after a later setRootView.
     */
    private val verticalFullScreenBtn: Lazy<View?> =
        lazy { rootView?.findViewById(ResIds.verticalFullScreenBtn) }

    private val horizontalFullScreenBtn: Lazy<IconFontView?> =
        lazy { rootView?.findViewById(ResIds.horizontalFullScreenBtn) }

    /**
     * Only stores state and returns this for chaining. Visibility does not change until
     * updateButtons runs.
     */
    override fun configure(enabled: Boolean, channel: String): WidgetConfigurable {
        this.enabled = enabled
        this.channel = channel
        return this
    }

    /**
     * The channel parameter goes to the router as the target channel, separate from the configured
     * channel field. Each call replaces the vertical button's click listener.
     */
    fun bindItem(
        item: Item?,
        channel: String?,
        portraitEnabled: Boolean,
    ): WidgetConfigurable {
        this.portraitEnabled = portraitEnabled
        val button = verticalFullScreenBtn.value
        button?.setOnClickListener { view ->
            handleFullScreenClick(this, item, channel, view)
        }
        return this
    }

    /**
     * 设置横屏模式的全屏按钮点击监听
     */
    fun setHorizontalClickListener(listener: View.OnClickListener) {
        // The caller's listener is wrapped, so every click is bracketed by EventCollector calls
        // and also reported through ElementReporter.
        horizontalFullScreenBtn.value?.setOnClickListener { view ->
            dispatchClick(listener, view)
        }
    }

    fun setRootView(rootView: View): WidgetConfigurable {
        this.rootView = rootView
        return this
    }

    /** 判断是否为微信渠道且开启竖屏全屏 */
    private fun isWeixinShare(): Boolean {
        // Example: enabled=true, portraitEnabled=true and channel="weixin" gives true. If any one
        // differs, for example channel="icon", the result is false and the horizontal button is
        // used.
        return enabled && portraitEnabled && channel == "weixin"
    }

    /** 根据当前状态更新按钮显示与上报 */
    fun updateButtons() {
        if (isWeixinShare()) {
            verticalFullScreenBtn.value?.let {
                // Visibility is written only when it differs from the target value.
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            horizontalFullScreenBtn.value?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            // Exposure is reported on every call, under the element id of whichever button was
            // just made visible.
            verticalFullScreenBtn.value.reportExposureFull("em_video_portrait", true, true)
        } else {
            verticalFullScreenBtn.value?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            horizontalFullScreenBtn.value?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            horizontalFullScreenBtn.value.reportExposureFull("em_video_full", false, false)
        }
    }

    /** 刷新按钮并触发整页上报 */
    fun refreshAndReport() {
        updateButtons()
        // Runs after updateButtons so the page traversal sees the buttons' new visibility.
        PageReport.traversePage(rootView)
    }

    companion object {
        /**
         * 处理竖屏全屏按钮点击事件，路由到对应页面
         */
        private fun handleFullScreenClick(
            widget: FullScreenBtnWidget,
            item: Item?,
            channel: String?,
            view: View,
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // Uses the vertical button's context, not the clicked view's. Navigation is skipped if
            // the button or its context is null, but the collector calls still run.
            widget.verticalFullScreenBtn.value?.let { anchor ->
                anchor.context?.let { ctx ->
                    RouterFacade.requestForItemChannel(ctx, item, channel)
                        .withString("original_start_from", widget.channel)
                        .withString("SOURCE_CHANNEL", "news_news_plugin")
                        .withBoolean("defaut_play_next", ClientExpHelper.isWxPluginImmersiveOrderPlayOn())
                        .navigate()
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * 统一分发点击事件并上报
         */
        private fun dispatchClick(listener: View.OnClickListener, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            listener.onClick(view)
            // The caller's listener runs before the click report, and both run inside the
            // onViewClickedBefore/onViewClicked bracket.
            ElementReporter.reportClick(view, null)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
