/*
 * Carries an id, an updatetime and a type as serializable string fields. Getters for id and type
 * pass their values through StringUtil.nullToEmpty. Each method first checks PatchRedirectCenter
 * under key 32401.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class PinsIds implements Serializable {
    private static final long serialVersionUID = -3059579014042442902L;

    public String id;

    /**
     * No getter wraps updatetime, so readers get the raw field, which may be null.
     */
    public String updatetime;

    public String type;

    public PinsIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32401, (short) 1);
        if (redirector != null) {
            // No field is set on either path, so all three strings start null.
            redirector.redirect((short) 1, this);
        }
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32401, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(id);
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32401, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(type);
    }

}
