/*
 * Reports how long a user stayed on a news detail page or a media detail page. Each method fills a
 * report event with the start time, the current time and identifying parameters.
 */
package com.tencent.news.webview;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.PropertiesFiller;
import com.tencent.news.boss.ReportParamsBuilder;

public class NewsDetailHelper {
    private static final String KEY_ACT_TYPE = "actionType";
    private static final String KEY_ALG_VER = "alg_version";
    private static final String KEY_CHANNEL_ID = "channelId";
    private static final String KEY_CHLID = "chlid";
    private static final String KEY_FROM = "from";
    private static final String KEY_ITEM_ID = "itemId";
    private static final String KEY_MEDIA_ID = "mediaId";
    private static final String KEY_SEQ_NO = "seq_no";
    private static final String KEY_SPECIAL_ID = "specialId";

    public NewsDetailHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21026, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Skips reporting when the start time j lies in the future. Otherwise it sends
     * news_detail_retention with actionType "-2" when z is true and "2" when false, str under both
     * channelId and chlid, then itemId str2, alg_version str3, seq_no str4 and from str5. Example:
     * z false and j one minute ago gives actionType "2" with j and the current time as the time
     * range.
     */
    public static final void sendDetailUseTime(boolean z, long j, String str, String str2, String str3, String str4, String str5) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21026, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, Boolean.valueOf(z), Long.valueOf(j), str, str2, str3, str4, str5);
        } else if (j > System.currentTimeMillis()) {
        } else {
            PropertiesFiller.fillProperties("news_detail_retention", ReportParamsBuilder.buildTimeParams(j, System.currentTimeMillis(), "actionType", String.valueOf(z ? -2 : 2), "channelId", str, "chlid", str, "itemId", str2, "alg_version", str3, "seq_no", str4, "from", str5));
        }
    }

    /**
     * Same rules as sendDetailUseTime, but the event is news_rss_detail_retention, and str is sent
     * once as mediaId instead of under the two channel keys.
     */
    public static final void sendRssDetailUseTime(boolean z, long j, String str, String str2, String str3, String str4, String str5) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21026, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, Boolean.valueOf(z), Long.valueOf(j), str, str2, str3, str4, str5);
        } else if (j > System.currentTimeMillis()) {
        } else {
            PropertiesFiller.fillProperties("news_rss_detail_retention", ReportParamsBuilder.buildTimeParams(j, System.currentTimeMillis(), "actionType", String.valueOf(z ? -2 : 2), "mediaId", str, "itemId", str2, "alg_version", str3, "seq_no", str4, "from", str5));
        }
    }
}
