/*
 * Describes how a live "up" element is shown, using a show flag string, a type string and a
 * LiveUpIcons set. isShowBubble turns the flag into a boolean by matching "1" exactly. getType
 * passes the stored type through StringUtil.nullToEmpty. getIcons creates and keeps an empty icon
 * set on first access, so callers can read icon fields without checking for null.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class LiveUpData implements Serializable {
    private static final long serialVersionUID = 8705011657311854763L;

    public LiveUpData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    private String show_up;
    private String type;
    private LiveUpIcons icons;

    public LiveUpIcons getIcons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 2);
        if (redirector != null) {
            return (LiveUpIcons) redirector.redirect((short) 2, (Object) this);
        }
        // The icons are created lazily and kept, so repeated calls return the same object. After
        // setIcons(null), the next call creates a new, empty one.
        if (icons == null) {
            icons = new LiveUpIcons();
        }
        return icons;
    }

    public void setIcons(LiveUpIcons icons) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) icons);
        } else {
            this.icons = icons;
        }
    }

    public String getShow_up() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return "";
    }

    public boolean isShowBubble() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue();
        }
        // Only the exact string "1" counts, so null, "", "0" and " 1" all give false. Calling
        // equals on the literal avoids a null check on show_up.
        return "1".equals(show_up);
    }

    public void setShow_up(String show_up) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) show_up);
        } else {
            this.show_up = show_up;
        }
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        return StringUtil.nullToEmpty(type);
    }

    public void setType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32466, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, (Object) type);
        } else {
            // Stored as given, including null; getType is the reader.
            this.type = type;
        }
    }
}
