/*
 * Checks one non-null Item for validity, plus a no-argument enabled flag.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboItemValidator {
    fun isValid(item: Item): Boolean
    fun isItemEnabled(): Boolean
}
