/*
 * Declares a router-annotated interface exposing a single targetClass property.
 */
package com.tencent.news.activitymonitor

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ServiceClassProvider {
    /**
     * 获取目标类
     */
    val targetClass: Class<*>
}
