/*
 * Holds the user center operation slots: H5 activity, float layer, wallet, header background and
 * an ad list. It implements UCDataProvider, so it can be read the same way as UCPageData. Getters
 * turn absent parts into strings: a null h5 or null url gives "", and a null header gives "" for
 * the day image. isCache is a plain flag read and written through Cacheable. Every method yields
 * to a PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.ui.my.bean;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心运营位数据
 */
public class UCEntryData implements Serializable, UCDataProvider {
    private static final long serialVersionUID = -6541032492757340985L;
    public boolean isCache;
    public H5Module h5;
    public OtherModuleEntry floatLayer;
    public CapitalModuleEntry wallet;
    public UCHeaderData header;
    public List<OtherModuleEntry> adList;

    public UCEntryData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28785, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 返回浮层运营位入口
     */
    @Override
    public OtherModuleEntry getFloatLayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28785, (short) 3);
        if (redirector != null) {
            return (OtherModuleEntry) redirector.redirect((short) 3, this);
        }
        return floatLayer;
    }

    /**
     * 返回h5活动入口参数（为空代表不存在）
     */
    @Override
    @NonNull
    public String getH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28785, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Both a missing module and a module whose url is null give "", so the @NonNull contract
        // holds on this path.
        return null == h5 ? "" : StringUtil.nullToEmpty(h5.url);
    }

    /**
     * 个人中心头部背景图 day
     */
    public String getHeaderBgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28785, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // With a header present, the day icon comes from UCHeaderData.getIconDay, which maps null
        // to "".
        return null == header ? "" : header.getIconDay();
    }

    /**
     * 个人中心头部背景图 night
     */
    public String getHeaderBgNightUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28785, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // With no header this calls getHeaderBgUrl, which also returns "" for a null header, so
        // the result is "". With a header, its night icon is used even when empty, with no
        // fallback to the day image.
        return null == header ? getHeaderBgUrl() : header.getIconNight();
    }

    @Override
    public boolean isCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28785, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return isCache;
    }

    @Override
    public void setCache(boolean isCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28785, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isCache);
            // This return stops the local field write from also running after the redirector has
            // handled the call.
            return;
        }
        this.isCache = isCache;
    }
}
