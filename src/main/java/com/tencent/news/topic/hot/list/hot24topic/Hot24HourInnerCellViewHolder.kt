/*
 * ViewHolder for one hot-topic cell. bind fills the title and tag icon from a TopicItem and sets a
 * click that requests the "/topic/list" route, passing the item and the source string. The views
 * are looked up lazily on first access. redDot is public so the adapter can style it.
 */
package com.tencent.news.topic.hot.list.hot24topic

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.search.frontpage.view.TopicIconHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class Hot24HourInnerCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val hot24TopicInnerCellTitle: TextView by lazy {
        view.findViewById<TextView>(ResIds.title)
    }
    private val hot24TopicInnerCellTag: AsyncImageView by lazy {
        view.findViewById<AsyncImageView>(ResIds.tag_icon)
    }
    val redDot: View by lazy {
        view.findViewById<View>(ResIds.red_dot)
    }


    fun bind(item: TopicItem, source: String) {
        hot24TopicInnerCellTitle.text = item.tpname
        TopicIconHelper.setTopicIcons(hot24TopicInnerCellTag,item)

        // The listener is set again on each bind, replacing the one left from a recycled row's
        // earlier item.
        itemView.setOnClickListener {
            navigateToTopic(this, item, source, it)
        }
    }


    companion object {

        @JvmStatic
        private fun navigateToTopic(
            holder: Hot24HourInnerCellViewHolder,
            item: TopicItem,
            source: String,
            view: View
        ) {
            // The navigation is wrapped between before-click and after-click events sent to the
            // reporting collector.
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestFromString(holder.itemView.context, "/topic/list")
                .withExtra("topicItem", item)
                .withString("com.tencent_news_detail_chlid", source)
                .navigate()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
