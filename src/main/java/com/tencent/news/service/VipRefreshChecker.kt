/*
 * Decides whether a cached list Item that carries a VIP or paid mark must be refreshed once a
 * freshly fetched SimpleNewsDetail arrives, with one check for column articles and one for
 * media-account (CP) articles. Every method first asks PatchRedirectCenter for a redirector under
 * id 19991 and its own index, and returns that redirector's result when one exists. The two
 * shouldRefresh entry points forward to the matching check method, so a single call can pass
 * through two redirect lookups. Both checks log the cached and fresh status through
 * ColumnLogReporter before deciding, and neither changes any state.
 */
package com.tencent.news.service

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.column.hasVipTagInItem
import com.tencent.news.helper.ColumnLogReporter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.articleIsNeedPay
import com.tencent.news.model.pojo.articleIsPay
import com.tencent.news.model.pojo.columnArticleIsNeedPay
import com.tencent.news.model.pojo.isColumnPay
import com.tencent.news.model.pojo.isFreeToRead
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.pay.service.isCpVipAccessible

object VipRefreshChecker {

    /**
     * 是否刷新专栏detail
     */
    @JvmStatic
    fun shouldRefreshColumn(item: Item?, freshDetail: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19991, 3.toShort())
        if (redirector != null) {
            return (redirector.redirect(3.toShort(), item, freshDetail) as Boolean);
        }
        return checkColumnRefresh(item, freshDetail);
    }

    /**
     * 是否刷新媒体号detail
     */
    @JvmStatic
    fun shouldRefreshCp(item: Item?, freshDetail: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19991, 4.toShort())
        if (redirector != null) {
            return (redirector.redirect(4.toShort(), item, freshDetail) as Boolean);
        }
        return checkCpRefresh(item, freshDetail);
    }

    @JvmStatic
    fun checkColumnRefresh(item: Item?, freshDetail: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19991, 1.toShort())
        if (redirector != null) {
            return (redirector.redirect(1.toShort(), item, freshDetail) as Boolean);
        }
        // A null detail or a null tag item returns false, and only a tag item that passes isColumn
        // goes on to the VIP comparison.
        freshDetail?.tagInfoItem ?: return false
        if (freshDetail.tagInfoItem.isColumn()) {
            //item中是否有会员标标签
            val itemIsNeedVip = hasVipTagInItem(item)
            //缓存中列表的数据是否有会员标且是收费号，详情页新拉取的数据是收费号免费看
            val isChange = freshDetail.columnArticleIsNeedPay && freshDetail.isColumnPay && !freshDetail.isFreeToRead
            ColumnLogReporter.reportColumnLog("VipRefreshServiceImpl", "cache isColumnPay: $itemIsNeedVip current column status: $isChange")
            // A refresh is needed only when the cached item still has a VIP tag but the fresh
            // detail no longer reports a paid, non-free column. For example, a cached VIP tag with
            // isFreeToRead now true gives isChange false, so the method returns true.
            if (itemIsNeedVip && !isChange) {
                //需要刷新存储的列表Item
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun checkCpRefresh(item: Item?, freshDetail: SimpleNewsDetail?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19991, 2.toShort())
        if (redirector != null) {
            return (redirector.redirect(2.toShort(), item, freshDetail) as Boolean);
        }
        // A null detail never triggers a refresh, and a detail whose article needs no payment
        // falls through to false without checking the CP at all.
        freshDetail ?: return false
        if (freshDetail.articleIsNeedPay) {
            // CP 是否是appVIP
            val isCpVip = isCpVipAccessible(item)
            //需要付费，已经付费，详情页新拉取的数据是收费号免费看
            val isChange = freshDetail.articleIsNeedPay && freshDetail.articleIsPay
            //是收费号并且没付费，新拉取的已经免费看了
            ColumnLogReporter.reportColumnLog("VipRefreshServiceImpl", "cache isCpVip: $isCpVip current cp status: $isChange")
            // Returns true only when the item's CP is VIP-accessible and the fresh detail is not
            // both need-pay and paid. Since articleIsNeedPay is already true inside this branch,
            // the outcome turns on articleIsPay alone.
            if (isCpVip && !isChange) {
                //需要刷新存储的列表Item
                return true
            }
        }
        return false
    }

}
