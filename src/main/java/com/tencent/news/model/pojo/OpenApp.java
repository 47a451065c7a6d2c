/*
 * Holds the server-provided promotion of an external app: texts for the open, download, subscribe
 * and unsubscribe states, an icon, video ids, and an Android-specific block in OpenAppAndroid.
 * Every method first asks PatchRedirectCenter for a redirector using the pair of numbers shown.
 * When one comes back, the method hands the call to it and skips its own body. Every string getter
 * except getVidType turns a null field into an empty string, so callers can test length without
 * null checks. getReportParam and isAvailable build on those getters, and getAndroid creates the
 * nested block on first use, so reading it can change state.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.Map;

public class OpenApp implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable across builds; changing it makes data
     * written earlier fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -1085048083127743213L;
    /**
     * May stay null until getAndroid fills it with an empty OpenAppAndroid; direct field readers
     * must still handle null.
     */
    public OpenAppAndroid android;
    public String appid;
    public String articleImage;
    public String articleTitle;
    public String dlBtnText;
    public String dlIntro;
    public String dlText;
    public String fconcern;
    public String icon;
    public String openBtnText;
    public String openIntro;
    public String openText;
    public String openVideoBtnText;
    public int picShowType;
    public String subBtnText;
    public String subOpenIntro;
    public String subOpenText;
    public String unSubBtnText;
    public String unSubOpenIntro;
    public String unSubOpenText;
    public String vid;
    public String vidType;

    public OpenApp() {
        // When a redirector exists it receives the new instance; either way, every field keeps
        // Java's default of null or 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns null when openApp is null or getAndroid yields null. Because the unredirected
     * getAndroid always creates a block, a null openApp is the ordinary way to reach the null
     * return.
     */
    @Nullable
    public static Map<String, String> getReportParam(OpenApp openApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 19);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 19, openApp);
        }
        if (openApp == null || openApp.getAndroid() == null) {
            return null;
        }
        // Chains package name, app name, minimum version and app id through StringMapBuilder. The
        // app id is added twice, under "appId" and "appID", so readers of either spelling find it.
        // The values come from getters that turn null into an empty string.
        return new StringMapBuilder().putIfKeyNotEmpty("packageName", openApp.getAndroid().getPackName()).putIfKeyNotEmpty("appName", openApp.getAndroid().getAppName()).putIfKeyNotEmpty("appVer", openApp.getAndroid().getMiniVer()).putIfKeyNotEmpty("appId", openApp.getAppid()).putIfKeyNotEmpty("appID", openApp.getAppid()).getMap();
    }

    /**
     * Lazily creates and stores an empty OpenAppAndroid, so the unredirected result is never null
     * and later calls return the same object.
     */
    public OpenAppAndroid getAndroid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 2);
        if (redirector != null) {
            return (OpenAppAndroid) redirector.redirect((short) 2, this);
        }
        if (this.android == null) {
            this.android = new OpenAppAndroid();
        }
        return this.android;
    }

    /**
     * Empty string when appid is null; this is the value getReportParam adds under both of its id
     * keys.
     */
    public String getAppid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.emptyIfNull(this.appid);
    }

    public String getDlBtnText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return StringUtil.emptyIfNull(this.dlBtnText);
    }

    public String getDlIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.emptyIfNull(this.dlIntro);
    }

    public String getDlText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.emptyIfNull(this.dlText);
    }

    public String getFconcern() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.emptyIfNull(this.fconcern);
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.emptyIfNull(this.icon);
    }

    public String getOpenBtnText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.emptyIfNull(this.openBtnText);
    }

    public String getOpenIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.emptyIfNull(this.openIntro);
    }

    public String getOpenText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.emptyIfNull(this.openText);
    }

    public String getOpenVideoBtnText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return StringUtil.emptyIfNull(this.openVideoBtnText);
    }

    public String getSubBtnText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return StringUtil.emptyIfNull(this.subBtnText);
    }

    public String getUnSubBtnText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.emptyIfNull(this.unSubBtnText);
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.emptyIfNull(this.vid);
    }

    /**
     * Unlike the other string getters, this returns the field unchanged, so callers must handle
     * null themselves.
     */
    public String getVidType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return this.vidType;
    }

    /**
     * True only when both the open text and the download text are non-empty, with a null field
     * counting as empty through the getters; for example, openText "Open" with dlText null gives
     * false.
     */
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return getOpenText().length() > 0 && getDlText().length() > 0;
    }

    /**
     * Stores the value as given, null included; getVid turns a null back into an empty string on
     * read.
     */
    public void setVid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
            return;
        }
        this.vid = str;
    }

    /**
     * Static, so the redirector receives the argument boxed inside an Object array instead of an
     * instance.
     */
    public static String getOpenAppReportState(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35776, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, new Object[]{Integer.valueOf(i)});
        }
        // The code 771 gives "open", and every other value, such as 0 or -1, gives "download".
        return i == 771 ? "open" : "download";
    }
}
