/*
 * Picks the route path for a question-and-answer list page from the Item stored in the request
 * extras under the detail key. The checks run in order. A missing item gets the default list. If
 * containsArticleType233 holds and isPlainItem does not, the item gets the unchecked list. If
 * shouldPreload passes, it gets the preload list. Anything else falls back to the default list,
 * and because the unchecked check comes first it wins over preloading.
 */
package com.tencent.news.qa.view.page

import android.os.Bundle
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.remotevalue.ClientExpHelper

class QaListComponentSelector : BaseInterceptor() {
    override fun getResult(list: List<String>?, request: ComponentRequest?, i: Int): String {
        val `item`: Item? = request?.extras?.getParcelable<Item>("com.tencent.news.detail")
        if (`item` == null) {
            return "/hot/qa/list"
        }
        if (ItemClassifier.containsArticleType233(`item`) && !ItemClassifier.isPlainItem(`item`)) {
            return "/hot/qa/uncheck/list"
        }
        if (shouldPreload(request)) {
            return "/hot/qa/pre/list"
        }
        return "/hot/qa/list"
    }

    /**
     * Returns true only when the new detail style is on, an item exists, its picShowType is none
     * of the three excluded values, it did not come from the push, weixin or mobileQQPush scheme,
     * and its QA info has more than one answer.
     */
    fun shouldPreload(request: ComponentRequest?): Boolean {
        if (!ClientExpHelper.isQaDetailNewStyle()) {
            return false
        }
        val `bundle`: Bundle? = request?.extras
        val `item`: Item? = `bundle`?.getParcelable<Item>("com.tencent.news.detail")
        if (`item` == null) {
            return false
        }
        if (`item`.picShowType == 710) {
            return false
        }
        if (`item`.picShowType == 596) {
            return false
        }
        if (`item`.picShowType == 584) {
            return false
        }
        if ("push" == `item`.getSchemeFrom() || "weixin" == `item`.getSchemeFrom() || "mobileQQPush" == `item`.getSchemeFrom()) {
            return false
        }
        if (`item`.getQAInfo().hasMoreThanOneAnswer()) {
            return true
        }
        return false
    }
}
