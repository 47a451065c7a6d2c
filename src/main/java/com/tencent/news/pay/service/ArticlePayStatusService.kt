/*
 * Answers ColumnStateApi questions about whether an item or detail is VIP-only, locked, trial or
 * free preview. Most answers combine isArticleNeedPay with the CP-VIP helpers and
 * CpVipManager.isPaymentRequired. isLockedDetail also changes the detail by calling addVipLabel,
 * so asking it has a side effect on the detail's label list.
 */
package com.tencent.news.pay.service

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.api.interfaces.ColumnStateApi
import com.tencent.news.vip.isCpVipPayNeeded
import com.tencent.news.vip.isPayDebugEnabled

@Service(service = ColumnStateApi::class, singleton = true)
class ArticlePayStatusService : ColumnStateApi {
    override fun isVipItem(item: Item?): Boolean {
        // VIP and locked split the same need-pay items by isCpVipItem: need-pay with it is VIP,
        // need-pay without it is locked.
        return item?.isArticleNeedPay().isTrue() && isCpVipItem(item)
    }

    override fun isLockedItem(item: Item?): Boolean {
        return item?.isArticleNeedPay().isTrue() && !isCpVipItem(item)
    }

    override fun isLockedDetail(data: SimpleNewsDetail?): Boolean {
        // The label is added before the check, so a detail that reports locked already carries the
        // label.
        addVipLabel(data)
        return CpVipManager.isPaymentRequired(data?.paymentInfo)
    }

    override fun isTrialItem(item: Item?): Boolean {
        return isCpVipItem(item)
    }

    override fun isExpiredItem(item: Item?): Boolean {
        return isCpVipAccessible(item)
    }

    override fun isExpiredDetail(data: SimpleNewsDetail?): Boolean {
        return data != null && data.paymentInfo?.isNeedPayArticle().isTrue() && isCpVipArticle(data)
    }

    override fun isFreePreview(item: Item?): Boolean {
        // With pay debugging enabled, the debug result replaces every other check.
        if (isPayDebugEnabled()) return isCpVipPayNeeded()
        val itemMySelf = GuestInfoUtils.isItemMyself(item)
        // The user's own items never get a free preview. Other items need payment to be required
        // and must also pass isCpVipItem.
        if (!itemMySelf) {
            if (!CpVipManager.isPaymentRequired(item?.paymentInfo)) {
                return false
            }
            return isCpVipItem(item)
        }
        return false
    }


    /**
     * Does nothing unless payment is required; otherwise it adds at most one members-only label at
     * the front of the list. Calling it again is harmless, because an existing label with the same
     * word ends the method before any insert.
     */
    fun addVipLabel(data: SimpleNewsDetail?) {
        if (!CpVipManager.isPaymentRequired(data?.paymentInfo)) {
            return
        }
        val label = data?.let {
            ListItemLeftBottomLabel().apply {
                type = 25
                word = "会员专享"
                typeName = "source"
                color = "#834801"
                nightColor = "#FFD7A8"
                bgColor = "#FBDAA2"
                nightBgColor = "#423A2D"
                border = 0
                ignoreSource = true
            }
        }
        // A null list becomes an empty list so the prepend below has something to copy.
        if (data?.labelList == null) {
            data?.labelList = arrayListOf<ListItemLeftBottomLabel>()
        }

        val labelList = data?.labelList
        if (labelList != null) {
            // Duplicates are matched by word only, so any existing label with this text, whatever
            // its style, stops the insert.
            for (currLabel in labelList) {
                if (currLabel.word == "会员专享") {
                    return
                }
            }
        }


        // The label is inserted at index 0 of a fresh mutable copy, which is then assigned back
        // instead of changing the stored list in place.
        val toList: MutableList<ListItemLeftBottomLabel?>? = data?.labelList?.toMutableList()
        toList?.add(0, label)
        data?.labelList = toList
    }

    companion object
}
