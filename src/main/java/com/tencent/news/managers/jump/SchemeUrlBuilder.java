package com.tencent.news.managers.jump;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

/**
 * 拼接跳转用的 SCHEME 地址
 */
public class SchemeUrlBuilder {
    public static String buildTabUrl(String tab, String channel, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32788, (short) 15);
        // Same as buildTabChannelUrl with an empty sub_channel and no reset.
        return redirector != null ? (String) redirector.redirect((short) 15, tab, channel, from) : buildTabChannelUrl(tab, channel, "", false, from);
    }

    public static String buildTabChannelUrl(String tab, String channel, String chInsert, boolean isReset, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32788, (short) 16);
        // The tab, channel and sub_channel fields are always present even when empty. isReset
        // inserts "&channel_extraact=autoreset" just before from, giving for example
        // "...&sub_channel=&channel_extraact=autoreset&from=...".
        return redirector != null ? (String) redirector.redirect((short) 16, tab, channel, chInsert, Boolean.valueOf(isReset), from) : "qqnews://article_9500?tab=" + tab + "&channel=" + channel + "&sub_channel=" + chInsert + (isReset ? "&channel_extraact=autoreset" : "") + "&from=" + StringUtil.safeString(from);
    }

    public static String buildArticleUrl(String url, String channel, boolean track, String pageType, String type, String commentId, String from, String targetTabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32788, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, url, channel, Boolean.valueOf(track), pageType, type, commentId, from, targetTabId);
        }
        // An empty channel falls back to the same default that jumpToArticle uses.
        if (StringUtil.isEmpty(channel)) {
            channel = "news_news_top";
        }
        // Each optional field is added only when non-empty, in the order jumpType,
        // scroll_reply_id, targetTabId, and always before from.
        String str = !TextUtils.isEmpty(type) ? "&jumpType=" + type : "";
        String str2 = !TextUtils.isEmpty(commentId) ? "&scroll_reply_id=" + commentId : "";
        String str3 = !TextUtils.isEmpty(targetTabId) ? "&targetTabId=" + targetTabId : "";
        if (StringUtil.isEmpty(pageType)) {
            return "qqnews://article_9527?nm=" + url + "&chlid=" + channel + "&iscomment=" + (!track ? "0" : "1") + str + str2 + str3 + "&from=" + StringUtil.safeString(from);
        } else {
            return "qqnews://article_9527?nm=" + url + "&chlid=" + channel + "&articletype=" + pageType + "&iscomment=" + (!track ? "0" : "1") + str + str2 + str3 + "&from=" + StringUtil.safeString(from);
        }
    }

    public static String buildPageJumpUrl(String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32788, (short) 12);
        // Only from varies here; pagejumptype is fixed at 10.
        return redirector != null ? (String) redirector.redirect((short) 12, from) : "qqnews://article_9528?pagejumptype=10&from=" + StringUtil.safeString(from);
    }

    public static String buildMediaUrlByCpid(String cpid, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32788, (short) 20);
        // cpid is concatenated without safeString, so a null cpid becomes the text "null" under
        // Java string concatenation.
        return redirector != null ? (String) redirector.redirect((short) 20, cpid, from) : "qqnews://article_9563?cpid=" + cpid + "&from=" + StringUtil.safeString(from);
    }

    @Deprecated
    public static String buildMediaUrlByCuid(String cuid, String cuin, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32788, (short) 21);
        // All three values pass through safeString, unlike buildMediaUrlByCpid.
        return redirector != null ? (String) redirector.redirect((short) 21, cuid, cuin, from) : "qqnews://article_9563?cuid=" + StringUtil.safeString(cuid) + "&cuin=" + StringUtil.safeString(cuin) + "&from=" + StringUtil.safeString(from);
    }

    public static String buildMediaUrlBySuid(String suid, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32788, (short) 22);
        // Same page as the cpid form, keyed by suid instead.
        return redirector != null ? (String) redirector.redirect((short) 22, suid, from) : "qqnews://article_9563?suid=" + StringUtil.safeString(suid) + "&from=" + StringUtil.safeString(from);
    }
}
