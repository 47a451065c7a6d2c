/*
 * Extends the channel view and fragment view contracts with string names for operations on a
 * channel fragment: getting the channel, refreshing, and the start and end callbacks of a data
 * refresh.
 */
package com.tencent.news.dlplugin.plugin_interface.view.channel;

import com.tencent.news.dlplugin.plugin_interface.internal.IPEFragmentViewService;

public interface IPEChannelFragmentService extends IPEChannelViewService, IPEFragmentViewService{
    /**
     * 获取当前频道
     */
    String M_getChannel = "getChannel";

    /**
     * 执行刷新
     */
    String M_doRefresh = "doRefresh";

    /**
     * 数据下载的开始回调
     */
    String M_onDLStartRefresh = "onDLStartRefresh";

    /**
     * 数据请求的返回回调
     */
    String M_onDLEndRefresh = "onDLEndRefresh";
}
