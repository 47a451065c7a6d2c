/*
 * Picks the label for a like-radio play control: while audio is playing it shows the pause string,
 * otherwise the resume string, read through the holder's context resources.
 */
package com.tencent.news.likeradio.utils

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.likeradio.base.LikeRadioBaseViewHolder
import com.tencent.news.res.ResourceIdTable

object LikeRadioTextUtils {
    /**
     * 播放状态与文字展示的关系
     * @param holder
     * @param view 更新状态的View
     * @param isPlaying 是否正在播放
     */
    @JvmStatic
    fun <T : NewsListItem> setPlayStateText(holder: LikeRadioBaseViewHolder<T>, view: IconFontView, isPlaying: Boolean) {
        // The holder only supplies the context; both string ids come from ResourceIdTable.
        view.text = holder.context.resources.getString(if (isPlaying) {
            ResourceIdTable.pause_like_radio
        } else {
            ResourceIdTable.resume_like_radio
        })
    }
}
