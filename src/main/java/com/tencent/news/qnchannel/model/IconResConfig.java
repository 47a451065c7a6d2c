/*
 * Holds one icon resource entry, a URL, an MD5 value and start and end numbers, and exposes the
 * URL through ResourceConfig. Each method first asks PatchRedirectCenter under class id 36264, and
 * a returned redirector replaces the body.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.ResourceConfig;

import java.io.Serializable;

/**
 * Package-private, so only code in this package can name the type directly.
 */
class IconResConfig implements Serializable, ResourceConfig {
    /**
     * Fixed serial version; changing it breaks reading previously serialized entries.
     */
    private static final long serialVersionUID = -2298874563452113108L;
    public String res_url;
    public String res_md5;
    public long start;
    public long end;

    public IconResConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36264, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getResUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36264, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return ChannelUtils.nullToEmpty(res_url);
    }

    public String getResMd5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36264, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Returns the raw field, null included, whereas getResUrl passes its field through
        // nullToEmpty.
        return res_md5;
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36264, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Shows only res_url; the MD5 value, start and end are not printed.
        return res_url;
    }
}
