/*
 * Serializable holder of three strings, desc, head_url and nick. It has getters but no setters, so
 * nothing in this class ever assigns the fields. Each getter checks for a redirector under id
 * 32448 first, and otherwise returns the field through StringUtil.nullToEmpty.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseTopUser implements Serializable {
    /**
     * Fixed so that serialized streams stay readable while this value is unchanged; altering it
     * makes earlier streams fail to deserialize.
     */
    private static final long serialVersionUID = 8348931517506936434L;
    private String desc;
    private String head_url;
    private String nick;

    public RoseTopUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32448, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32448, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A null desc goes through StringUtil.nullToEmpty, as head_url and nick do in the two
        // getters below.
        return StringUtil.nullToEmpty(this.desc);
    }

    public String getHead_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32448, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.head_url);
    }

    public String getNick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32448, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.nick);
    }
}
