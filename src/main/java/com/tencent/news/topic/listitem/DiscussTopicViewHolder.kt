/*
 * Pages a news item's topics two per page in a ViewPager with a dot indicator. bindTopicItem
 * copies the item's topicList into the adapter and refreshes the dots. Every page is a new
 * DiscussTopicItemView given its two-topic slice. Because getItemPosition returns POSITION_NONE,
 * each rebind rebuilds all pages, so a reused holder does not keep stale topics.
 */
package com.tencent.news.topic.listitem

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.news.common.view.ViewPagerDots
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.topic.TopicIds
import com.tencent.news.utils.view.ViewUtils

class DiscussTopicViewHolder(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {
    private val viewPager: ViewPager = itemView.findViewById(ResIds.gd)
    private val pagerAdapter: TopicPagerAdapter = TopicPagerAdapter()
    private val pagerDots: ViewPagerDots = itemView.findViewById(TopicIds.TOPIC_ID_51)

    override fun onBindContent(listItem: ListItemHolder) {
        // Only DiscussTopicListItem is expected here; any other type throws ClassCastException.
        bindTopicItem(listItem as DiscussTopicListItem)
    }

    private fun bindTopicItem(newsListItem: DiscussTopicListItem?) {
        val item = newsListItem?.item ?: return
        // A null list is treated as empty, which gives zero pages and hidden dots.
        val topicList = item.topicList ?: emptyList()
        // More than two topics means at least two pages. For example, 3 topics give 2 pages and
        // the dots show.
        ViewUtils.visibleOrGone(pagerDots, topicList.size > 2)
        // The list item's title is stored as the channel value passed to every page.
        pagerAdapter.replaceTopics(topicList, newsListItem.title)
        pagerDots.notifyDataChanged()
    }

    init {
        viewPager.adapter = pagerAdapter
        pagerDots.bindViewPager(viewPager).bindAdapter(pagerAdapter)
    }

    override fun allowClick(): Boolean = false

    internal inner class TopicPagerAdapter : PagerAdapter() {
        private var channel: String? = null
        private val topicList = ArrayList<TopicItem>()
        fun replaceTopics(list: List<TopicItem>, str: String?) {
            channel = str
            topicList.clear()
            topicList.addAll(list)
            notifyDataSetChanged()
        }

        // 每页展示两个话题
        override fun getCount(): Int {
            // For example, 5 topics give (5+1)/2 = 3 pages, and the last page holds one topic.
            return (topicList.size + 1) / 2
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

        override fun instantiateItem(group: ViewGroup, i: Int): Any {
            val itemView = DiscussTopicItemView(this@DiscussTopicViewHolder.context)
            // Page i takes indices i*2 up to min((i+1)*2, size). For 5 topics, page 2 gets
            // subList(4,5), so its second slot is invisible.
            itemView.setData(topicList.subList(i * 2, ((i + 1) * 2).coerceAtMost(topicList.size)), channel, i)
            group.addView(itemView)
            return itemView
        }

        override fun destroyItem(group: ViewGroup, i: Int, obj: Any) {
            // Objects that are not Views are ignored.
            val view = obj as? View ?: return
            group.removeView(view)
        }
    }
}
