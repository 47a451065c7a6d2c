/*
 * Binds a survey banner cell by loading one fixed background image into a rounded image view, with
 * a separate image used in dark mode through SkinHelper; the cell's content plays no other part in
 * the binding.
 */
package com.tencent.news.biz.channel724.cell

import android.view.View
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper

class Channel724SurveyBannerViewHolder(view: View) : BaseNewsViewHolder<Channel724NewsItemModel>(view) {
    /**
     * Looked up on first use and reused for every later bind of this holder.
     */
    private val singleImage : RoundedAsyncImageView by lazy {
        itemView.findViewById(ResIds.singleImageView)
    }

    override fun onBindContent(data: ListItemHolder) {
        val item: Channel724NewsItemModel? = data as Channel724NewsItemModel?
        updateBackground(item)
    }

    private fun updateBackground(item: Channel724NewsItemModel?) {
        // When the cell or its wrapped item is missing, no image is requested and the view keeps
        // whatever it last showed.
        if (item != null && item.getItem() != null) {
            val url = "https://static.example/images/724/v3/724_survey_bg_day.png"
            val darkModeUrl = "https://static.example/images/724/v3/night_724_survey_bg_day.png"
            SkinHelper.loadImageWithBitmap(
                singleImage,
                url,
                darkModeUrl,
                null
            )
        }
    }
}
