/*
 * Event bundling a name, count, enabled flag and label, built by a five-argument constructor that
 * the four-argument one delegates to. Getters return the stored fields unless the patch redirector
 * answers first. When a redirector handles the five-argument construction, the fields stay at
 * their defaults (null, 0, false, null).
 */
package com.tencent.news.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ParamsEvent {
    public String name;
    public int count;
    public String label;
    public boolean enabled;

    public ParamsEvent(String name, int count, boolean enabled, String label) {
        // Delegation passes false for the extra boolean, and this constructor consults its own
        // redirector only after the fields are already set.
        this(name, count, enabled, false, label);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32819, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, name, Integer.valueOf(count), Boolean.valueOf(enabled), label);
        }
    }

    /**
     * The trigger argument is only forwarded to the redirector; the local body stores the other
     * four values, and no field keeps trigger.
     */
    public ParamsEvent(String name, int count, boolean enabled, boolean trigger, String label) {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32819, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, name, Integer.valueOf(count), Boolean.valueOf(enabled), Boolean.valueOf(trigger), label);
            return;
        }
        // Strings are stored by reference, so a null name or label stays null.
        this.name = name;
        this.count = count;
        this.enabled = enabled;
        this.label = label;
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32819, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return name;
    }

    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32819, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return count;
    }

    public String getLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32819, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return label;
    }

    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32819, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return enabled;
    }
}
