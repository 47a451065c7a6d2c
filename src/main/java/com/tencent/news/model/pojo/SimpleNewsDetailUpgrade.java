/*
 * Holds three public string fields that callers read and write directly; the constructor only
 * checks PatchRedirectCenter and forwards construction to a redirector when one is registered.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SimpleNewsDetailUpgrade implements Serializable {
    public String text_suffix;
    public String text_suffix_url;
    public String toast_text;

    public SimpleNewsDetailUpgrade() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35868, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
