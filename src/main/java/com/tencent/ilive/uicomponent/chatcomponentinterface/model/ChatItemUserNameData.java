package com.tencent.ilive.uicomponent.chatcomponentinterface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Public mutable fields. The constructor leaves senderAvatar and senderName null until a caller
 * assigns them.
 */
public class ChatItemUserNameData {
    public int count;
    public long giftId;
    public String senderAvatar;
    public String senderName;
    public String text;

    public ChatItemUserNameData(long giftId, String text, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33158, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Long.valueOf(giftId), text, Integer.valueOf(count)});
            return;
        }
        this.giftId = giftId;
        this.text = text;
        this.count = count;
    }
}
