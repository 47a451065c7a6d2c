package com.tencent.news.list.framework.lifecycle

/**
 * 频道选中变化时的回调。
 */
interface ChannelSelectListener {

    /**
     * 当前频道选中状态变化时回调。
     *
     * @param isChannelSelect 当前频道是否处于选中（可见）状态
     */
    fun onChannelSelectChange(isChannelSelect: Boolean)
}
