/*
 * Bundle of presentation strings for a live "up" element: a background, an icon, a spark value
 * with its font colour, and an array of extra strings. Each getter and setter only reads or writes
 * its field after the redirector check. No value is defaulted, so any unset field comes back null.
 * LiveUpData.getIcons builds an empty instance of this class when its icons are missing, so every
 * field of that instance starts out null.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class LiveUpIcons implements Serializable {

    private static final long serialVersionUID = 6490970680647320300L;

    public LiveUpIcons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    private String bg;
    private String icon;
    private String spark;
    /**
     * Read and written through getSparkFontColor and setSparkFontColor, whose names differ from
     * the field name.
     */
    private String spark_font_color;
    /**
     * setExt stores the caller's array reference and getExt returns that same reference. Element
     * changes made through either side are therefore visible to the other.
     */
    private String[] ext;

    public String getBg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return bg;
    }

    public void setBg(String bg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) bg);
        } else {
            this.bg = bg;
        }
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return icon;
    }

    public void setIcon(String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) icon);
        } else {
            this.icon = icon;
        }
    }

    public String getSpark() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, (Object) this);
        }
        return spark;
    }

    public void setSpark(String spark) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) spark);
        } else {
            this.spark = spark;
        }
    }

    public String[] getExt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 8);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 8, (Object) this);
        }
        return ext;
    }

    public void setExt(String[] ext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) ext);
        } else {
            // Null is accepted here, and getExt then returns null rather than an empty array.
            this.ext = ext;
        }
    }

    public String getSparkFontColor() {
        // This getter uses redirect index 11 and its setter uses 10. Each method passes its own
        // index to both getRedirector and redirect, so the two numbers within one method must
        // match.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, (Object) this);
        }
        return spark_font_color;
    }

    public void setSparkFontColor(String spark_font_color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32467, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) spark_font_color);
        } else {
            this.spark_font_color = spark_font_color;
        }
    }
}
