/*
 * Interceptor run before a jump to the video detail page: when the item is a video detail or short
 * video tagged as a video album, it fills in related tag info and writes the collection extras
 * into the ComponentRequest. Unlike AutoExpandCollectionInterceptor, it keeps an auto-expand
 * choice already in the request and can be switched off by remote config. onIntercept calls
 * handleCollectionJump and then continues the chain; the constructor and both methods defer to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.kkvideo.utils.CollectionRequestHelper.putCollectionRequestExtras
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 合集跳转拦截器 核心作用是在跳转到视频详情页之前，处理标签相关信息的补充，确保跳转时数据完整性，特别是标签信息的正确设置。
 */
class CollectionJumpInterceptor(item: Item?) : AbstractInterceptor<Any>() {

    @JvmField
    var item: Item? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(26179, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            this.item = item
        }
    }

    override fun onIntercept(context: ChainContext<Any>, chain: Chain<Any>, value: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(26179, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), this, context, chain, value
            )
        } else {
            // 处理跳转逻辑, 将相关的标签信息添加到跳转参数中
            handleCollectionJump(context)
            chain.next(value)
        }
    }

    fun handleCollectionJump(context: ChainContext<Any>) {
        val redirector = PatchRedirectCenter.getRedirector(26179, 4.toShort())
        if (redirector != null) {
            redirector.redirect(
                4.toShort(), this, context
            )
        } else {
            // A remote config value of exactly "1" turns the whole step off; the default "0" keeps
            // it on.
            if (RDConfig.getString("disable_global_video_collection_jump", "0") == "1") {
                return
            }
            val item = item ?: return
            if (context !is ComponentRequest) {
                return
            }
            // putCollectionRequestExtras always sets this key, so a request that already carries
            // it, whatever its value, is left unchanged and its collection extras are not
            // overwritten.
            if (context.extras.containsKey("video_force_enter_new_detail")) {
                return
            }
            val isVideoDetailArticle = item.isVideoDetail || item.isShortVideo
            val isVideoAlbum = item.getTagInfoItem().isVideoAlbum()

            // 视频详情页 & 视频合集
            if (isVideoDetailArticle && isVideoAlbum) {
                // A missing key defaults to true, so auto-expand stays disabled unless the request
                // already holds false.
                val disableAutoExpand =
                    context.extras.getBoolean("collection_disable_auto_expand", true)
                // 补充下相关的标签信息.
                ItemClassifier.ensureRelateTagInfo(item)

                putCollectionRequestExtras(
                    request = context,
                    tagInfoItem = item.getTagInfoItem(),
                    disableAutoExpand = disableAutoExpand
                )
            }
        }
    }

}
