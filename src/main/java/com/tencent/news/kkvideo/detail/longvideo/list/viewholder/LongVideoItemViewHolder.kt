/*
 * Base holder for the long-video list adapter, which calls bind on every bind and refreshOnAttach
 * on attach; every hook here does nothing, so subclasses override only what they need.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.logic.WriteBackEventListener
import com.tencent.news.model.pojo.Item

open class LongVideoItemViewHolder(view: View) : RecyclerView.ViewHolder(view), WriteBackEventListener {

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
    }


    open fun bind(item: Item?, channel: String?, position: Int, clickFunc: ((Int, Item) -> Boolean)?) {
    }

    open fun refreshOnAttach() {
    }
}
