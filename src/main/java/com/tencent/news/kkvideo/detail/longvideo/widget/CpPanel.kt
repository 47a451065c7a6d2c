/*
 * Contract for a CP info panel that takes an optional item and text and exposes its view.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * CP 信息栏接口。
 */
interface CpPanel {
    fun setData(data: Item?, text: String?)
    fun onDestroy()
    fun getView(): View
}
