/*
 * Binds one anchor item into a row showing its title, an optional description, a formatted start
 * time and a cover image. The adapter creates it for view type 2 and passes in the presenter, list
 * container and reporter, which it keeps from construction on. Each bind also sets a click
 * listener that requests the preview from the presenter and then hides the container, and it sends
 * an exposure report.
 */
package com.tencent.ilive.morelivecomponent.list

import android.view.View
import android.widget.TextView
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.morelivecomponent.MoreLiveIds
import com.tencent.ilive.morelivecomponent_interface.AnchorItem
import com.tencent.ilive.morelivecomponent_interface.AnchorListPresenter
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.AttrRes2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.Date

class LiveRoomViewHolder(
    view: View,
    var callback: AnchorListPresenter?,
    var container: MoreLiveView,
    var reporter: AutoReportProxy?,
) : ItemViewHolder(view) {
    var coverImage: AsyncImageView = view.findViewById(MoreLiveIds.coverImage)
    var timeText: TextView = view.findViewById(MoreLiveIds.timeText)
    var titleText: TextView = view.findViewById(MoreLiveIds.titleText)
    var descText: TextView = view.findViewById(MoreLiveIds.descText)

    // time is given in seconds
    fun formatTime(time: Long): String {
        // Date expects milliseconds, so the seconds value is scaled up first: 90 becomes 90000 ms.
        // The shared pattern in LiveTimeFormatter then produces the text.
        return LiveTimeFormatter.dateFormat.format(Date(time * 1000))
    }

    override fun bind(item: AnchorItem) {
        titleText.text = item.previewTitle
        ViewUtils.setTextOrGone(descText, item.desc)
        // The time row is hidden when the formatted string is empty and made visible otherwise.
        // Both branches set visibility because a recycled holder may still carry the previous
        // item's state.
        formatTime(item.liveTime).let {
            if (it.isEmpty()) {
                timeText.visibility = View.GONE
            } else {
                timeText.text = it
                timeText.visibility = View.VISIBLE
            }
        }
        coverImage.setUrl(
            item.imageUrl,
            ImageType.LARGE_IMAGE,
            AttrRes2.attrGroup4Sub16,
        )

        // Each bind replaces the listener, so a recycled row acts on its current item. The
        // collector calls bracket the presenter request, and the container hides only after that
        // request is made.
        itemView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            callback?.loadInitialData(itemView.context, item.previewH5)
            container.hide()
            EventCollector.getInstance().onViewClicked(view)
        }

        // Exposure is reported on every bind. `live_type` is "mg_live" when
        // `isNotPersonalLiveType` is true, otherwise "gr_live".
        reporter?.autoReport(
            itemView,
            "em_item_live",
            true,
            false,
            mapOf(
                "room_id" to item.roomId,
                "article_id" to item.articleId,
                "live_type" to if (item.isNotPersonalLiveType) "mg_live" else "gr_live",
            ),
        )
    }
}
