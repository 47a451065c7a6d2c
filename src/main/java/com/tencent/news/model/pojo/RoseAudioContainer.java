/*
 * Wraps a list of RoseAudio with a return code, a message and a head image URL. The string getters
 * pass their fields through StringUtil.emptyIfNull, and the list getter creates the list on first
 * read. When PatchRedirectCenter returns a redirector for class id 32405, the redirector answers
 * each call instead.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoseAudioContainer implements Serializable {
    private static final long serialVersionUID = 3405825571022105896L;
    public String head_img;
    /**
     * Public, so it can be set to null directly; getInfo replaces null with a new list on the next
     * read.
     */
    public List<RoseAudio> info;
    /**
     * Has no getter here and is read only as the raw public field.
     */
    public String msg;
    public String ret;

    public RoseAudioContainer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32405, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public String getHead_img() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32405, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, (Object) this) : StringUtil.emptyIfNull(this.head_img);
    }

    public List<RoseAudio> getInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32405, (short) 3);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        // The created list is stored, so later reads and any additions by the caller share it.
        if (this.info == null) {
            this.info = new ArrayList();
        }
        return this.info;
    }

    public String getRet() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32405, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, (Object) this) : StringUtil.emptyIfNull(this.ret);
    }
}
