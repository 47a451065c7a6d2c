package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoVideoHolder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * The description row of the long-video list (pic show 176): title and subtitle, and the extra view that opens the
 * description sub page through the page's playlist listener (onPlaylistSubtitle).
 */
class DescModuleViewHolder(view: View, params: LongVideoPageParams) : LongVideoDetailTextViewHolder<LongVideoVideoHolder>(view) {
    private val services = params.services
    private var boundHolder: LongVideoVideoHolder? = null

    init {
        extraView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            services.detailHelper?.onPlaylistSubtitle(boundHolder?.getModuleSubtitle())
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun bindData(data: LongVideoVideoHolder) {
        super.bindData(data)
        boundHolder = data
    }
}
