/*
 * Specialises the Weibo push operator for the detail page: data refresh and tip display do nothing
 * here, while release and hot-push write-back are forwarded to the operator that
 * OperatorUtils.asOperator resolves from buttonContext, if there is one.
 */
package com.tencent.news.superbutton.operator.weibo

import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.superbutton.factory.OperatorUtils

/**
 * 详情页的微博 Operator
 */
class DetailWeiboOperator(params: ActionBarParams) : WeiboPushOperator(params) {

    override fun refreshWeiboData() {
        // 详情页无需处理
    }

    override fun showTip() {
        // 详情页无需处理
    }

    override fun onRelease() {
        OperatorUtils.asOperator(buttonContext)?.animateIn()
    }

    override fun onHotPushWriteBack() {
        OperatorUtils.asOperator(buttonContext)?.onButtonStateChanged()
    }

    /**
     * Reports by opening the item through NewsItemActionApi, tagged with the detail-list view
     * holder name; if the service lookup returns null, nothing is reported.
     */
    override fun reportInteraction(action: String, opType: Int) {
        Services.get(NewsItemActionApi::class.java)
            ?.openItem(actionBar.context, item, action, opType, "DetailListWeiboItemViewHolder")
    }
}
