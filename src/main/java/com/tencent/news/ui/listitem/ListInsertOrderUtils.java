/*
 * Works out where a newly added channel goes in the user's channel list. A remote integer gives
 * the default position, and getInsertIndex turns it into an index, or falls back to the end of the
 * list. Each method first asks PatchRedirectCenter for a redirector and, if one exists, returns
 * its result instead.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.submenu.ChannelFilter;
import com.tencent.news.submenu.ChannelManager;
import com.tencent.news.submenu.navigation.RightNavChannels;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class ListInsertOrderUtils {
    public static int getDefaultInsertOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21503, (short) 2);
        // The remote key falls back to 6 when it is not configured.
        return redirector != null ? ((Integer) redirector.redirect((short) 2)).intValue() : RemoteValueConfig.getRemoteInt("channel_default_insert_order", 6);
    }

    public static int getInsertIndex(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21503, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) str)).intValue();
        }
        int defaultInsertOrder = getDefaultInsertOrder();
        // A positive order is adjusted by ChannelFilter for hidden channels, with str passed
        // along. Zero or a negative order appends at the end, using the count of user channel keys
        // (0 if there are none). For example, an order of 0 with 12 channel keys gives 12.
        return defaultInsertOrder > 0 ? ChannelFilter.adjustIndexForHidden(RightNavChannels.getUserChannels(), defaultInsertOrder, str) : CollectionUtils.sizeOrZero(ChannelManager.getInstance().getUserChannelKeys());
    }
}
