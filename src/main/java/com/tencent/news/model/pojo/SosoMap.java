/*
 * Holds four public strings, populated from JSON with the info field taken from the "abstract"
 * key, and read through accessors that redirect first when PatchRedirectCenter supplies a
 * redirector. The info, pic and url getters pass their field through StringUtil.nullToEmpty, while
 * getType instead stores a "0" default into the field.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class SosoMap implements Serializable {
    public static final long serialVersionUID = -8206259696530652925L;
    /**
     * abstract is a Java keyword and cannot name a field, so Gson maps that JSON key onto info.
     */
    @SerializedName("abstract")
    public String info;
    public String pic;
    public String type;
    public String url;

    public SosoMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35871, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35871, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.info);
    }

    public String getPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35871, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.pic);
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35871, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // The default is written back to the field, so after the first call type stays "0" for
        // later reads and for any later serialization of this object.
        if (this.type == null) {
            this.type = "0";
        }
        return this.type;
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35871, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.url);
    }
}
