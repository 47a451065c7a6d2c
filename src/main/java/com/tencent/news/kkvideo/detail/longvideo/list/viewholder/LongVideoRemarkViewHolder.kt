package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoRecommendHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResourceIds

class LongVideoRemarkViewHolder(view: View, pageParams: LongVideoPageParams) : BaseViewHolder<ListItemHolder>(view) {

    private lateinit var remarkView: TextView

    init {
        remarkView = findChildView(VideoResourceIds.remarkText, view)
    }

    override fun onBindContent(data: ListItemHolder) {
        // Only a LongVideoRecommendHolder is accepted here; other data fails the cast.
        bindRemark(data as LongVideoRecommendHolder)
    }

    fun bindRemark(it: LongVideoRecommendHolder) {
        ViewUtils.setTextValue(remarkView, RemoteConfigValues.getLongVideoCopyright())
    }

}
