/*
 * Shows one related item under an event header: a cover image, a title, an optional video icon
 * and, for one article type, a read count, and opens the item when tapped. The view inflates its
 * own layout and stays hidden until setData fills it. Each setData call also registers exposure
 * reporting and a click handler that routes to the item between EventCollector's before and after
 * click calls. Repeated calls reset every conditional view and replace the click listener.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.news.qnrouter.RouterFacade

class EventHeaderExtraRelatedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val coverImg: AsyncImageView by lazy { findViewById(TagViewIds.cover_img) }
    private val readCount: TextView by lazy { findViewById(TagViewIds.read_count) }
    private val title: TextView by lazy { findViewById(TagViewIds.title) }
    private val videoIcon: View by lazy { findViewById(ResIds.video_icon) }

    /**
     * Inflating with attachToRoot true adds the layout's children to this FrameLayout, which is
     * what the lazy findViewById lookups rely on.
     */
    init {
        LayoutInflater.from(context)
            .inflate(TagLayouts.tag_biz_icon_wording_header_related_item, this, true)
        visibility = View.GONE
    }

    fun setData(item: Item, chlidId: String) {
        // The cover is hidden for a null or empty URL, but the image load still runs with the same
        // URL for day and night.
        ViewUtils.setVisibleOrGone(coverImg, !item.singleImageUrl.isNullOrEmpty())
        SkinHelper.loadImageWithDefault(coverImg, item.singleImageUrl, item.singleImageUrl, 0)
        title.text = item.title
        visibility = View.VISIBLE

        videoIcon.visibility = if (ItemClassifier.isVideoItem(item)) View.VISIBLE else View.GONE

        // Type-116 items get a prefixed one-line title and a formatted read count; for example a
        // title "X" becomes "专题 · X". Other items get two lines and no count.
        if (ItemClassifier.isArticleType116(item)) {
            title.text = "专题 · ${item.title}"
            title.maxLines = 1
            readCount.visibility = View.VISIBLE
            readCount.text = "${StringUtil.formatCount(item.readCount)}阅读"
        } else {
            title.maxLines = 2
            readCount.visibility = View.GONE
        }
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_item_article")
            .putParams(ItemReportParams.getItemReportMap(item))
            .setEnableExposure(true)
            .report()
        // The handler captures this call's item and chlidId; the routing request sits between the
        // two EventCollector calls.
        this.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            RouterFacade.requestForItemChannel(context, item, chlidId).start()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

}
