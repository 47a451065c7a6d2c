/*
 * Binds the question-event header cell that shows a picture. Each bind loads the item's first
 * thumbnail into the header image, or a light or night default background if there is none, then
 * passes the item and title to the shared core view.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.event.EventResIdsA
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.scaleMargins
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaEventHeaderMainPicCell(view: View) :
    BaseNewsViewHolder<NewsListItem>(view) {
    val coreView by lazy {
        findChildView(EventResIdsA.resId27, view) as QaEventHeaderCellCoreView
    }
    val image by lazy {
        findChildView(ResIds.qaHeaderImage, view) as AsyncImageView
    }
    val lightBgUrl = "https://s.inews.gtimg.com/inewsapp/QQNews/images/MiaoDong/miaodong_header_bg.png"
    val nightBgUrl = "https://s.inews.gtimg.com/inewsapp/QQNews/images/MiaoDong/night-miaodong_header_bg.png"

    init {
        // The listener only reports the click to EventCollector, first as before-click and then as
        // clicked.
        view.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        // Touching coreView here runs its lazy lookup at construction, so margins are scaled once
        // per holder, not on every bind.
        coreView.scaleMargins()
    }

    override fun onBindContent(holder: ListItemHolder) {
        // The cast relies on the model being a TeacherImageModel, which
        // QaEventHeaderMainPicCellCreator builds for every item.
        bindData(holder as TeacherImageModel)
    }

    fun bindData(holder: TeacherImageModel) {
        updateImage()
        coreView.bindData(holder.item, holder.title)
    }

    fun updateImage() {
        // Reads currentData rather than the bound argument, so currentData must already hold a
        // TeacherImageModel when bindData runs.
        val holder = currentData as TeacherImageModel
        // A null list, an empty list or an empty first entry all give an empty url and take the
        // default-background branch.
        val url = holder.item.thumbnails_qqnews?.getOrNull(0) ?: ""
        if (url.isNotEmpty()) {
            image.setUrl(url, null)
            image.setAspectRatio(getAspectRatio(holder.item))
        } else {
            // No thumbnail: fall back to the skin-aware default header background
            SkinHelper.loadImageWithDefault(image, lightBgUrl, nightBgUrl, 0)
            image.setAspectRatio(2.34375F)
        }
    }
}
