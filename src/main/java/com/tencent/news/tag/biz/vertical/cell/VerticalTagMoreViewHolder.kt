/*
 * Binds the trailing "more" cell of the horizontal tag strip. Its title comes from the model's
 * item, and a throttled click opens the tag category route, passing the model's title as the
 * channel parameter together with a remotely configured default category id.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ClickThrottleUtils

class VerticalTagMoreViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    private val verticalMoreTitleTv: TextView by lazy { view.findViewById(TagViewIds.verticalMoreTitle) }
    fun getTitleView(): TextView = verticalMoreTitleTv

    override fun onBindContent(e: ListItemHolder) {
        bindMoreItem(e as VerticalTagMoreModel)
    }

    fun bindMoreItem(moreModel: VerticalTagMoreModel) {
        // A null item sets null text, which the TextView shows as empty.
        getTitleView().text = moreModel.item?.title
        itemView.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                // Read when clicked, not when bound, so a changed remote value applies on the next
                // click.
                val defaultCategoryId = RemoteConfigValues.getDefaultCategoryId()
                RouterFacade.requestFromString(context, "/tag/category")
                    .withParam("com.tencent_news_detail_chlid", moreModel.title)
                    .withParam("add_focus_category_id", defaultCategoryId)
                    .start()
            }
        })
    }
}
