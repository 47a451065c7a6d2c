/*
 * Holds one serializable row of an account-binding list: two display strings and an int icon id,
 * with a getter and setter for each. As in the other model classes, every constructor and accessor
 * first looks up a redirector by class id and method index. If one is present, the call is
 * delegated to it and its result is returned instead of touching the fields.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AccountBindingItemData implements Serializable {
    /**
     * Leaves both names null and iconId at 0; callers fill them through the setters.
     */
    public AccountBindingItemData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    public AccountBindingItemData(String leftName, String rightName, int iconId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 2);
        if (redirector != null) {
            // The int is boxed, and all arguments are passed in one array in parameter order, with
            // this first.
            redirector.redirect((short) 2, new Object[] { this, leftName, rightName, Integer.valueOf(iconId) });
            return;
        }
        this.leftName = leftName;
        this.rightName = rightName;
        this.iconId = iconId;
    }
    public String getLeftName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return leftName;
    }
    public void setLeftName(String leftName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, leftName);
            return;
        }
        this.leftName = leftName;
    }
    public String getRightName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return rightName;
    }
    public void setRightName(String rightName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, rightName);
            return;
        }
        this.rightName = rightName;
    }
    public int getIconId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 7);
        if (redirector != null) {
            // The redirector's result is cast and unboxed to int, so it has to be a non-null
            // Integer.
            return (Integer) redirector.redirect((short) 7, this);
        }
        return iconId;
    }
    public void setIconId(int iconId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34499, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, iconId);
            return;
        }
        this.iconId = iconId;
    }
    /**
     * Fixes the serialized form's version; changing it makes previously serialized instances fail
     * to load.
     */
    private static final long serialVersionUID = 72697844678910621L;
    private String leftName;
    private String rightName;
    private int iconId;
}
