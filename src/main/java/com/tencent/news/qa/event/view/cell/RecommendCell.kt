/*
 * Shows a list item as a cropped image and a shortened title, and opens the item in its channel
 * when tapped. RecommendCellCreator pairs this holder with TeacherTextModel, and both binding and
 * the click handler cast to that model.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.event.QaEventViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class RecommendCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Resolved once, on first access. The init block reads it, so a missing view or one that is
     * not an AsyncImageView fails when the holder is built.
     */
    val pic by lazy {
        findChildView(QaEventViewIds.pic, view) as AsyncImageView
    }

    /**
     * Resolved on the first renderCell call.
     */
    val title by lazy {
        findChildView(QaEventViewIds.title, view) as TextView
    }

    init {
        // Opens the bound item in its channel when the cell is tapped
        view.setOnClickListener {
            // Reporting to EventCollector brackets the navigation, before and after the route
            // starts.
            EventCollector.getInstance().onViewClickedBefore(it)
            // Assumes currentData is a TeacherTextModel; any other model throws ClassCastException
            // on tap.
            RouterFacade.requestForItemChannel(view.context, (currentData as TeacherTextModel).item, (currentData as TeacherTextModel).channel).start()
            EventCollector.getInstance().onViewClicked(it)
        }
        pic.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onBindContent(item: ListItemHolder) {
        renderCell(item as TeacherTextModel)
    }

    fun renderCell(model: TeacherTextModel) {
        // The item's singleImageUrl fills both image arguments, with ResDrawables.defaultImage as
        // the default drawable.
        SkinHelper.loadImageWithDefault(pic, model.item.singleImageUrl, model.item.singleImageUrl, ResDrawables.defaultImage)
        // The title goes through StringUtil.ellipsize with 4 before display.
        title.text = StringUtil.ellipsize(model.item.title, 4)
    }
}
