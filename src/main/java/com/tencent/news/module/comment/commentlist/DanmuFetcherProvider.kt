/*
 * Registered as the DanmuLoaderFactory service; each create() returns a new DanmuCommentFetcher,
 * so loaders never share request state.
 */
package com.tencent.news.module.comment.commentlist

import com.tencent.news.kkvideo.danmu.DanmuLoader
import com.tencent.news.kkvideo.danmu.DanmuLoaderFactory
import com.tencent.news.qnrouter.annotation.Service

@Service(service = DanmuLoaderFactory::class)
class DanmuFetcherProvider : DanmuLoaderFactory {
    override fun create(): DanmuLoader {
        return DanmuCommentFetcher()
    }
}
