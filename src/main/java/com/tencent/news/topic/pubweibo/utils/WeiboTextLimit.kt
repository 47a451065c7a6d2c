package com.tencent.news.topic.pubweibo.utils

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 贴文输入内容限制。读取 RDConfig 配置，默认最大长度为 2000。
 */
fun getTextMaxLength() = RDConfig.getData("weibo_text_max_length")
    ?.getIntValue() ?: 2000
