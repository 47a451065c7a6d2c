/*
 * Holds a serializable action-bar style record: a style string, a list of button strings, an id
 * and a layout mode. Every method first asks PatchRedirectCenter for a redirector under the class
 * number and its own method index; when one is returned, the call is handed to it and the local
 * body is skipped.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class ActionBarStyleConfig implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class.
     */
    private static final long serialVersionUID = 5347119670176431596L;

    private String barStyle;
    private List<String> buttonList;
    private String id;
    public int layoutMode;

    public ActionBarStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32632, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Skipped when redirected, but an int field already starts at 0, so layoutMode is 0 either
        // way.
        this.layoutMode = 0;
    }

    public void setBarStyle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32632, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        this.barStyle = str;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32632, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.id;
    }

    public String getBarStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32632, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.barStyle;
    }

    public List<String> getButtonList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32632, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        return this.buttonList;
    }
}
