/*
 * Response body for an audio live-status query, made of a ret value, a timestamp and an array of
 * AudioChannelAudioInfo entries; the constructor only consults the patch redirector and assigns
 * nothing.
 */
package com.tencent.news.model.pojo.audio;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Response4GetAudioLiveStatus implements Serializable {
    private static final long serialVersionUID = 3428499614346872175L;
    public String ret;
    public long timestamp;
    public AudioChannelAudioInfo[] data;

    public Response4GetAudioLiveStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35961, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
