/*
 * Page-level user center data: wallet, an H5 entry, a float layer, a list of function buttons with
 * a title, and the header, plus the cache flag from UCDataProvider. verify accepts the page only
 * when it has at least one function button and an H5 entry with a non-empty url. Unlike in
 * UCEntryData, the header background getters here return "" whatever the header holds, and h5 is a
 * full OtherModuleEntry. Each method first hands off to a PatchRedirectCenter redirector if one is
 * registered.
 */
package com.tencent.news.ui.my.bean;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public class UCPageData extends TNBaseModel implements UCDataProvider {
    private static final long serialVersionUID = -7034295201909115426L;

    /**
     * Title used by getFunctionTitle when functionTitle is null or empty.
     */
    public static final String DEFAULT_FUNCTION_TITLE = "常用功能";
    public CapitalModuleEntry wallet;
    public OtherModuleEntry h5;
    public OtherModuleEntry floatLayer;

    public List<OtherModuleEntry> function;

    public UCHeaderData header;

    public boolean isCache;

    public String functionTitle;

    public UCPageData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public OtherModuleEntry getFloatLayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 5);
        if (redirector != null) {
            return (OtherModuleEntry) redirector.redirect((short) 5, this);
        }
        return floatLayer;
    }

    @NonNull
    public String getFunctionTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // A blank server title still yields the default, so the result is never empty.
        return StringUtil.isEmpty(functionTitle)? DEFAULT_FUNCTION_TITLE : functionTitle;
    }

    @Override
    @NonNull
    public String getH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // A null h5 and a null url both give "".
        return null == h5 ? "" : StringUtil.nullToEmpty(h5.url);
    }

    /**
     * 个人中心头部背景图 day
     */
    public String getHeaderBgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // The header field is not consulted, so this returns "" unless a redirector answers.
        return "";
    }

    /**
     * 个人中心头部背景图 night
     */
    public String getHeaderBgNightUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Same as the day getter: "" regardless of header.
        return "";
    }

    @Override
    public boolean isCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return isCache;
    }

    @Override
    public void setCache(boolean isCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isCache);
            return;
        }
        this.isCache = isCache;
    }

    public boolean verify() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // Short-circuits, so verifyH5 runs only when function buttons exist. For example, two
        // buttons with an h5.url of "" gives false.
        return verifyFuncButtons() && verifyH5();
    }

    public boolean verifyFuncButtons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Fails for a null list as well as an empty one.
        return !CollectionUtils.isEmpty(function);
    }

    public boolean verifyH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28787, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // A null h5, a null url and an empty url all fail this check.
        return h5 != null && !StringUtil.isEmpty(h5.url);
    }
}
