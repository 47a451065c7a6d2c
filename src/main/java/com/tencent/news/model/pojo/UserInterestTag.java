/*
 * Pairs a tag id with a tag name, with identity decided by tagid alone, so tags with the same id
 * but different names are equal. The getters map null fields to empty text through StringUtil.
 * Every method defers to a redirector under class number 35895 when one exists.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class UserInterestTag implements Serializable {
    private static final long serialVersionUID = 1691786613089766036L;
    public String tagid;
    public String tagname;

    /**
     * hashCode is derived from the same tagid field, so hash-based collections group tags that
     * compare equal here.
     */
    @Override
    public boolean equals(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35895, (short) 5);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 5, this, obj);
        }
        if (obj == null) {
            return false;
        }
        // instanceof admits subclasses, so a subclass instance with the same tagid also compares
        // equal.
        if (!(obj instanceof UserInterestTag)) {
            return false;
        }
        // Both sides read the raw field.
        String tagid = ((UserInterestTag) obj).tagid;
        // Two tags whose tagid is null are equal.
        if (this.tagid == null && tagid == null) {
            return true;
        }
        String ownTagid = this.tagid;
        // Reached only when at least one side is non-null; if this side's id is null and the
        // other's is not, the check fails and the result is false.
        if (ownTagid != null && ownTagid.equals(tagid)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35895, (short) 6);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 6, this);
        }
        // A null tagid hashes to 0, consistent with equals treating two null ids as equal.
        return this.tagid == null ? 0 : this.tagid.hashCode();
    }

    /**
     * Returns "" for a null tagid, whereas equals and hashCode see the raw null; a tag with a null
     * id and one with "" therefore compare unequal although both getters return "".
     */
    public String getTagid() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35895, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, this) : StringUtil.nullToEmpty(this.tagid);
    }

    public String getTagname() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35895, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, this) : StringUtil.nullToEmpty(this.tagname);
    }

    public UserInterestTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35895, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public UserInterestTag(String tagid, String tagname) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35895, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, tagid, tagname);
            return;
        }
        this.tagid = tagid;
        this.tagname = tagname;
    }
}
