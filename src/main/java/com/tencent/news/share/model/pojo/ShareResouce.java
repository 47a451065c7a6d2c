/*
 * Serializable holder for three public strings giving a QR code's title, description and URL; the
 * constructor first passes the new instance to a registered patch redirector, then returns
 * normally.
 */
package com.tencent.news.share.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ShareResouce implements Serializable {
    private static final long serialVersionUID = -1026390665906590418L;
    public String qrcode_desc;
    public String qrcode_title;
    public String qrcode_url;

    public ShareResouce() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35310, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
