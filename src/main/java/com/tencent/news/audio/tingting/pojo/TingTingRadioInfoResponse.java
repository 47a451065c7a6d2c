/*
 * Response for radio info: a ret code, a message and a list of TingTingVoice items, held as public
 * fields for Serializable transport. The constructor only checks for a redirector.
 */
package com.tencent.news.audio.tingting.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TingTingVoice;

import java.io.Serializable;
import java.util.List;

public class TingTingRadioInfoResponse implements Serializable {

    private static final long serialVersionUID = 1760537282304741390L;
    public int ret;
    public String msg;
    public List<TingTingVoice> radioInfo;

    public TingTingRadioInfoResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23147, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
