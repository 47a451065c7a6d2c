/*
 * Adds a report entry (action type 62, labelled 举报) to the share menu. When that entry is chosen,
 * it closes the dialog, records the choice and opens the report page for the shared item.
 * Everything goes through the inherited shareItem dialog controller; when that is null, type 62 is
 * still claimed but nothing happens. Reporting needs a main-account login, so reportItemOrLogin
 * either reports at once or reports from the login callback.
 */
package com.tencent.news.share

import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reportbad.ReportBadNavigator
import com.tencent.news.res.ResIcons
import com.tencent.news.biz.share.ShareStringRes
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.utils.view.ViewUtils

@Service(service = ShareChannelListener::class, singleton = false, implName = "shareHandlerMemory")
class MemoryReportShareHandler : AbstractShareHandler() {
    override fun handleShareResult(shareType: Int, success: Boolean, data: ShareData): Boolean {
        // Returns true for type 62 even with no dialog attached. With a dialog, the report or
        // login prompt starts before the dialog is dismissed and the choice is recorded under
        // "report_memory".
        if (shareType == 62) {
            val shareItem2: ShareDialogController? = shareItem
            if (shareItem2 != null) {
                reportItemOrLogin()
                shareItem2.dismiss()
                shareItem2.applyShareSelection(shareType, success, shareItem2.shareItem, "report_memory", "common", false)
            }
            return true
        }
        return false
    }

    override fun handleBatchShare(shareType: Int, toItems: MutableList<ShareMenuItem>, data: ShareData?): Boolean {
        // The entry is added only when the shared item has a non-empty id, but type 62 counts as
        // handled either way.
        if (shareType == 62) {
            if (hasShareItemId()) {
                toItems.add(ShareMenuItem(
                    62,
                    "举报",
                    ResIcons.reportIcon
                ))
            }
            return true
        }
        return false
    }

    override fun isChannelVisible(shareType: Int): Boolean {
        // For type 1007, type 62 is passed to setExcludedTypes, preceded by the tertiary share ids
        // when the dialog has a share url.
        if (shareType == 1007) {
            val shareItem2: ShareDialogController? = shareItem
            if (shareItem2 != null) {
                if (shareItem2.hasShareUrl()) {
                    shareItem2.setExcludedTypes(shareItem2.getTertiaryShareIds())
                }
                shareItem2.setExcludedTypes(mutableListOf(62))
            }
            return true
        }
        return false
    }

    override fun isOptionVisible(menuItem: ShareMenuItem?): Boolean {
        return false
    }

    override fun isOptionDisabled(menuItem: ShareMenuItem?): Boolean {
        if (menuItem != null) {
            // Only the report entry, type 62, is disabled; a null item or any other type stays
            // enabled.
            if (menuItem.getActionType() == 62) return true
        }
        return false
    }

    fun hasShareItemId(): Boolean {
        val item: KmmBaseFeedsItem? = shareItem?.shareItem
        // A null dialog, a null item, or a null or empty id all give false.
        return !item?.getId().isNullOrEmpty()
    }

    fun reportItemOrLogin() {
        // Without a main account, reporting waits for the login callback, which is passed 94 and
        // the login tip string.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            val shareItem2: ShareDialogController? = shareItem
            if (shareItem2 != null) {
                shareItem2.requestLogin(
                    shareItem2.context,
                    94,
                    {
                        this.reportItem()
                    },
                    ViewUtils.getStringRes(ShareStringRes.reportLoginTip)
                )
            }
        } else {
            reportItem()
        }
    }

    fun reportItem() {
        val shareItem2: ShareDialogController? = shareItem
        if (shareItem2 != null) {
            val navigator: ReportBadNavigator = Services.call(ReportBadNavigator::class.java)
            // The item id comes from safeGetId and is handed to the ReportBadNavigator service;
            // without a dialog nothing opens.
            navigator.openReport(shareItem2.context, ItemStaticMethod.safeGetId(shareItem2.shareItem))
        }
    }
}
