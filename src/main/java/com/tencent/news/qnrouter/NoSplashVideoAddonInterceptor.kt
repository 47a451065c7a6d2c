/*
 * Router interceptor that acts only on component requests whose item qualifies for immersive
 * entry. For those it flags the request extras through openImmersiveDetail, then tries a seamless
 * entry through SeamlessEnterImmersiveBehavior. The item is either the constructor's or, with
 * useBundleItem, the one parceled in the extras. Unlike the splash variant, the route itself is
 * not rewritten; only the extras change.
 */
package com.tencent.news.qnrouter

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.kkvideo.shortvideo.behavior.SeamlessEnterImmersiveBehavior
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

class NoSplashVideoAddonInterceptor(private val item: Item?, private val useBundleItem: Boolean = false):
    AbstractInterceptor<Any>() {

    private val behavior = SeamlessEnterImmersiveBehavior()

    override fun onIntercept(chainContext: ChainContext<Any>, chain: Chain<Any>, result: Any?) {
        interceptWithChain(chainContext) {
            chain.next(result)
        }
    }

    private fun interceptWithChain(chainContext: ChainContext<Any>, next: () -> Unit) {
        // Non-component contexts have no extras or context to inspect, so they pass straight
        // through.
        if (chainContext !is ComponentRequest) {
            next()
            return
        }
        // With useBundleItem the item comes from the request extras, and the seamless call below
        // receives that same item.
        val item = if (useBundleItem) chainContext.extras.getParcelable<Item>("com.tencent.news.detail") else this.item
        if (!shouldEnterImmersive(chainContext.context, chainContext.extras, item)) {
            next()
            return
        }

        openImmersiveDetail(chainContext.extras, chainContext.context, item)

        // The behavior receives next; only when it returns false does this method continue the
        // chain itself, so on the true path this method does not call next.
        if (!behavior.enterAtInterceptor(
                Tab2OptimizeOptions.isSeamlessPlay2Detail,
                Tab2OptimizeOptions2.isEnableSmallPicPreStart2Detail(),
                chainContext.context,
                item,
                chainContext,
                next
            )
        ) {
            next()
        }
    }
}
