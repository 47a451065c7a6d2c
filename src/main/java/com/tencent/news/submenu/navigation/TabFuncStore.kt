package com.tencent.news.submenu.navigation

import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.FuncBtnType
import com.tencent.news.qnrouter.annotation.Api

/**
 * Tab 功能参数存储服务
 */
@Api
interface TabFuncStore {

    /** 保存 Tab 功能参数 */
    fun saveFuncParams(@ChannelTabId tabId: String?, @FuncBtnType funcType: String?, params: Map<String, String>?)

    /** 获取 Tab 功能参数 */
    fun getFuncParams(tabId: String?): Map<String, String>?
}
