/*
 * Holds one wallet module's fields as private strings and turns them into a UserCenterEntry. Every
 * method first asks PatchRedirectCenter for a redirector under the numbers shown. When one exists,
 * the method returns that redirector's result instead of running its own logic.
 */
package com.tencent.news.ui.my.bean;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.model.UserCenterEntry;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CapitalModuleEntry implements Serializable {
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

    public CapitalModuleEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28778, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    public UserCenterEntry getUserCenterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28778, (short) 2);
        if (redirector != null) {
            return (UserCenterEntry) redirector.redirect((short) 2, this);
        }
        if (StringUtil.isEmpty(title) || StringUtil.isEmpty(iconDay)) {
            return null;
        }
        final UserCenterEntry entry = new UserCenterEntry("wallet", 1,
                title, desc);
        // upVer is stored as a string here but assigned to the entry's int upVer, so it is parsed
        // with 0 as the fallback value; "3" becomes 3.
        entry.upVer = StringUtil.parseIntOr(upVer, 0);
        entry.switchIconDay = iconDay;
        return entry;
    }

}
