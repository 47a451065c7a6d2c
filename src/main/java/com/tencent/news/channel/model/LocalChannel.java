/*
 * Models a city channel on top of AbstractChannel, keeping its selected and province flags as
 * "1"/"0" strings plus a group string. Every method first asks PatchRedirectCenter for a
 * redirector under its own index; when one is returned, the call is handed to it and the body is
 * skipped. The boolean getters and setters convert between those strings and booleans, and equals
 * compares all three fields after the superclass check passes.
 */
package com.tencent.news.channel.model;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 地市频道
 */
public class LocalChannel extends AbstractChannel {

    private static final long serialVersionUID = 7880506089309596661L;
    /**
     * 地市是否被选中
     */
    private String selected;
    /**
     * 是否是省级
     */
    private String isProvince;
    /**
     * Compared in equals as plain text, so null and a set string differ while two nulls match.
     */
    private String group;

    public LocalChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, obj);
        }
        // The superclass check runs first, and the instanceof test guards the cast below.
        boolean isEqual = super.equals(obj) && obj instanceof LocalChannel;

        if (isEqual) {
            LocalChannel channel = (LocalChannel) obj;
            // group, province flag and selection state are all compared, so two cities that differ
            // only in selection state are not equal.
            isEqual = TextUtils.equals(channel.group, group)
                    && TextUtils.equals(channel.isProvince, isProvince)
                    && TextUtils.equals(channel.selected, selected);
        }
        return isEqual;
    }

    @Override
    public boolean isLocalChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Always true for this type, whatever its field values are.
        return true;
    }

    public boolean isSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Only the exact string "1" counts as selected; null, "0" or any other value reads as
        // false.
        return "1".equals(selected);
    }

    public void setSelected(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, selected);
            return;
        }
        // Stored as "1" or "0" so isSelected round-trips: setSelected(true) followed by
        // isSelected() gives true.
        this.selected = selected ? "1" : "0";
    }

    public boolean isProvince() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Same rule as isSelected: only "1" is true, and an unset flag reads as false.
        return "1".equals(isProvince);
    }

    public void setProvince(boolean isProvince) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, isProvince);
            return;
        }
        // Writes "1" or "0", never null, so after this call equals compares a set value.
        this.isProvince = isProvince ? "1" : "0";
    }

    public String getGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return group;
    }

    public void setGroup(String group) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32681, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, group);
            return;
        }
        this.group = group;
    }
}
