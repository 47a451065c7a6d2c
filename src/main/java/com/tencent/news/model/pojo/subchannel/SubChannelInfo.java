/*
 * Serializable node holding chlid, cityid and cityname. subList holds children of this same type,
 * so entries can nest to any depth. The constructor sets nothing itself and only defers to a
 * redirector when one is returned.
 */
package com.tencent.news.model.pojo.subchannel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class SubChannelInfo implements Serializable {
    private static final long serialVersionUID = -1278581077499065103L;
    public String chlid;
    public String cityid;
    public String cityname;
    public List<SubChannelInfo> subList;

    public SubChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36030, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
