/*
 * Wraps a live-room message made of a ret string, an info string, race info and a content object,
 * with accessors only for content and ret. Both accessors first defer to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseLiveMsg implements Serializable, IRoseMsgBase {
    private static final long serialVersionUID = -7718889919804329909L;
    private RoseLiveRoomContent content;
    private String info;
    private RoseRaceInfo raceInfo;
    private String ret;

    public RoseLiveMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32432, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public RoseLiveRoomContent getContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32432, (short) 3);
        if (redirector != null) {
            return (RoseLiveRoomContent) redirector.redirect((short) 3, this);
        }
        // A missing content object is replaced by a new empty RoseLiveRoomContent stored on this
        // message, so callers can chain getContent().getLive_room() without a null check.
        if (this.content == null) {
            this.content = new RoseLiveRoomContent();
        }
        return this.content;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32432, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.zeroIfEmpty(this.ret);
    }
}
