/*
 * Binds a special-column card. data.bind prepares the observable image and text bindings for the
 * cover and title, while the name, description and icon are set directly from data. A tap goes
 * through onItemClick. It opens logoJump when that is present, or otherwise the item's channel
 * route. Exposure of the click area is reported with a URL parameter.
 */
package com.tencent.news.hot.cell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.databinding.AsyncImageBindings
import com.tencent.news.hot.HotViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.databinding.BindingAdapters
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class SpecialColumnContentViewHolder(
    var data: SpecialColumnData,
    var view: View
) : RecyclerView.ViewHolder(view) {
    var coverImage: AsyncImageView = view.findViewById(ResIds.coverImage)
    var titleView: TextView = view.findViewById(ResIds.titleView)
    var nameView: TextView = view.findViewById(HotViewIds.columnName)
    var descView: TextView = view.findViewById(HotViewIds.columnDesc)
    var iconImage: AsyncImageView = view.findViewById(HotViewIds.columnIcon)
    var clickView: View = view.findViewById(HotViewIds.columnClickArea)

    fun bindData(item: Item?, channel: String) {
        data.bind(item, channel)
        BindingAdapters.bindImage(coverImage, data.observable.imageBinding)
        BindingAdapters.bindText(titleView, data.observable.textBinding)

        nameView.text = data.name
        descView.text = data.word
        AsyncImageBindings.loadImage(iconImage, data.logo)

        // An empty word hides the description row, and any other value shows it.
        descView.visibility = when {
            data.word.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        // The listener is replaced on every bind, so a recycled view opens the most recently bound
        // item.
        clickView.setOnClickListener {
            onItemClick(item, channel, it)
        }
        clickView.reportExposure("em_tag_scheme") { event ->
            event.putParam(
                "tag_scheme_url",
                data.logoJump.takeIf { it.isNotBlank() } ?: item?.id ?: ""
            )
        }
    }

    private fun onItemClick(item: Item?, channel: String, view: View?) {
        // The collector's before and after callbacks bracket opening the route.
        EventCollector.getInstance().onViewClickedBefore(view)
        val request = when {
            // The emptiness test decides the target. An empty logoJump routes by item and channel,
            // and any other string is opened as a route string.
            data.logoJump.isEmpty() -> RouterFacade.requestForItemChannel(
                this.view.context,
                item,
                channel
            )
            else -> RouterFacade.requestFromString(this.view.context, data.logoJump)
        }
        request.open()
        EventCollector.getInstance().onViewClicked(view)
    }
}
