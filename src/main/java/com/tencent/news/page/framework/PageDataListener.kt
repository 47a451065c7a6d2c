package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item

/**
 * 关于页面生命周期的事件监听
 */
interface PageDataListener {
    /**
     * 开始 请求 页面数据
     */
    fun onStartFetchPageData() {}

    /**
     * 页面数据更新，所有的 中间数据转换 已完成，可以添加到页面结构中
     * @param originResult 原始数据
     */
    fun onPageDataUpdate(result: Boolean, originResult: Any?) {}

    /**
     * 开始 请求 主列表数据
     * @param loadType 加载类型
     */
    fun onStartFetchMainListData(loadType: Int) {}

    /**
     * 主列表数据的 数据准备完成，准备开始更新结构
     * @param originResult 原始数据
     */
    fun onMainListDataUpdate(result: Boolean, originResult: Any?) {}

    /**
     * 二级列表数据的 数据准备完成，准备开始更新结构
     * @param loadItems 更新的二级列表Items
     * @param originResult 原始数据
     * @param position 要更新的数据位置
     */
    fun onSubListDataUpdate(result: Boolean, hasData: Boolean, loadItems: List<Item>, originResult: Any?, position: Int) {}

    /**
     * 结构页数据更新，二级页面的数据也需要走 Load More
     * @param originResult 原始数据
     */
    fun onStructPageDataUpdate(result: Boolean, originResult: Any?) {}

    /**
     * 所有的页面结构更新完成，可以开始 根据 page params 指定显示的组件
     * @param model 当前页面数据源
     * @param immediately 是否立即
     */
    fun onAllDataReady(model: Any?, immediately: Any?) {}

    /**
     * 子 TAB 数据加载完成
     */
    fun onTabDataReady(tabList: List<IChannelModel>, curTabId: String, updatedByUser: Boolean = false) {}
}
