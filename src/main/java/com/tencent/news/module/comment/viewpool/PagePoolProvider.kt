/*
 * Contract for looking up, per PageType, the provider of view-type pools in the comment module.
 */
package com.tencent.news.module.comment.viewpool

import com.tencent.news.qnrouter.annotation.Api

/**
 * 评论模块，按PageType提供ViewTypePoolProvider
 */
@Api
interface PagePoolProvider {
    fun getViewTypeProvider(type: PageType): ViewTypePoolProvider?

}
