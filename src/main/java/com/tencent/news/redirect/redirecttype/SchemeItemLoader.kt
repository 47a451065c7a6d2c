/*
 * Builds an Item from a scheme Uri and hands it to the fetch callback. The constructor stores the
 * Uri and fallback type. fetch parses the Uri, corrects the article type and delivers the result,
 * even when it is null.
 */
package com.tencent.news.redirect.redirecttype

import android.net.Uri
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.utils.text.StringUtil

/**
 * 由scheme的Uri加载Item
 */
class SchemeItemLoader(uri: Uri, fallbackType: String?) : DataFetcher<Item?> {
    private lateinit var uri: Uri

    /**
     * 在自适应跳转界面有些没有articleType的scheme, 无法解析时需要按照用户指定的类型`fallbackType`
     */
    private var fallbackType: String? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(19789, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, uri, fallbackType)
        } else {
            this.uri = uri
            this.fallbackType = fallbackType
        }
    }

    override fun fetch(callback: DataFetcher.DataCallback<Item?>?, interceptors: HashMap<String, String>?, vararg params: String) {
        val redirector = PatchRedirectCenter.getRedirector(19789, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, callback, interceptors, params)
            return
        }
        val item: Item? = ItemClassifier.parseAppItem(uri)
        if (item != null) {
            // The parsed type is mapped by ArticleTypeRouter. A non-empty mapping wins; otherwise
            // a non-empty fallbackType is used; otherwise the parsed type stays. For example, an
            // empty mapping with fallbackType "4" yields an Item of type "4".
            val realArticleType: String? = ArticleTypeRouter.getInstance().getArticleType(item.getArticleType())
            if (!StringUtil.isEmpty(realArticleType)) {
                item.setArticletype(realArticleType)
            } else if (!StringUtil.isEmpty(fallbackType)) {
                // 这里使用用户指定的articleType
                item.setArticletype(fallbackType)
            }
        }
        // The interceptors and params arguments are not read.
        if (callback != null) {
            callback.onData(item)
        }
    }
}
