/*
 * Describes one uploaded picture: width, height and time as strings, a gif flag, a local path,
 * original and result urls, and a from marker. Both constructors defer to a redirector under class
 * number 35894 when one is present; otherwise the url constructor only stores url.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UploadPicUrl implements Serializable {
    public static final int FROM_CONVERT = 1;
    public static final long serialVersionUID = 900340622972368559L;
    /**
     * Transient, so Java serialization drops it and a deserialized instance reads 0 here even if
     * it held FROM_CONVERT.
     */
    public transient int from;
    public String height;
    public boolean isGif;
    public String localPath;
    public String origUrl;
    public String time;
    public String url;
    public String width;

    public UploadPicUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35894, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35894, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this);
        }
        // Lists height, origUrl, url, width, time and from only; isGif and localPath are not
        // printed.
        return "UploadPicUrl{height='" + this.height + "', origUrl='" + this.origUrl + "', url='" + this.url + "', width='" + this.width + "', time='" + this.time + "', from=" + this.from + '}';
    }

    public UploadPicUrl(String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35894, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, url);
        } else {
            this.url = url;
        }
    }
}
