package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Api

/**
 * 提供按 key 读取的布尔开关的服务；未注册时 getFlag 使用调用方给的默认值
 */
@Api
interface FlagProvider {
    fun getFlag(key: String, defVal: Boolean): Boolean
}
