package com.tencent.ilive.uicomponent.chatcomponentinterface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * A chat message's sender. Public mutable fields. The constructor leaves headUrl and nickname null
 * until a caller assigns them.
 */
public class ChatItemUserNameData {
    public int clientType;
    public long userId;
    public String headUrl;
    public String nickname;
    public String suid;

    public ChatItemUserNameData(long userId, String suid, int clientType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33158, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Long.valueOf(userId), suid, Integer.valueOf(clientType)});
            return;
        }
        this.userId = userId;
        this.suid = suid;
        this.clientType = clientType;
    }

    /**
     * The sender's live uid, the id that userId holds.
     */
    public long getLiveUid() {
        return userId;
    }
}
