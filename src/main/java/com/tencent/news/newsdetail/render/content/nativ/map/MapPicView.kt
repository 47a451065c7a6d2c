/*
 * A rounded layout that inflates the map picture layout into itself and registers itself as a
 * reported element when it is built. setData then fills the title and the image from a MapPicData,
 * and a tap on the view opens that data's url through the router.
 */
package com.tencent.news.newsdetail.render.content.nativ.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.MapPicData
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.nb.view.RoundedLinearLayout

class MapPicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RoundedLinearLayout(context, attrs, defStyleAttr) {

    /**
     * These views are resolved lazily, so the lookup runs on first use in setData, after init has
     * inflated the layout that holds them.
     */
    private val title by lazy { findViewById<TextView>(DetailViewIds.map_pic_title) }
    private val mapImage by lazy { findViewById<AsyncImageView>(DetailViewIds.map_pic_image) }
    private val titleContainer by lazy { findViewById<FrameLayout>(DetailViewIds.map_pic_title_container) }
    init {
        // With attachToRoot set to true, the inflated children are added directly to this layout.
        LayoutInflater.from(context).inflate(DetailLayoutIds.view_map_pic, this, true)
        dtReport()
    }

    private fun dtReport() {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_map")
            .putParam("map_type", "picture")
            .report()
    }

    /**
     * Each call replaces the click listener, so a tap routes to the url of the most recent data.
     */
    fun setData(mapPicData: MapPicData) {
        // A null desc is shown as an empty title.
        this.title.text = StringUtil.nullToEmpty(mapPicData.desc)
        mapImage.setUrl(AsyncImageView.LoadParams.LoadParamsBuilder()
            .setUrl(mapPicData.imgSrc)
            .build())

        this.setOnClickListener {
            RouterFacade.requestFromString(context, mapPicData.url).start()
        }
    }
}
