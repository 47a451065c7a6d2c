/*
 * Helpers for the feedback cell's list data: one sends an exposure report for a survey item in a
 * channel, the other picks which item of a list lends its context info to a newly built cell. Both
 * first ask PatchRedirectCenter for a redirector, and if one is registered they hand the call to
 * it and skip their own body.
 */
package com.tencent.news.feedbackcell.data;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class FeedbackItemUtils {
    public static void reportSurveyExposure(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4106, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, item, channelId);
            return;
        }
        // Builds a single misc-action event tagged with subType surveyExp and the channel id,
        // attaches the item's list data, then sends it.
        ReportBuilder reportBuilder = new ReportBuilder("boss_news_misc_action");
        reportBuilder.put2("subType", "surveyExp");
        reportBuilder.put2("chlid", channelId);
        reportBuilder.withListData(item);
        reportBuilder.report();
    }

    /**
     * Prefers the first item carrying a page article id, otherwise the last one carrying a page type.
     */
    public static Item findContextItem(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4106, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, items);
        }
        // Returns null for an empty list, and also when no item has either field set.
        boolean empty = CollectionUtils.isEmpty(items);
        Item item = null;
        if (empty) {
            return null;
        }
        // Items are scanned in order. The first one with a page article id returns at once, so
        // later items are never checked. Otherwise the candidate is overwritten on each page-type
        // match, which leaves the last match. Example: [A pageType, B articleId, C pageType]
        // returns B, and [A pageType, C pageType] returns C.
        for (Item item2 : items) {
            ContextInfoHolder contextInfo = item2.getContextInfo();
            if (!TextUtils.isEmpty(contextInfo.getPageArticleId())) {
                return item2;
            }
            if (!TextUtils.isEmpty(contextInfo.getPageType())) {
                item = item2;
            }
        }
        return item;
    }
}
