/*
 * Supplies text and description strings for a ChannelBarItem. Each method asks PatchRedirectCenter
 * for a redirector; when one is returned, it hands the item to that redirector and returns the
 * result, and otherwise it returns an empty string without reading the item.
 */
package com.tencent.news.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ChannelBarItemUtils {
    public static String getBarItemText(ChannelBarItem channelBarItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35531, (short) 1);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 1, (Object) channelBarItem) : "";
    }

    /**
     * The description of a bar item that has none of its own: empty.
     */
    public static String getDesc(ChannelBarItem channelBarItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35531, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, (Object) channelBarItem) : "";
    }
}
