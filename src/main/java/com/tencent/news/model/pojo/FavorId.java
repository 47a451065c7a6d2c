/*
 * Holds a record's id, id type and time as raw strings, with getters that replace missing values
 * by defaults. Identity rests on the id alone, because equals and hashCode both go through getId.
 * As a result, an instance built from a bare id by the one-argument constructor matches one that
 * also carries a type and time, whether in sets or as a map key. Each method first consults
 * PatchRedirectCenter (class id 35635) and uses a returned redirector in place of its body.
 */
package com.tencent.news.model.pojo;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class FavorId implements Serializable {
    private static final long serialVersionUID = -7939572285545478058L;
    private String id_type;
    private String time;
    private String id;

    public FavorId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public FavorId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
            return;
        }
        // Only id is set here, and id_type and time stay null, so getId_type and getTime return
        // their fallbacks.
        this.id = str;
    }

    /**
     * Equality compares only id, with a null id on either object treated as an empty string.
     * The comparison calls this.id.equals nowhere, so a null id here never throws. hashCode is
     * derived from the same id, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, obj);
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof FavorId) {
            return ((FavorId) obj).getId().equals(getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return getId().hashCode();
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.id);
    }

    public int getId_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // id_type is kept as a string and converted on each call, with 0 as the default passed to
        // parseIntOrDefault.
        return StringUtil.parseIntOrDefault(this.id_type, 0);
    }

    public String getTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.zeroIfEmpty(this.time);
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35635, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // Serializes the raw fields rather than the getters' defaults, and Gson leaves null fields
        // out by default. So an instance built from an id alone prints only id.
        return new Gson().toJson(this);
    }
}
