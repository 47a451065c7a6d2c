/*
 * Implements ReportBadNavigator by forwarding each report request, with its arguments unchanged,
 * to a matching ComplaintNavigator method. Every override follows the same two-step path: it first
 * asks PatchRedirectCenter for a redirector keyed by this class's number and the method's own
 * index, and if one is returned it passes this instance plus the arguments to it and returns
 * without calling ComplaintNavigator. The class keeps no state between calls, so the methods carry
 * no ordering requirement and may be called independently.
 */
package com.tencent.news.managers

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.reportbad.ReportBadNavigator
import com.tencent.news.tad.common.data.IAdvert

@Service
class ReportBadService : ReportBadNavigator {
    override fun openReport(context: Context?, qqAuthToken: String?) {
        // The method indices passed here and to redirect are all distinct across the overrides,
        // and the redirector receives the index as its first argument; reusing an index when
        // adding a method would make two overrides indistinguishable to the redirector.
        val redirector = PatchRedirectCenter.getRedirector(4129, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, context, qqAuthToken)
            return
        }
        ComplaintNavigator.openAnonymousComplaint(context, qqAuthToken)
    }

    override fun openReportForComment(context: Context?, comment: Comment?) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, context, comment)
            return
        }
        ComplaintNavigator.openCommentComplaint(context, comment)
    }

    /**
     * commentIdList is a single String handed on as-is; no splitting or validation happens here.
     */
    override fun openReportWithTarget(context: Context?, commentIdList: String?, coralAccessToken: String?) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, context, commentIdList, coralAccessToken)
            return
        }
        ComplaintNavigator.openCommentComplaintById(context, commentIdList, coralAccessToken)
    }

    /**
     * Argument order is reversed in this override: the Item comes before the Context, and that
     * order is kept in both the redirect call and the ComplaintNavigator call.
     */
    override fun openReportForItemFrom(tagInfoItem: Item?, context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, tagInfoItem, context)
            return
        }
        ComplaintNavigator.openComplaintAfterLogin(tagInfoItem, context)
    }

    override fun openReportPage(context: Context?, qqAuthToken: String?) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, context, qqAuthToken)
            return
        }
        ComplaintNavigator.openComplaintPage(context, qqAuthToken)
    }

    /**
     * reportExtra is declared non-null, unlike context and url, so Kotlin callers cannot pass null
     * for it.
     */
    override fun openReportWithExtra(context: Context?, url: String?, reportExtra: String) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, context, url, reportExtra)
            return
        }
        ComplaintNavigator.openCoralComplaint(context, url, reportExtra)
    }

    override fun openReportForGuest(context: Context?, guestInfo: GuestInfo?) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context, guestInfo)
            return
        }
        ComplaintNavigator.openGuestComplaint(context, guestInfo)
    }

    override fun openReportForItem(context: Context?, item: Item?, isTencentNews: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 2.toShort())
        if (redirector != null) {
            // isTencentNews is passed as a boxed java.lang.Boolean because the redirector receives
            // it as an object alongside the other arguments.
            redirector.redirect(2.toShort(), this, context, item, java.lang.Boolean.valueOf(isTencentNews))
            return
        }
        ComplaintNavigator.openItemComplaint(context, item, isTencentNews)
    }

    /**
     * mediaId must be non-null while mediaName may be null; both go to ComplaintNavigator
     * unchanged.
     */
    override fun openReportWithSource(context: Context?, mediaId: String, mediaName: String?) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context, mediaId, mediaName)
            return
        }
        ComplaintNavigator.openMediaReport(context, mediaId, mediaName)
    }

    override fun openReportForAdvert(context: Context?, advert: IAdvert?) {
        val redirector = PatchRedirectCenter.getRedirector(4129, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, context, advert)
            return
        }
        ComplaintNavigator.openAdvertComplaint(context, advert)
    }
}
