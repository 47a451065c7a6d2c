/*
 * Carries the key and wid strings that Msg.toString appends when its ext is set; the constructor
 * hands itself to a redirector (id 35998, index 1) only when one is returned.
 */
package com.tencent.news.model.pojo.my.msg.atme;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MsgExt implements Serializable {
    private static final long serialVersionUID = 6006523327336084674L;

    public String key;
    public String wid;

    public MsgExt() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35998, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }
}
