/*
 * Shows a configurable picture button in a title bar. setData hides the widget when no daytime
 * image URL is set; otherwise it loads the day and night images, reports exposure and routes
 * clicks to the scheme URL with the channel id. After layout, a one-shot listener sets the image
 * width from its measured height times the config's aspect ratio. The click handler reads
 * channelId when clicked, so setChannelId only has to run before a click.
 */
package com.tencent.news.kkvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.video.VideoLayoutIds
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.titlebar.TitleBarWidget
import com.tencent.news.model.pojo.kk.TitleBarWidgetConfig
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper.applyPxLevelSize
import com.tencent.news.utils.view.ViewUtils

class TitleBarPictureWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TitleBarWidget {

    private val rootView: View

    /**
     * The lookup is lazy because rootView is assigned only in init, which is declared at the end
     * of the class.
     */
    private val imageButton: AsyncImageView by lazy {
        rootView.findViewById<AsyncImageView>(VideoViewIds.titleBarPictureImage)
    }

    private var channelId = ""

    class AspectRatioLayoutListener(
        private val observedView: View,
        private val measuredView: View,
        private val config: TitleBarWidgetConfig,
        private val widget: TitleBarPictureWidget
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            /**
             * [onGlobalLayout] 有可能会连续多次被调用. 这里只需要处理一次就够了.
             */
            observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // The listener is already removed, so a pass that runs before measurement leaves the
            // width unchanged for good.
            if (measuredView.measuredWidth != 0 && measuredView.measuredHeight != 0) {
                // For example, a height of 60 px with a ratio of 1.5 gives a width of 90 px, and
                // toInt truncates any fraction.
                val w = (measuredView.measuredHeight * config.aspectRatio).toInt()
                ViewUtils.setWidthValue(widget.imageButton, w)
                measuredView.applyPxLevelSize(3, w, measuredView.measuredHeight)
            }
        }
    }

    private fun addLayoutListener(view: View?, config: TitleBarWidgetConfig) {
        if (view == null) {
            return
        }

        // The same view is both observed and measured, and each setData call registers a new
        // listener.
        view.viewTreeObserver.addOnGlobalLayoutListener(AspectRatioLayoutListener(view, view, config, this))
    }

    override fun setData(config: TitleBarWidgetConfig, position: Int) {

        if (config.daytimeImageUrl.isNullOrBlank()) {
            if (rootView.visibility != View.GONE) {
                rootView.visibility = View.GONE
            }
            return
        }

        // This writes into the caller's config, so night mode falls back to the daytime picture.
        if (config.nightImageUrl.isNullOrBlank()) {
            config.nightImageUrl = config.daytimeImageUrl
        }

        SkinHelper.loadImageWithOptions(
            imageButton, config.daytimeImageUrl, config.nightImageUrl,
            AsyncImageView.LoadParams.LoadParamsBuilder().build()
        )

        addLayoutListener(imageButton, config)


        rootView.reportExposureFull("em_activity_entry", true, true) {
            it.putParam("scheme_url", config.schemeUrl)
            // The position is zero-based but is reported one-based, so 0 is sent as 1.
            it.putParam("activity_pos", (position + 1))
        }

        if (rootView.visibility != View.VISIBLE) {
            rootView.visibility = View.VISIBLE
        }

        rootView.setOnClickListener {
            RouterFacade.requestFromUrlChannel(rootView.context, config.schemeUrl, channelId).start()
        }

        PageReport.traversePage(rootView)
    }

    override fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    override fun onPageShow() {
    }

    override fun onPageDestroy() {
    }

    init {
        // The layout is attached to this FrameLayout, which is why rootView can be a val without
        // an initializer.
        rootView = inflateFromGroup(VideoLayoutIds.titleBarPictureWidget, this, true)
    }
}
