/*
 * Immutable Parcelable value carrying a video's info string, its type, a definition and its
 * playable length in seconds.
 */
package com.tencent.news.model.pojo.video

import android.os.Parcelable
import com.tencent.news.qnplayer.Playable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from these four constructor properties.
 */
@Parcelize
data class OfflineVideoParam(
    /**
     * 视频信息
     */
    val vinfo: String,

    /**
     * vinfo 的类型
     */
    val vInfoType: String,

    /**
     * 清晰度
     */
    val definition: String,

    /**
     * 视频可播放的时长，单位秒
     */
    val playableSeconds: Long

) : Parcelable, Playable
