/*
 * Groups static share-related report calls. reportShare is the one method with a local path: with
 * no redirector and a non-null item, it builds a news_detail_share Beacon event from the item, a
 * page type and the caller's strings, then sends it. The other methods forward their arguments to
 * a redirector under their own method index and do nothing otherwise.
 */
package com.tencent.news.boss;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

public class ShareReport {
    @Deprecated
    public static void reportShare(Context context, Item item, String type, String shareTo, String activityName, String fromWhereStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, item, type, shareTo, activityName, fromWhereStr);
            // Returning here stops the local Beacon event from also being sent after the
            // redirector has handled the call.
            return;
        }
        // A null item sends nothing, because the event reads the item's id and article type.
        if (item != null) {
            PageTypeProvider pageTypeProvider = Services.get(PageTypeProvider.class);
            // PageTypeProvider is looked up as a service on every call. If none is registered, the
            // channel field is sent as an empty string.
            String pageType = pageTypeProvider != null ? pageTypeProvider.getPageType() : "";
            // withContext and withItem attach the context and item. Each put2 then adds one named
            // field, and report() sends the event.
            new BeaconEventBuilder("news_detail_share").withContext(context).withItem(item).put2("channel", pageType).put2("type", type)
                    .put2("newsId", item.getId()).put2("articleType", item.getArticletype()).put2("shareTo", shareTo)
                    .put2("activityName", activityName).put2("fromWhereStr", fromWhereStr).report();
        }
    }

    public static void reportPageShow(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, value);
        }
    }

    public static void reportPageHide(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, value);
        }
    }

    public static void reportCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 7);
        if (redirector != null) {
            // The int is boxed into an Object array for the redirector.
            redirector.redirect((short) 7, new Object[]{Integer.valueOf(count)});
        }
    }

    public static void reportGuest(String type, GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, type, guestInfo);
        }
    }

    public static void reportSource(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, value);
        }
    }

    public static void reportTab(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, value);
        }
    }

    public static void reportEntry(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, value);
        }
    }

    public static void reportChannel(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25014, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, value);
        }
    }
}
