/*
 * Lets the router-registered WeiboRefresher service trigger a re-fetch of the publish-entry flag.
 */
package com.tencent.news.topic.pubweibo.utils

import com.tencent.news.biz.weibo.api.WeiboRefresher
import com.tencent.news.qnrouter.annotation.Service

@Service(service = WeiboRefresher::class)
class PubEntryServiceImpl: WeiboRefresher {

    override fun refresh() {
        PubEntryFetcher.fetchEntryConfig()
    }

}
