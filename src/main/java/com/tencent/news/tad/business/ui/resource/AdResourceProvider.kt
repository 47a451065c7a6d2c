package com.tencent.news.tad.business.ui.resource

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdResourceProvider {

    /**
     * 顶部外边距
     */
    fun getTopMargin(): Int

    /**
     * 底部外边距
     */
    fun getBottomMargin(): Int

    /**
     * 左侧外边距
     */
    fun getLeftMargin(): Int

    /**
     * 右侧外边距
     */
    fun getRightMargin(): Int

    /**
     * 标题字号
     */
    fun getTitleTextSize(): Int

    /**
     * 副标题字号
     */
    fun getSubtitleTextSize(): Int

    /**
     * 按钮宽度
     */
    fun getButtonWidth(): Int

    /**
     * 按钮高度
     */
    fun getButtonHeight(): Int

    /**
     * 图片大小
     */
    fun getIconSize(): Int

    /**
     * Layout id of the ad strip shown under a video detail item (VideoDetailItemViewTop inflates it).
     */
    fun getAdBottomLayoutId(): Int

    /**
     * View type (layout id) of the ad stream item in a news list, whose view StreamItemCreator creates (ListItemCreator).
     */
    fun getStreamLayoutId(): Int
}
