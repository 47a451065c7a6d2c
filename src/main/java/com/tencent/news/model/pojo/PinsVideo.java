/*
 * Adds a PinsVideoData payload to the id, updatetime and type inherited from PinsIds. getData
 * creates the payload on first access, so on its normal path it never returns null. Each method
 * checks PatchRedirectCenter under key 32402 first.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PinsVideo extends PinsIds {

    private static final long serialVersionUID = -3352160776344787506L;

    private PinsVideoData data;

    public PinsVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32402, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public PinsVideoData getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32402, (short) 2);
        if (redirector != null) {
            return (PinsVideoData) redirector.redirect((short) 2, this);
        }
        // The new object is stored in the field, so later calls return the same instance, and
        // setData(null) lasts only until the next getData.
        if (data == null) {
            data = new PinsVideoData();
        }
        return data;
    }

    public void setData(PinsVideoData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32402, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, data);
            return;
        }
        this.data = data;
    }
}
