/*
 * Result of a listen-count request: a ret code, a message and listen_num as a long. It is a plain
 * Serializable holder whose constructor only consults the redirector.
 */
package com.tencent.news.audio.tingting.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TingTingPlayCountResponse implements Serializable {

    private static final long serialVersionUID = -6044478767944945283L;
    public int ret;
    public String msg;
    public long listen_num;

    public TingTingPlayCountResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23144, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
