/*
 * Holds an update-check response: four string fields plus a nested Version whose versionName
 * decides isFullVersion. Every method, including both constructors, first asks PatchRedirectCenter
 * for a redirector keyed by the two numbers it passes. When one is returned, the call is handed to
 * it and its result is cast back; otherwise the local body runs. String getters pass the stored
 * value through a StringUtil helper instead of returning the field directly, while setters store
 * the argument exactly as given.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RdmUpdateInfo implements Serializable {
    private static final long serialVersionUID = -3461345938719211311L;

    private String ret;
    private String canUpdated;
    private String url;
    private String createTime;
    /**
     * data has no getter or setter in this class; only isFullVersion reads it, and it may be null,
     * which that method treats as not full.
     */
    private Version data;

    /**
     * Version's constructor looks up its redirector under its own first number (35824), separate
     * from the one the outer class's methods use (35825).
     */
    public static class Version implements Serializable {
        public String versionName;
        public Version() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35824, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

    }

    public String getCanUpdated() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 4);
        if (redirector != null) {
            // The redirector's result is cast to String, so it must return a String or null,
            // otherwise a ClassCastException is thrown here.
            return (String) redirector.redirect((short) 4, this);
        }
        return canUpdated;
    }

    public String getCreateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Unlike the other getters this passes the raw value through trimNullToEmpty rather than
        // nullToEmpty, so null handling follows that helper.
        return StringUtil.trimNullToEmpty(createTime);
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(ret);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(url);
    }

    /**
     * 版本名以 "0" 结尾即视为完整版本
     */
    public boolean isFullVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 10);
        if (redirector != null) {
            // The redirector must return a non-null Boolean, because the cast result is unboxed to
            // a primitive boolean.
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Copying the field into a local reads it once, so the null check and the versionName read
        // see the same object. Examples: versionName "8.1.10" gives true, "8.1.11" gives false,
        // and a null data or null versionName gives false.
        Version data = this.data;
        if (data == null) {
            return false;
        }
        String versionName = data.versionName;
        return versionName != null && versionName.endsWith("0");
    }

    public void setCanUpdated(String canUpdated) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 5);
        if (redirector != null) {
            // When redirected, the field is not written here; the assignment only happens in the
            // else branch.
            redirector.redirect((short) 5, this, canUpdated);
        } else {
            this.canUpdated = canUpdated;
        }
    }

    public void setCreateTime(String createTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, createTime);
        } else {
            this.createTime = createTime;
        }
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
        } else {
            this.ret = ret;
        }
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, url);
        } else {
            this.url = url;
        }
    }

    /**
     * No field is initialized here, so every field starts null.
     */
    public RdmUpdateInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35825, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
