/*
 * Toggles NetConfig's SSL mask list between the built-in default and a list supplied through
 * setForbidList. refreshForbidList compares the active list with the default by content equality
 * and switches to the other one. setForbidList must run first, or an empty list gets applied.
 */
package com.tencent.news.http

import com.tencent.renews.network.utils.NetConfig

object ForbidListManager {
    private var forbidList = listOf<String>()

    fun setForbidList(list: List<String>) {
        forbidList = list
    }

    /**
     * 默认禁用列表生效时切换为配置的禁用列表，否则恢复默认的禁用列表
     */
    fun refreshForbidList() {
        if (isUsingDefaultForbidList()) {
            applyForbidList()
        } else {
            resetForbidList()
        }
    }

    /**
     * 当前配置的禁用列表是否是默认的禁用列表
     */
    fun isUsingDefaultForbidList() =
        ForbidConstants.getForbidList() == NetConfig.getSslMaskList()

    /**
     * 应用禁用列表
     */
    fun applyForbidList() {
        NetConfig.setSslMaskList(forbidList)
    }

    /**
     * 恢复禁用列表为默认的禁用列表
     */
    fun resetForbidList() {
        NetConfig.setSslMaskList(ForbidConstants.getForbidList())
    }
}
