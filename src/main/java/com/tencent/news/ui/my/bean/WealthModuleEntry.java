/*
 * Read-only view of a wealth item whose fields are all private strings. Each field is exposed
 * through a getter that returns "" for null. getBalance reuses the title as the balance text and
 * shows "0" when it is empty. getUpVer converts the string version to an int. No setters are
 * defined, and every method first defers to a PatchRedirectCenter redirector when one is
 * registered.
 */
package com.tencent.news.ui.my.bean;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class WealthModuleEntry implements Serializable {
    private static final long serialVersionUID = 8806902720444501764L;
    private String desc;
    private String iconDay;
    private String iconNight;
    private String id;
    private String needLogin;
    private String supportShare;
    private String title;
    private String upVer;
    private String url;

    public WealthModuleEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getBalance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // A null or empty title yields "0", so a title of "12.5" returns "12.5" and no title
        // returns "0". The nullToEmpty below is reached only with a non-empty title.
        if (StringUtil.isEmpty(title)) {
            return "0";
        }
        return StringUtil.nullToEmpty(title);
    }

    public String getDes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(desc);
    }

    public String getIconDay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(iconDay);
    }

    public String getIconNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(iconNight);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(id);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Unlike getBalance, an empty title stays "" here rather than becoming "0".
        return StringUtil.nullToEmpty(title);
    }

    public int getUpVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // nullToEmpty first turns a null upVer into "" before parsing, and anything that cannot be
        // parsed gives 0; "7" gives 7.
        return StringUtil.parseIntOr(StringUtil.nullToEmpty(upVer), 0);
    }
    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28788, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(url);
    }

}
