/*
 * Float card view that fills a cover image, title and description from an EmbedH5Info and routes
 * to its url when tapped. init inflates the layout into this frame before any lazy view lookup can
 * run. setData stores the info, binds the views, installs the click handler and then registers the
 * exposure report, which reads the stored url.
 */
package com.tencent.news.newsdetail.render.content.nativ.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.EmbedH5Info
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 资讯卡片，带封面图，能跳转H5
 */
class H5FloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FloatCard {

    /**
     * Lookups are lazy so they run against the layout inflated in init, on first use in setData.
     */
    private val image: AsyncImageView by lazy { findViewById<AsyncImageView>(ResIds.image) }
    private val title: TextView by lazy { findViewById<TextView>(ResIds.title) }
    private val subTitle: TextView by lazy { findViewById<TextView>(DetailViewIds.subTitle) }

    private var embedH5Info: EmbedH5Info? = null

    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.h5FloatView, this, true)
    }

    override fun getView(): View = this

    /**
     * The exposure carries the url from the last setData, or an empty string if it has none, plus
     * a fixed scheme_type.
     */
    private fun dtReport() {
        reportExposureOnce("em_scheme", true) {

            val url = embedH5Info?.url ?: ""
            it.putParam("scheme_url", url)
            it.putParam("scheme_type", "article_insert_mod")
        }
    }

    /**
     * Each call replaces the stored info and the click listener; a null title or desc clears the
     * text rather than keeping old content.
     */
    override fun setData(item: Item, embedH5Info: EmbedH5Info) {
        this.embedH5Info = embedH5Info
        image.setUrl(embedH5Info.cover, ImageType.SMALL_IMAGE, null)
        title.text = embedH5Info.title ?: ""
        subTitle.text = embedH5Info.desc ?: ""
        setOnClickListener {
            // The click is bracketed by the collector's before and after calls, and routing
            // happens only for a non-empty url, so a card without a url still reports the tap.
            EventCollector.getInstance().onViewClickedBefore(it)
            if (!embedH5Info.url.isNullOrEmpty()) {
                RouterFacade.requestFromString(context, embedH5Info.url)
                    .navigate()
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        // Called after embedH5Info is assigned so the report's scheme_url matches this data.
        dtReport()
    }
}
