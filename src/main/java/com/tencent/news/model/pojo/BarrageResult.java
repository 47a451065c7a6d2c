/*
 * Holds a barrage response: a return code, a BarrageCommentList, a default text, an update
 * interval and an int forbid flag that isForbidBarrage turns into a boolean.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class BarrageResult implements Serializable {
    private static final long serialVersionUID = -6844712639280938746L;
    public BarrageCommentList comments;
    public String default_barrage;
    public int forbid_barrage;
    public int ret;
    public int update_interval;

    public BarrageResult() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32390, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Only the exact value 1 counts as forbidden, so 0, 2 or -1 all give false unless a redirector
     * supplies the answer.
     */
    public boolean isForbidBarrage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32390, (short) 2);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this)).booleanValue() : this.forbid_barrage == 1;
    }
}
