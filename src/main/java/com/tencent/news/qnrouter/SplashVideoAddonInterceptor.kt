/*
 * Router interceptor that acts when shouldJumpTab2 allows. It rewrites a component request's route
 * to the home page's news_live tab on the news_care_bottom channel and fills the tab2 extras. It
 * then tries a seamless entry and posts a CardVideoStatusEvent for the clicked item. Requests that
 * fail the check, and non-component contexts, go on unchanged.
 */
package com.tencent.news.qnrouter

import android.net.Uri
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.kkvideo.shortvideo.behavior.SeamlessEnterImmersiveBehavior
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.rx.RxBus2
import com.tencent.news.shortvideo.api.CardVideoStatusEvent

/**
 * 点击视频无缝进入immersive tab
 */
class SplashVideoAddonInterceptor(private val item: Item?) : AbstractInterceptor<Any>() {

    private val behavior = SeamlessEnterImmersiveBehavior()

    override fun onIntercept(chainContext: ChainContext<Any>, chain: Chain<Any>, result: Any?) {
        interceptWithChain(chainContext) {
            chain.next(result)
        }
    }

    private fun interceptWithChain(chainContext: ChainContext<Any>, next: () -> Unit) {
        if (chainContext !is ComponentRequest) {
            next()
            return
        }
        val context = chainContext.context
        if (!shouldJumpTab2(context, chainContext.extras, item)) {
            next()
            return
        }
        // Replacing the URI and overriding scheme and host sends the request to the home page
        // instead of its original target; this happens before prepareTab2Request and the behavior
        // call, so both work on the redirected request.
        chainContext.setUri(Uri.parse("qqnews://article_9500?tab=news_live&channel=news_care_bottom"))
        chainContext.setSchemeOverride("/home")
        chainContext.setHostOverride("/home")

        prepareTab2Request(chainContext, context, item)

        if (!behavior.enterAtInterceptor(
                Tab2OptimizeOptions.isSeamlessPlayFromChannel,
                Tab2OptimizeOptions2.isEnableSmallPicPreStart(),
                context,
                item,
                chainContext,
                next
            )
        ) {
            next()
        }

        // Posted after the chain step for every request that passed shouldJumpTab2, whichever path
        // the behavior took; the id is null when item is null.
        RxBus2.post(CardVideoStatusEvent(CardVideoStatusEvent.Status.FromListItemClick, item?.id))
    }
}
