/*
 * End-of-video cover: exposes its view, takes item data, and accepts replay and more-videos click
 * listeners.
 */
package com.tencent.news.video.api

import android.view.View
import com.tencent.news.model.pojo.Item

interface VideoEndCover {
    fun getView(): View
    fun setData(item: Item?, channelId: String?)
    fun initReplayClickListener(listener: View.OnClickListener?)
    fun initMoreVideoBarClickListener(listener: View.OnClickListener?)
}
