/*
 * Router interceptor that, for a video detail or short video item carrying a video album tag,
 * fills in related tag info and writes the collection extras into the request with auto-expand
 * always disabled, then continues the chain. The constructor and onIntercept each first ask
 * PatchRedirectCenter for a redirector; when one exists it handles the call and the local body is
 * skipped.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.kkvideo.utils.CollectionRequestHelper.putCollectionRequestExtras
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 处理视频合集功能的视频详情页入口逻辑
 */
class AutoExpandCollectionInterceptor(item: Item?) : AbstractInterceptor<Any>() {

    /**
     * Item checked on each intercept; it is set from the constructor argument only when no
     * redirector takes the constructor.
     */
    @JvmField
    var item: Item? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(26181, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            this.item = item
        }
    }

    override fun onIntercept(context: ChainContext<Any>, chain: Chain<Any>, value: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(26181, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), this, context, chain, value
            )
        } else {
            val item = item
            if (item != null) {
                val isVideoDetailArticle = item.isVideoDetail || item.isShortVideo
                val isVideoAlbum = item.getTagInfoItem().isVideoAlbum()

                // 视频详情页 & 视频合集
                if (isVideoDetailArticle && isVideoAlbum) {

                    // 补充下相关的标签信息.
                    ItemClassifier.ensureRelateTagInfo(item)
                    // Extras are written only when the chain context is a ComponentRequest; any
                    // other context still reaches chain.next below.
                    val request = context as? ComponentRequest
                    if (request != null) {
                        putCollectionRequestExtras(
                            request = request,
                            tagInfoItem = item.getTagInfoItem(),
                            disableAutoExpand = true
                        )
                    }
                }
            }
            chain.next(value)
        }
    }

}
