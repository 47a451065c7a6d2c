/*
 * Serializable event that describes a channel list refresh: the query type, query index and
 * channel name are stored exactly as given. getQueryTypeName turns an integer type code into a
 * readable name. When PatchRedirectCenter returns a redirector, the constructor and the method
 * forward their arguments to it and skip their own bodies.
 */
package com.tencent.news.ui.mainchannel.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ChannelListRefreshEvent implements Serializable {
    private static final long serialVersionUID = -595190688858434080L;
    public int mQueryIndex;
    public String mQueryType;
    public String mChannel;

    public ChannelListRefreshEvent(String type, int index, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27673, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, type, Integer.valueOf(index), channel});
            return;
        }
        this.mQueryType = type;
        this.mQueryIndex = index;
        this.mChannel = channel;
    }

    public static String getQueryTypeName(int mQueryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27673, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(mQueryType)});
        }
        // Codes map as 0 to "down", 1 to "up", 2 to "reset", and any other value, negative ones
        // included, to the empty string.
        return mQueryType != 0 ? mQueryType != 1 ? mQueryType != 2 ? "" : "reset" : "up" : "down";
    }
}
