/*
 * Holds reporting context in static fields: the current page name, the current channel id and a
 * saved earlier channel id. setChannel, setChannelId, setPageName and reset write the fields, and
 * the getters for page name and channel id fall back to defaults when a field is empty.
 * saveLastChannelId copies whatever channelId holds at the moment it is called, so it must run
 * before the channel changes if the old id is to be kept. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.kkvideo.report;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;

/**
 * 埋点数据管理
 */
public class ReportPageState {

    public static String pageName;

    public static String channelId;

    /* 上一个channel */
    public static String lastChannelId;

    static {
        // Defaults are set only when no redirector is returned. Otherwise the fields keep Java's
        // null default unless the redirector sets them, which the page and channel getters map to
        // defaults but getLastChannelId does not.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            pageName = "other";
            channelId = "news_news_top";
            lastChannelId = "";
        }
    }

    public static void setChannel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, str);
            return;
        }
        // The id is stored before the page name is derived from it, so the two stay in step: a
        // video channel gives videoChannelPage and any other id gives other.
        channelId = str;
        if (ChannelInfo.isVideoChannel(str)) {
            setPageName("videoChannelPage");
        } else {
            setPageName("other");
        }
    }

    public static void setChannelId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, str);
        } else {
            channelId = str;
        }
    }

    public static void setPageName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, str);
        } else if (TextUtils.isEmpty(str)) {
            pageName = "other";
        } else {
            pageName = str;
        }
    }

    public static String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        // An empty or null stored id reads back as news_news_top, for example after
        // setChannelId("").
        return TextUtils.isEmpty(channelId) ? "news_news_top" : channelId;
    }

    public static String getPageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        return TextUtils.isEmpty(pageName) ? "other" : pageName;
    }

    /* 上一个channelId*/
    public static String getLastChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9);
        }
        // Returned as stored with no default, so a caller can get an empty string before the first
        // save.
        return lastChannelId;
    }

    /**
     * 数据重置为视频频道
     */
    public static void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            // Unlike setChannel, this forces the video page name whatever the channel id is, and
            // it goes through the setters so the empty-name guard still applies.
            setPageName("videoChannelPage");
            setChannelId("news_video_top");
            // reportEvent has no local body, so without a redirector this call does nothing.
            reportEvent("");
        }
    }

    public static void reportEvent(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, str);
        }
    }

    /**
     * 保存上一个channelId
     */
    public static void saveLastChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24463, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            // A snapshot of the current id; calling this after setChannel would copy the new id,
            // not the old one.
            lastChannelId = channelId;
        }
    }
}
