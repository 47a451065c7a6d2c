/*
 * Serializable holder for one channel entry with a description, an id and a name; the public
 * fields stay null after construction, and the constructor only offers its call to a redirector.
 */
package com.tencent.news.ui.search.resultpage.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SearchChannelItem implements Serializable {
    private static final long serialVersionUID = -7318349336655822169L;
    public String chlDesc;
    public String chlid;
    public String chlname;

    public SearchChannelItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36241, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
