/*
 * Holds one int count for GiftPanelController.queryGiftInfo. The field is public and starts at 0,
 * so callers may read it directly or through the getter.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GiftCount {
    public int count;

    public GiftCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33442, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A redirector's result is unboxed and must be non-null; otherwise the field is returned.
     */
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33442, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return count;
    }

    public void setCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33442, (short) 3);
        if (redirector != null) {
            // When redirected, the method returns before writing, so count keeps its old value
            // unless the redirector sets it.
            redirector.redirect((short) 3, this, count);
            return;
        }
        this.count = count;
    }
}
