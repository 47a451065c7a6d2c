/*
 * Event type with no fields, whose constructor only consults the patch redirector, so an instance
 * carries meaning solely through its class.
 */
package com.tencent.news.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 就是个完全的空壳，做为事件通信的底层数据
 * */

public class BareEvent {
    public BareEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34367, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
