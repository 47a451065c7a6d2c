/*
 * Holder for a single tag entry that binds the tag's icon and name from the item's tag info and
 * routes taps to that item's channel. Views are looked up by id only on first use. Each bind
 * replaces the click listener, so a tap always opens the model bound last.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.view.ClickThrottleUtils

class VerticalTagViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    private val coverIv: RoundedAsyncImageView by lazy { view.findViewById<RoundedAsyncImageView>(TagViewIds.tagCover) }

    private val nameTv: TextView by lazy { view.findViewById<TextView>(TagViewIds.tagName) }

    override fun onBindContent(e: ListItemHolder?) {
        // The cast throws if the holder is null or of another type, so this holder must only be
        // bound to VerticalTagModel data.
        bindTagItem(e as VerticalTagModel)
    }

    private fun bindTagItem(model: VerticalTagModel) {
        // When the item or its tag info is null, the cover and name are left as they were.
        model.item?.getTagInfoItem()?.let {
            coverIv.setUrl(it.tag_icon_url, ImageType.LARGE_IMAGE, ResDrawables.imagePlaceholder)
            nameTv.text = it.name
        }

        // The route is built from the model captured at this bind and the holder's dataKey, and it
        // is started on click.
        itemView.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                RouterFacade.requestForItemChannel(
                    context,
                    model.item,
                    dataKey
                ).start()
            }

        })
    }
}
