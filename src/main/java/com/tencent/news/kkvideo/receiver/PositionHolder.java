/*
 * Wraps one mutable int position in an object so it can be handed around and updated through a
 * shared reference; when a redirector handles the constructor, the field keeps its default 0.
 */
package com.tencent.news.kkvideo.receiver;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PositionHolder {
    public int position;

    public PositionHolder(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29245, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(position));
            return;
        }
        this.position = position;
    }
}
