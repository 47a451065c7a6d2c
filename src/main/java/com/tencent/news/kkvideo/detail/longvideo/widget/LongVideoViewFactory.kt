/*
 * Factory, marked with the router's @Api annotation, that builds a LongVideoItemView from a
 * FrameLayout container and a share dialog holder.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.widget.FrameLayout
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.share.ShareDialogHolder

/**
 * 创建 LongVideoItemView 的工厂接口。
 */
@Api
interface LongVideoViewFactory {
    fun createView(container: FrameLayout, shareHolder: ShareDialogHolder): LongVideoItemView
}
