/*
 * An empty interface marked @Api; it declares no members.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboFeature
