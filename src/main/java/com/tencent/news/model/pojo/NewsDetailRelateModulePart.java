/*
 * Serializable description of one module section: a module name, a header title and a line colour.
 * isAccept treats the section as usable only when the module name is non-empty. Both the
 * constructor and isAccept first defer to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class NewsDetailRelateModulePart implements Serializable {
    private static final long serialVersionUID = -2634727586212413030L;
    public String headertitle;
    public String linecolor;
    public String modulename;

    /**
     * Argument order is modulename, headertitle, linecolor, which differs from the order in which
     * the fields are declared.
     */
    public NewsDetailRelateModulePart(String modulename, String headertitle, String linecolor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35758, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, modulename, headertitle, linecolor);
            return;
        }
        this.modulename = modulename;
        this.headertitle = headertitle;
        this.linecolor = linecolor;
    }

    public boolean isAccept() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35758, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Only the module name is checked, so a part with a name but a null header title or colour
        // is still accepted. A null or "" name is rejected.
        return !TextUtils.isEmpty(this.modulename);
    }
}
