/*
 * Serializable wrapper that maps string keys to SubChannelList objects, plus a ret code. Unlike
 * SubChannelList, its constructor gives ret no default, so ret stays 0 unless a redirector or a
 * caller sets it.
 */
package com.tencent.news.model.pojo.subchannel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.HashMap;

public class SubChannelResult implements Serializable {
    private static final long serialVersionUID = -1614347852864261235L;
    public HashMap<String, SubChannelList> data;
    public int ret;

    public SubChannelResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36032, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
