/*
 * Implements PagePoolProvider by asking the CommentViewPool singleton to acquire the pool provider
 * for the given page type, and returns its result, which may be null.
 */
package com.tencent.news.module.comment.viewpool

import com.tencent.news.qnrouter.annotation.Service

/**
 * PagePoolProvider的实现，从CommentViewPool获取
 */
@Service
class PagePoolProviderImpl: PagePoolProvider {
    override fun getViewTypeProvider(type: PageType): ViewTypePoolProvider? {
        return CommentViewPool.getInstance().acquire(type)
    }

}
