/*
 * Pairs a type string with one GuestInfo, and the static isValid lets callers check that both are
 * present before using them. The fields are set through setType and setItem and read back through
 * the getters, and getType turns a null type into an empty string. Each method first hands the
 * call to a registered patch redirector, if any.
 */
package com.tencent.news.ui.cp.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class MediaData implements Serializable {

    private static final long serialVersionUID = 3001865138707198442L;
    private String type;
    private GuestInfo item;

    public MediaData() {
        // When no redirector is registered, both fields stay null until the setters run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26805, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public GuestInfo getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26805, (short) 5);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 5, this);
        }
        return item;
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26805, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // A null type becomes an empty string, which isValid then rejects as empty.
        return StringUtil.nullToEmpty(type);
    }

    /**
     * Returns false for a null object, a null or empty type, or a null item; for example, type "x"
     * with a null item is invalid. Unlike the instance methods, this passes md to the redirector
     * instead of this.
     */
    public static boolean isValid(MediaData md) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26805, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, md);
        }
        if (md == null) {
            return false;
        }
        if (StringUtil.isEmpty(md.getType())) {
            return false;
        }
        return md.getItem() != null;
    }

    public void setItem(GuestInfo item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26805, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        this.item = item;
    }

    public void setType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26805, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, type);
            return;
        }
        // Stored as given; a null type later reads back as an empty string.
        this.type = type;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26805, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "MediaData{"
                + "type='" + type + '\''
                + ", item=" + item
                + '}';
    }
}
