/*
 * Static ad helpers that map numeric ad position ids to name strings, turn a null string into an
 * empty one, and URL-encode the text form of any object. Each method first asks
 * PatchRedirectCenter for a redirector under id 28740 and its own index. When one is returned, the
 * call and its arguments go to it and its result is returned; otherwise the local logic below
 * runs.
 */
package com.tencent.news.tad.common.util;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tad.arch.AdSceneLookupKt;

import java.net.URLEncoder;
import java.text.DecimalFormat;

public class AdUtils {

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28740, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23);
        } else {
            new DecimalFormat("##0.0");
        }
    }

    public AdUtils() {
    }

    public static String getPositionName(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28740, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, new Object[]{Integer.valueOf(i)});
        }
        // Ids with a fixed name are matched here; for example, 33 gives "vertical_video_stream".
        // Ids 11, 132 and 134 all give "album".
        switch (i) {
            case 0:
                return "splash";
            case 1:
                return "stream";
            case 2:
                return "pic";
            case 5:
                return "comment";
            case 10:
                return "rel_reading";
            case 11:
                return "album";
            case 13:
                return "list_banner";
            case 17:
                return "rel_reading_top";
            case 19:
                return "rel_reading_bottom";
            case 23:
                return "hot_selection";
            case 33:
                return "vertical_video_stream";
            case 38:
                return "bottom_float_ad";
            case 39:
                return "tab_float_ad";
            case 41:
                return "companion_detail";
            case 48:
                return "video_comment";
            case 51:
                return "selected_list";
            case 65:
                return "brand_blind_box";
            case 79:
                return "event_bot_stream";
            case 84:
                return "long_video_content";
            case 85:
                return "slideshow";
            case 96:
                return "underline_word";
            case 98:
                return "article_ad";
            default:
                // Ids not matched above, such as 7, fall to this second switch, which covers 132,
                // 134 and 1000 to 1002.
                switch (i) {
                    case 132:
                        return "album";
                    case 134:
                        return "album";
                    case 1000:
                        return "Rear_Live";
                    case 1001:
                        return "Bottom_Rear_Live";
                    case 1002:
                        return "pause_ad";
                    default:
                        // Any other id is resolved through AdSceneLookupKt.getAdTypeById, so the
                        // name returned for it depends on that lookup.
                        return AdSceneLookupKt.getAdTypeById(i);
                }
        }
    }

    public static String nullToEmpty(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28740, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, str);
        }
        return str == null ? "" : str;
    }

    public static String urlEncode(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28740, (short) 18);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 18, obj);
        }
        // The empty string is the result for null input, for an object whose toString is empty,
        // and for any Throwable raised while encoding.
        String str = "";
        if (obj == null) {
            return str;
        }
        String obj2 = obj.toString();
        if (TextUtils.isEmpty(obj2)) {
            return str;
        }
        try {
            // URLEncoder does form encoding, which turns a space into "+"; the replace changes
            // that to "%20", so "a b" becomes "a%20b". A literal plus in the input is already
            // encoded as "%2B", so the replace leaves it alone.
            return URLEncoder.encode(obj2, "UTF-8").replace("+", "%20");
        } catch (Throwable unused) {
            return str;
        }
    }
}
