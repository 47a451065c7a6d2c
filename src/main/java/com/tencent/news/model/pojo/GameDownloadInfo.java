/*
 * Plain holder of dlUrl and packageName that is neither Serializable nor Parcelable; both fields
 * are left null after construction.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GameDownloadInfo {
    public String dlUrl;
    public String packageName;

    public GameDownloadInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35649, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
