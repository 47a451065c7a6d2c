/*
 * Loads an Item from a scheme Uri and saves it on the routed ComponentRequest under scheme_item.
 * The constructor chains a SchemeItemLoader after this interceptor when a Uri is given. intercept
 * keeps the request. notifyData drops null items, stores any other Item and then hands it to the
 * base class.
 */
package com.tencent.news.redirect.redirecttype

import android.net.Uri
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.data.DataInterceptor

/**
 * 自适应跳转: 由scheme加载Item, 并把Item保存到ComponentRequest的scheme_item中
 */
class SchemeItemInterceptor(uri: Uri?, outerSchema: String?) : DataInterceptor<Item?>() {
    /**
     * This is set on the first intercept. Until then, notifyData saves nothing under scheme_item.
     */
    private var request: ComponentRequest? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(19788, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, uri, outerSchema)
        } else if (uri != null) {
            // With a null uri no loader is chained.
            setNext(SchemeItemLoader(uri, outerSchema))
        }
    }

    override fun intercept(context: ChainContext<Item?>, chain: Chain<Item?>, data: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(19788, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context, chain, data)
            return
        }
        // 保存ComponentRequest备用
        super.intercept(context, chain, data)
        // The context must be a ComponentRequest, or the cast throws. It is stored only after
        // super.intercept returns, so a notifyData reached during that call sees the earlier value
        // or null.
        request = context as ComponentRequest
    }

    override fun notifyData(data: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19788, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, data) as Boolean
        }
        // A null item is neither stored nor passed on.
        if (data == null) {
            return false
        }
        // 保存一下item给IntentInterceptor, 例如ImmersiveVideoRouter使用
        request?.putParcelable("scheme_item", data)
        return super.notifyData(data)
    }
}
