package com.tencent.news.list.framework.logic

import com.tencent.news.ui.listitem.ServiceLocator

/**
 * 定义列表级别的共享能力接口
 */
interface ListItemLifecycle : ListFrameworkMarker {
    /**
     * 获取列表组件
     * @return 列表组件，如果不存在则返回 null
     */
    fun getListItem(): ServiceLocator?

    val source: String?
}
