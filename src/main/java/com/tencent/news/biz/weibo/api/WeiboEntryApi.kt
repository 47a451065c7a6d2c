/*
 * Declares three calls that each take a nullable string and return a nullable result: entry
 * ability by uid, publishing content, and deletion by id.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.pubweibo.pojo.DelWeiboRet
import com.tencent.news.pubweibo.pojo.PublishWeiboResult
import com.tencent.news.pubweibo.pojo.WeiboEntryAbilityResponse
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboEntryApi {
    fun queryEntryAbility(uid: String?): WeiboEntryAbilityResponse?
    fun publishWeibo(content: String?): PublishWeiboResult?
    fun deleteWeibo(id: String?): DelWeiboRet?
}
