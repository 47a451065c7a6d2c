/*
 * Merges fields from a freshly loaded SimpleNewsDetail into a list Item. Only when at least one
 * field changed does it save the item to the published-weibo cache and post a ListWriteBackEvent.
 * syncItemWithDetail tracks changes in one flag and ends by scheduling notifyItemUpdated on the
 * main thread, which builds the event keyed by the item's id. Each method first asks
 * PatchRedirectCenter for a redirector. If one is registered, the arguments go to it and the body
 * below does not run.
 */
package com.tencent.news.topic.weibo.detail.util;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.topic.pubweibo.db.PubWeiboDataCache;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.utils.HtmlHelper;

public class WeiboItemSyncer {
    /**
     * Posts a write-back event of type 34 that carries the item under its safe id, so listeners
     * can match it by id. syncItemWithDetail calls this through a main-thread post.
     */
    public static void notifyItemUpdated(final Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5492, (short) 5);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 5, (Object) item);
        } else {
            ListWriteBackEvent.create(34).putValue(ItemStaticMethod.safeGetId(item), item).post();
        }
    }

    // Copies status, interaction and share data from the detail into the item and broadcasts it when something changed.
    public static void syncItemWithDetail(Item item, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5492, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 4, (Object) item, (Object) simpleNewsDetail);
            return;
        }
        // A missing item or detail is a no-op: nothing is cached or posted.
        if (item == null || simpleNewsDetail == null) {
            return;
        }
        // Set by every branch that writes to the item. At the end it gates both the cache update
        // and the broadcast, so an item that is already in sync produces no event.
        boolean z = false;

        if (!TextUtils.isEmpty(simpleNewsDetail.getWeiboStatus())) {
            // The status comes from HtmlHelper rather than the raw string. It is compared with the
            // current value, so an equal status does not count as a change.
            final int checkWeiboStatus = HtmlHelper.getCheckWeiboStatus(simpleNewsDetail);
            if (checkWeiboStatus != item.getWeiboStatus()) {
                item.setWeiboStatus(checkWeiboStatus);
                z = true;
            }
            // The comment id is only filled in when the item has none; an existing id on the item
            // is never overwritten here.
            if (TextUtils.isEmpty(item.getCommentid()) && !TextUtils.isEmpty(simpleNewsDetail.getCommentid())) {
                String str = simpleNewsDetail.getCommentid();
                if (!StringUtil.isEqual(str, item.getCommentid())) {
                    item.setCommentid(str);
                    z = true;
                }
            }
        } else if ("1".equals(simpleNewsDetail.ret)) {
            // Without a status, a weibo of article type 302 or 303 whose detail returned ret "1" counts as deleted.
            String articletype = item.getArticletype();
            if ("302".equalsIgnoreCase(articletype) || "303".equalsIgnoreCase(articletype)) {
                final int value = WeiBoStatus.DELETED.getValue();
                if (value != item.getWeiboStatus()) {
                    item.setWeiboStatus(value);
                    z = true;
                }
            }
        }

        if (!TextUtils.isEmpty(simpleNewsDetail.getWeiboInteraction())) {
            final int checkWeiboInteraction = HtmlHelper.getCheckWeiboInteraction(simpleNewsDetail);
            if (checkWeiboInteraction != item.getInteraction()) {
                item.setInteraction(checkWeiboInteraction);
                z = true;
            }
        }

        // URL and title are copied together, and only when the detail has both and the item has no
        // share URL yet. An item that already has a URL also keeps its own title.
        if (!TextUtils.isEmpty(simpleNewsDetail.getShareUrl()) && !TextUtils.isEmpty(simpleNewsDetail.getShareTitle())
                && TextUtils.isEmpty(item.getShareUrl())) {
            item.setShareUrl(simpleNewsDetail.shareUrl);
            item.setShareTitle(simpleNewsDetail.shareTitle);
            z = true;
        }

        // No comparison is made here, so any detail whose weiboInfo has a poetry derivative origin
        // weibo replaces the item's info and triggers the broadcast on every call.
        if (simpleNewsDetail.weiboInfo != null && simpleNewsDetail.weiboInfo.getPoetryDerivativeOriginWeibo() != null) {
            item.setWeiboInfo(simpleNewsDetail.weiboInfo);
            z = true;
        }

        if (z) {
            // The cache is updated on the calling thread, while the event is deferred to the main
            // thread.
            PubWeiboDataCache.getInstance().updateItemStatus(item);
            AppUtil.postToMainThread(() -> notifyItemUpdated(item));
        }
    }
}
