package com.tencent.news.topic.view

import com.tencent.news.res.ResIdsPrimary

/**
 * 对于话题列表 UI 配置类
 */
interface TopicUiConfig {
    /**
     * 指定 span count
     */
    fun getSpanCount(): Int = ResIdsPrimary.hotListNavModel
}
