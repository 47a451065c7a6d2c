/*
 * Host that attaches a RecyclerView adapter, binds one optional item and releases its resources.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item

interface IpVideoListHost {
    fun bindAdapter(listAdapter: RecyclerView.Adapter<*>)
    fun bindItem(item: Item?)
    fun release()
}
