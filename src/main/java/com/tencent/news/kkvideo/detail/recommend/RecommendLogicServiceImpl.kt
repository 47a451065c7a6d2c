/*
 * Registers, through the router's @Service annotation, a singleton implementation of
 * RecommendLogicFactory that builds a VideoDetailTLRecommendLogic from the given item, channel and
 * source. When a redirector is registered, it supplies the result instead.
 */
package com.tencent.news.kkvideo.detail.recommend

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(service = RecommendLogicFactory::class, singleton = true)
class RecommendLogicServiceImpl : RecommendLogicFactory {
    init {
        val redirector = PatchRedirectCenter.getRedirector(10991, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createRecommendLogic(item: Item?, channel: String, source: String): RecommendLogic {
        val redirector = PatchRedirectCenter.getRedirector(10991, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this,
                item,
                channel,
                source
            ) as RecommendLogic
        } else {
            // A new instance is made on each call, so every page keeps its own recommendation
            // state even though the factory itself is shared.
            VideoDetailTLRecommendLogic(item, channel, source)
        }
    }
}
