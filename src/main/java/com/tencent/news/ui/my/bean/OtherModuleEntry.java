/*
 * Describes one configurable user center item as public fields, with value equality over all nine
 * fields and a conversion into UserCenterEntry. needLogin and supportShare are kept as strings:
 * jumpBeforeLogin compares needLogin with "1", while convertToUcEntry parses both to ints. Each
 * method first lets a redirector from PatchRedirectCenter take over when one is registered.
 */
package com.tencent.news.ui.my.bean;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.model.UserCenterEntry;
import com.tencent.news.utils.lang.ObjectUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class OtherModuleEntry implements Serializable {

    private static final long serialVersionUID = 2115357850236299167L;
    public String needLogin;
    public String supportShare;
    public int upVer;
    public String desc;
    public String id;
    public String url;
    public String iconDay;
    public String iconNight;
    public String title;

    public OtherModuleEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28783, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * True only when needLogin is exactly "1"; null, "0", " 1" and "true" all give false.
     */
    public boolean jumpBeforeLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28783, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return "1".equals(needLogin);
    }

    @Override
    public boolean equals(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28783, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, object);
        }
        // Identity short-circuits first. The getClass check that follows means an instance of a
        // subclass never equals an instance of this class.
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final OtherModuleEntry entry = (OtherModuleEntry) object;
        // Compares upVer by value and the eight string fields through ObjectUtils.objectsEqual.
        // Every field must match for two entries to be equal.
        return upVer == entry.upVer && ObjectUtils.objectsEqual(needLogin, entry.needLogin) && ObjectUtils.objectsEqual(desc, entry.desc) && ObjectUtils.objectsEqual(supportShare, entry.supportShare) && ObjectUtils.objectsEqual(id, entry.id) && ObjectUtils.objectsEqual(url, entry.url) && ObjectUtils.objectsEqual(iconDay, entry.iconDay) && ObjectUtils.objectsEqual(iconNight, entry.iconNight) && ObjectUtils.objectsEqual(title, entry.title);
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28783, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Hashes the same nine fields that equals compares, so equal entries get equal hashes, as
        // hash-based collections of entries require.
        return ObjectUtils.hashValues(needLogin, supportShare, upVer, desc, id, url, iconDay, iconNight, title);
    }

    @NonNull
    public UserCenterEntry convertToUcEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28783, (short) 5);
        if (redirector != null) {
            return (UserCenterEntry) redirector.redirect((short) 5, this);
        }
        // Builds the entry from this item's id, the fixed value 1, the title and an empty fourth
        // argument. desc is copied to switchDesc instead of being passed to the constructor.
        UserCenterEntry entry = new UserCenterEntry(id, 1,
                title, "");
        entry.h5Url = this.url;
        entry.switchIconDay = this.iconDay;
        entry.switchIconNight = this.iconNight;
        entry.switchDesc = this.desc;
        entry.upVer = this.upVer;
        // supportShare and needLogin become ints with 0 as the fallback, so "1" gives 1 and a
        // missing or non-numeric value gives 0.
        entry.h5SupportShare = StringUtil.parseIntSafe(this.supportShare, 0);
        entry.h5NeedLogin = StringUtil.parseIntSafe(this.needLogin, 0);
        return entry;
    }
}
