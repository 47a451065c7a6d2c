/*
 * Long-video container contract: a root view, a CP panel and a title view that defaults to null.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.ViewGroup

/**
 * 长视频容器接口。
 */
interface LongVideoContainer {
    val root: ViewGroup
    val cpView: CpPanel
    val titleView: TitleDescView?
        get() = null
    fun onDestroy()
}
