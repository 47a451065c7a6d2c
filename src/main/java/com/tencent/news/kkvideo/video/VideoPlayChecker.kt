package com.tencent.news.kkvideo.video

import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.model.pojo.Item

/**
 * 视频播放检查
 */
interface VideoPlayChecker {

    /**
     * 是否可播放
     */
    fun canPlay(item: Item?): Boolean

    /**
     * 绑定封面图片与底部文字
     */
    fun bindCover(item: Item?, cover: ImageView?, bottomText: TextView?)
}
