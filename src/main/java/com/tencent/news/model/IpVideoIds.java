/*
 * A serializable holder for a name, an array of ids, an index string and two season poster
 * strings. The fields are public and are also reachable through getters, and setters exist for
 * every field except index. Each accessor first consults a patch redirector for its own slot and
 * reads or stores the field only when none is registered.
 */
package com.tencent.news.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class IpVideoIds implements Serializable {
    /**
     * A fixed serialization id keeps serialized instances readable across compatible changes to
     * the fields.
     */
    private static final long serialVersionUID = 4271987723542815215L;
    /**
     * Null until assigned; nothing in this class creates the array.
     */
    public String[] ids;
    public String index;
    public String name;
    public String seasonPosterHZ;
    public String seasonPosterVT;

    public IpVideoIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String[] getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 3);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 3, this);
        }
        // Returns the stored array itself, so changes made through it show up in this object.
        return this.ids;
    }

    public String getIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // index has no setter and is assigned only through the public field.
        return this.index;
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.name;
    }

    public String getSeasonPosterHZ() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return this.seasonPosterHZ;
    }

    public String getSeasonPosterVT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.seasonPosterVT;
    }

    public void setIds(String[] ids) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ids);
            return;
        }
        // Keeps the caller's array reference without copying, so later changes by the caller are
        // visible here.
        this.ids = ids;
    }

    public void setName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, name);
            return;
        }
        this.name = name;
    }

    public void setSeasonPosterHZ(String seasonPosterHZ) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, seasonPosterHZ);
            return;
        }
        this.seasonPosterHZ = seasonPosterHZ;
    }

    public void setSeasonPosterVT(String seasonPosterVT) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35548, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, seasonPosterVT);
            return;
        }
        this.seasonPosterVT = seasonPosterVT;
    }
}
