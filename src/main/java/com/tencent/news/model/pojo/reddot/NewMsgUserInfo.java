package com.tencent.news.model.pojo.reddot;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class NewMsgUserInfo implements Serializable {
    private static final long serialVersionUID = -3397840399787347749L;
    public String head;
    public String nick;
    public String userid;

    /**
     * When a redirector is registered it receives the arguments and the fields stay null unless it
     * sets them.
     */
    public NewMsgUserInfo(String userid, String nick, String head) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36643, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, userid, nick, head);
        } else {
            this.userid = userid;
            this.nick = nick;
            this.head = head;
        }
    }

    /**
     * Only the nick is printed, so two users with the same nick look alike in logs.
     */
    @Override // java.lang.Object
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36643, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.nick;
    }
}
