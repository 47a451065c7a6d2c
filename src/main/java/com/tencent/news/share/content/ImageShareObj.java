/*
 * Holds the local path of an image to share. The constructor first asks PatchRedirectCenter for a
 * redirector. When one is returned, it receives the call and imageFilePath is left unset.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ImageShareObj extends ShareContentObj {

    private static final long serialVersionUID = -2413760061689838703L;
    public String imageFilePath;

    public ImageShareObj(String imageFilePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35299, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imageFilePath);
            return;
        }
        this.imageFilePath = imageFilePath;
    }
}
