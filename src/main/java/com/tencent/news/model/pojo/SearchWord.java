/*
 * Mutable bean for a search word entry with an id, a name, a height and a full-screen flag kept as
 * text. Every constructor, getter and setter first asks PatchRedirectCenter for a redirector under
 * this class's number and its own method number. A non-null redirector takes the whole call, and
 * the local body is skipped.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SearchWord implements Serializable {
    private int height;
    private String id;
    private String isFullScreen;
    private String name;

    public SearchWord() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        // Defaults are set only on the non-redirected path: height 318 and isFullScreen the string
        // "false". When a redirector handles construction, the method returns first and the fields
        // keep Java defaults of 0 and null.
        this.height = 318;
        this.isFullScreen = "false";
    }

    public int getHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 6);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 6, this)).intValue() : this.height;
    }

    public String getId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : this.id;
    }

    /**
     * The flag is a String, not a boolean, so callers compare text such as "false"; a null passed
     * to setIsFullScreen is returned as null.
     */
    public String getIsFullScreen() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 8);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 8, this) : this.isFullScreen;
    }

    public String getName() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, this) : this.name;
    }

    /**
     * Stores the value as given with no range check, so zero or negative heights are kept.
     */
    public void setHeight(int height) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, height);
        } else {
            this.height = height;
        }
    }

    public void setId(String id) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, id);
        } else {
            this.id = id;
        }
    }

    public void setIsFullScreen(String isFullScreen) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, isFullScreen);
        } else {
            this.isFullScreen = isFullScreen;
        }
    }

    public void setName(String name) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35851, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, name);
        } else {
            this.name = name;
        }
    }
}
