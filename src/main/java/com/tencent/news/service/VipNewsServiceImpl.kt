/*
 * Answers both ArticleAccessApi checks by delegating to VipRefreshChecker, passing item and detail
 * through unchanged, nulls included. canAccess uses the column check and canPreview uses the CP
 * check.
 */
package com.tencent.news.service

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.vip.api.interfaces.ArticleAccessApi

@Service
class VipNewsServiceImpl : ArticleAccessApi {

    override fun canAccess(item: Item?, detail: SimpleNewsDetail?): Boolean {
        return VipRefreshChecker.shouldRefreshColumn(item, detail)
    }

    override fun canPreview(item: Item?, detail: SimpleNewsDetail?): Boolean {
        return VipRefreshChecker.shouldRefreshCp(item, detail)
    }

}
