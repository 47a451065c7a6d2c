/*
 * Maps channel keys between naming schemes. It picks the video channel type from a remote switch
 * and rewrites plain keys into guest-prefixed or om-prefixed keys. Each method first asks
 * PatchRedirectCenter for a redirector under class number 35468 and its own index; when one is
 * returned, the call is handed to it and the body below is skipped. The methods share no state and
 * can be called in any order.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.RemoteValues;

public class ChannelTypeUtil {

    public static String getVideoChannelType() {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35468, (short) 2);
        if (redirectorProxy != null) {
            return (String) redirectorProxy.redirect((short)2);
        }
        // The remote flag chooses between the two types; when it is false the result is
        // "mini_video".
        if (RemoteValues.isMediaHomepageHasOmIndex()) {
            return "video";
        }
        return "mini_video";
    }

    public static String toGuestChannel(String channelKey) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35468, (short) 3);
        if (redirectorProxy != null) {
            return (String) redirectorProxy.redirect(
                    (short)3, (Object) channelKey);
        }
        // Because the literal is on the left of equals, a null key matches nothing and comes back
        // as null. Any unlisted key, e.g. "article", passes through unchanged.
        if ("all".equals(channelKey)) {
            return "guest_all";

        } else if ("comment".equals(channelKey)) {
            return "guest_comment";

        } else if ("qa".equals(channelKey)) {
            return "guest_qa";

        } else if ("weibo".equals(channelKey)) {
            return "guest_weibo";

        } else if ("video".equals(channelKey)) {
            return "guest_video";

        } else if ("diffused".equals(channelKey)) {
            return "guest_diffused";

        } else {
            return channelKey;
        }
    }

    public static String toOmChannel(String guestChannelKey) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35468, (short) 4);
        if (redirectorProxy != null) {
            return (String) redirectorProxy.redirect(
                    (short)4, (Object) guestChannelKey);
        }
        // The key set differs from toGuestChannel: "article", "mini_video" and "member_area" are
        // mapped here but "comment" is not. "mini_video" becomes the camel-cased "om_miniVideo".
        if ("all".equals(guestChannelKey)) {
            return "om_all";

        } else if ("article".equals(guestChannelKey)) {
            return "om_article";

        } else if ("qa".equals(guestChannelKey)) {
            return "om_qa";

        } else if ("weibo".equals(guestChannelKey)) {
            return "om_weibo";

        } else if ("video".equals(guestChannelKey)) {
            return "om_video";

        } else if ("mini_video".equals(guestChannelKey)) {
            return "om_miniVideo";

        } else if ("diffused".equals(guestChannelKey)) {
            return "om_diffused";

        } else if ("member_area".equals(guestChannelKey)) {
            return "om_member_area";

        } else {
            return guestChannelKey;
        }
    }
}
