/*
 * Defines what the TV long-video presenter needs from its view on top of SubPageHost: a
 * loading-state widget, adapter binding and a data-ready callback.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.kkvideo.detail.longvideo.SubPageHost
import com.tencent.news.kkvideo.detail.longvideo.widget.LoadingStateView
import com.tencent.news.model.pojo.Item

interface TvLongVideoContract : SubPageHost {
    val listWidget: LoadingStateView

    fun bindAdapter(adapter: RecyclerView.Adapter<*>)

    fun onDataReady(visit: Item?)
}
