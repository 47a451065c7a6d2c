package com.tencent.news.kkvideo.detail.longvideo.widget

import android.widget.TextView

/**
 * 提供标题与描述控件。
 */
interface TitleDescView {
    /**
     * Callers write title and description text into these views.
     */
    val titleView: TextView
    val descView: TextView
}
