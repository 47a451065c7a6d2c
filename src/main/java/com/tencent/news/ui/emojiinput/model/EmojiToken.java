/*
 * Holds one emoji occurrence found in text: its code, its label and its start and end offsets, all
 * public and set by the constructor unless the redirector under key 31591 takes the call.
 */
package com.tencent.news.ui.emojiinput.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EmojiToken {
    public String code;
    public int end;
    public String label;
    public int start;

    public EmojiToken(String code, int start, int end, String label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31591, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, code, start, end, label);
            return;
        }
        this.code = code;
        this.start = start;
        this.end = end;
        this.label = label;
    }
}
