/*
 * Serializable picture-group record whose getters never return null on the unpatched path. The
 * string getters map null to an empty string, and the two Image getters create and store a new
 * Image on first access. The constructor sets disableDeclare and forbidCommentUpDown to 1 unless
 * the patch redirector takes over. Every getter likewise hands the call to a redirector when one
 * is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class GroupPic implements Serializable {
    public String chlid;
    public String cid;
    public String desc;
    public String disableDeclare;
    public int forbidCommentUpDown;
    public String id;
    public String link;
    public Image pic;
    public Image smallPic;
    public String title;
    public int totalnum;

    public GroupPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults apply only on this path; if the constructor is redirected, disableDeclare
        // stays null and forbidCommentUpDown stays 0.
        this.disableDeclare = "1";
        this.forbidCommentUpDown = 1;
    }

    public String getChlid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // nullToEmpty keeps callers from seeing null; for example, an absent chlid comes back as
        // an empty string.
        return StringUtil.nullToEmpty(this.chlid);
    }

    public String getCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.cid);
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.desc);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.id);
    }

    public String getLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.link);
    }

    public Image getPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 7);
        if (redirector != null) {
            return (Image) redirector.redirect((short) 7, this);
        }
        // Lazily creates the picture, so this getter changes the object: the first call on a null
        // pic stores a new Image, and later calls return that same instance.
        if (this.pic == null) {
            this.pic = new Image();
        }
        return this.pic;
    }

    public Image getSmallPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 8);
        if (redirector != null) {
            return (Image) redirector.redirect((short) 8, this);
        }
        // Same lazy pattern as getPic; once read through this getter, smallPic is non-null from
        // then on.
        if (this.smallPic == null) {
            this.smallPic = new Image();
        }
        return this.smallPic;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(this.title);
    }

    public int getTotalnum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35651, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Returned as is, and 0 when never set; unlike the string getters there is no fallback
        // value.
        return this.totalnum;
    }
}
