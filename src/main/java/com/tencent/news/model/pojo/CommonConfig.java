/*
 * Serializable holder for a return code, an info string and a res_list of type
 * CommonConfigReslist.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CommonConfig implements Serializable {
    private static final long serialVersionUID = -3327290540171496557L;
    public String info;
    public CommonConfigReslist res_list;
    public int ret;

    public CommonConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35211, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // ret starts at -1 and stays there until the field is assigned, and info and res_list
        // start null.
        this.ret = -1;
    }
}
