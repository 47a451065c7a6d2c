/*
 * Brings weibo items on the guest page in line with the same items in a details list.
 * syncWeiboAuditStatus matches items by id. For each matching detail item that is not marked
 * audited, it asks a WeiboItemUpdater to merge that item into the guest item through
 * applyWeiboAuditStatus.
 */
package com.tencent.news.ui.guest.mainpage;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboItemUpdater;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

/**
 * 用于在guest页面和其他页面间同步Item信息
 */
public class GuestItemSyncHelper {
    /**
     * The outer loop runs over detail items and the inner loop scans guest items, so the cost is
     * the two list sizes multiplied. If either list is null, the method does nothing.
     */
    public static void syncWeiboAuditStatus(List<Item> guestItemList, List<Item> detailsWeiboItemList) {
        // When PatchRedirectCenter returns a redirector for these keys, the call is handed to it
        // and the body below is skipped; the same guard opens each method here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5604, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, guestItemList, detailsWeiboItemList);
            return;
        }
        if (guestItemList == null || detailsWeiboItemList == null) {
            return;
        }
        for (Item detailsWeiboItem : detailsWeiboItemList) {
            // A detail item with a null or empty id is skipped, because matching relies on id
            // equality.
            if (detailsWeiboItem == null || StringUtil.isEmpty(detailsWeiboItem.getId())) {
                continue;
            }
            for (Item guestItem : guestItemList) {
                if (guestItem == null || !detailsWeiboItem.getId().equals(guestItem.getId())) {
                    continue;
                }
                // Merging happens only when the detail item is not audited, but an audited match
                // still ends the inner scan. Example: details [A unaudited] and guest [A, A] merge
                // into the first A only.
                if (!detailsWeiboItem.isWeiBoAudited()) {
                    Services.callMayNull(WeiboItemUpdater.class, (WeiboItemUpdater updater) -> applyWeiboAuditStatus(guestItem, detailsWeiboItem, updater));
                }
                // The scan stops at the first guest item with the same id, so later duplicates in
                // the guest list are never touched.
                break;
            }
        }
    }


    /**
     * mergeItem is called on updater unconditionally, so a direct caller must pass a non-null
     * updater.
     */
    public static void applyWeiboAuditStatus(Item guestItem, Item detailsWeiboItem, WeiboItemUpdater updater) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5604, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, guestItem, detailsWeiboItem, updater);
            return;
        }
        updater.mergeItem(guestItem, detailsWeiboItem);
    }
}
