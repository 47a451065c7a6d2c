/*
 * Plain data holder for one download entry: type and state ints, String fields such as appName and
 * appDownloadUrl, a logoBitmap, and boolean and int flags, all public and without logic.
 */
package com.tencent.ads.data;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DownloadItem {
    public int type;
    public int state;
    public String oid;
    public String appName;
    public String pname;
    public String appLogoUrl;
    public String appDownloadUrl;
    public Bitmap logoBitmap;
    public String channelId;
    public String savaPath;
    public boolean autoInstall;
    public int versionCode;
    public boolean autoDownload;

    /**
     * Assigns nothing, so ints stay 0, booleans false and references null until a caller writes
     * the fields.
     */
    public DownloadItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22100, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
