package com.tencent.news.service

import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.qnrouter.annotation.Api

/**
 * 底部 ActionBar 配置提供服务
 */
@Api
interface ActionBarConfigProvider {

    /**
     * 创建 ActionBar 配置
     *
     * @param channelId 频道id
     * @param injectTransform 自定义修改配置
     */
    fun createActionBarConfig(
        channelId: String,
        injectTransform: ((String) -> String)?
    ): ActionBarConfig

    /**
     * 根据 id 查找按钮配置
     */
    fun findActionButtonConfig(id: String?): ActionButtonConfig?

    /**
     * 根据 channel 查找 ActionBar 配置
     */
    fun findActionBarConfig(channel: String): ActionBarConfig?

    /**
     * 创建 ActionButton 配置
     */
    fun createActionButtonConfig(
        channelId: String,
        source: ActionBarConfig?
    ): ActionButtonConfig?
}
