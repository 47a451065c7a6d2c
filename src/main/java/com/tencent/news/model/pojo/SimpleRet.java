/*
 * Carries the info, ret and rose_num strings of a reply in private fields and exposes two read
 * accessors. Each accessor first asks PatchRedirectCenter for a redirector and, if one exists,
 * returns its result instead of running the body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class SimpleRet implements Serializable {
    /**
     * Java serialization compares this value when reading, so keeping it fixed lets previously
     * serialized objects load.
     */
    private static final long serialVersionUID = -3833771304624617450L;
    private String info;
    private String ret;
    private String rose_num;

    public SimpleRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18324, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getReturnValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18324, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.ret);
    }

    public int getRoseNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18324, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // rose_num is stored as text and converted on every call rather than cached; it goes
        // through nullToEmpty before parseIntOrDefault, which is given 0 as its default.
        return StringUtil.parseIntOrDefault(StringUtil.nullToEmpty(this.rose_num), 0);
    }
}
