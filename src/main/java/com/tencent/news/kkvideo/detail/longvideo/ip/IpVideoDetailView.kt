/*
 * Detail-screen contract that extends SubPageHost and IpVideoListHost. It adds the comment loading
 * view and callbacks for selecting, playing and replacing an item.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.kkvideo.detail.longvideo.SubPageHost
import com.tencent.news.kkvideo.detail.longvideo.widget.LoadingStateView
import com.tencent.news.model.pojo.Item

interface IpVideoDetailView : SubPageHost, IpVideoListHost {
    fun getCommentView() : LoadingStateView
    fun onItemSelected(item: Item)
    fun onItemPlay(item: Item)
    fun onItemChanged(newItem: Item)
}
