/*
 * Pairs an entry id with its status string. The class has no setters, so neither field is written
 * by its own methods, and both getters pass the value through StringUtil.nullToEmpty.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class SyncFavorResultItem implements Serializable {

    private static final long serialVersionUID = -7883909338522819496L;
    private String id;
    private String ret;

    /**
     * Leaves id and ret null; calls are redirected under class number 24140 when a redirector
     * exists.
     */
    public SyncFavorResultItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24140, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24140, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(id);
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24140, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(ret);
    }

}
