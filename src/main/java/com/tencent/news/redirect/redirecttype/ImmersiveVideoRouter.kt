/*
 * Decides how an immersive-video request is rendered, then passes it down the router chain.
 * handleRequest asks handleImmersive first. That method accepts only article type "4". It makes
 * sure the extras carry an Item under com.tencent.news.detail and points the scheme at the type-4
 * render key. When it declines, the request goes to /shell in shell mode, or otherwise to the
 * render key of articleType. The Item may come from scheme_item, which
 * SchemeItemInterceptor.notifyData puts on the request.
 */
package com.tencent.news.redirect.redirecttype

import android.content.Intent
import android.net.Uri
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.Chain
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.utils.isJumpImmersiveVideo
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.text.StringUtil

/**
 * 沉浸式视频的跳转处理
 * 不走沉浸式时, 改走壳页面或按articleType渲染的页面
 */
class ImmersiveVideoRouter(private val uri: Uri, private val articleType: String, private val shellMode: Boolean) : IntentInterceptor() {
    init {
        // When PatchRedirectCenter returns a redirector for this class and index, the call goes to
        // it; every method below repeats this check with its own index and then skips its body.
        val redirector = PatchRedirectCenter.getRedirector(19791, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, uri, articleType, shellMode)
        }
    }

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, data: Intent?) {
        val redirector = PatchRedirectCenter.getRedirector(19791, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, request, chain, data)
            return
        }
        // A true result means handleImmersive has already set the scheme override, so only the
        // false branch changes the request here.
        val immersive = handleImmersive(request)
        if (!immersive) {
            if (shellMode) {
                request.setSchemeOverride("/shell")
            } else {
                // For example, articleType "0" with shellMode false sets the override to
                // buildRenderKey(0, "0") and tags the container with the uri path.
                request.putCustom(NOT_FINISH_ACTIVITY, true)
                        .setContainerTag(uri.path)
                        .setSchemeOverride(ItemClassifier.buildRenderKey(0, articleType))
            }
        }
        // The chain continues in both cases; the log line records which branch was taken.
        chain.next(data)
        LogFacade.error("ImmersiveVideoRouter", "intercept($immersive): from = " + request.rawUri + ", atype = " + articleType)
    }

    private fun handleImmersive(request: ComponentRequest): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19791, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, request) as Boolean
        }
        // Only requests accepted by isJumpImmersiveVideo and with articleType "4" count as immersive.
        if (!isJumpImmersiveVideo(request.rawUri, request)) return false
        // 非沉浸式类型不处理, 返回false
        if ("4" != articleType) return false
        val bundle = request.extras
        var item = bundle["com.tencent.news.detail"]
        val id = bundle.getString("news_id")
        // A value under the detail key that is not an Item is dropped, so the scheme or id
        // fallbacks can replace it.
        if (item != null && item is Item) {
            //do nothing
        } else {
            item = null
        }
        if (item == null) {
            //专门从自适应跳转取来的item
            item = bundle.getParcelable<Item>("scheme_item")
            if (item != null) {
                //强行置为沉浸式类型
                item.setArticletype("4")
                item.isItemReportParamReady = false
                request.putParcelable("com.tencent.news.detail", item)
                LogFacade.error("ImmersiveVideoRouter", "intercept: build item from scheme")
            }
        }
        // If neither an Item nor a non-empty news_id exists, the method still returns true and
        // overrides the scheme, with no Item in the extras.
        if (item == null && !StringUtil.isEmpty(id)) {
            //用news_id构建item
            item = Item()
            item.setId(id)
            item.setArticletype("4")
            request.putParcelable("com.tencent.news.detail", item)
            LogFacade.error("ImmersiveVideoRouter", "intercept: build item from item id")
        }
        request.setSchemeOverride(ItemClassifier.buildRenderKey(0, "4"))
        return true
    }

    companion object {
        private const val NOT_FINISH_ACTIVITY = "not_finish_activity"
    }
}
