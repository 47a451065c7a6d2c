/*
 * Detail video UI controller for vertical video, using the vertical tab panel view type and never
 * showing the video layer.
 */
package com.tencent.news.video.view.controllerview

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.news.module.comment.viewpool.ViewPoolUtils
import com.tencent.news.module.comment.viewpool.ViewType

/**
 * 竖屏视频控制ViewController
 * @param context [Context]对象
 * @param scene 控制类型
 */
@SuppressLint("ViewConstructor")
class VerticalVideoUiController constructor(context: Context, scene: Int) : DetailVideoUIController(context, scene) {

    override fun getViewType(): ViewType = ViewType.VIDEO_PANEL_VERTICAL_TAB

    /**
     * A null config disables double tap, as does a config that is not both full screen and
     * buffer-enabled.
     */
    override fun supportDoubleTap(): Boolean = mViewConfig?.run{ isFullScreen && bufferEnabled } ?: false

    override fun canShowVideoLayer(): Boolean = false

    override fun clearReference() {
        // Returns this controller to the view pool.
        ViewPoolUtils.recycle(this)
    }
}
