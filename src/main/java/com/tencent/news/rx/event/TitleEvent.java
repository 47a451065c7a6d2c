/*
 * Event holding three strings and a valid flag. The constructor stores all three and marks the
 * event valid, while a redirected construction leaves valid false and the strings null. Each
 * getter asks the patch redirector first.
 */
package com.tencent.news.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TitleEvent {
    public String first;
    public String second;
    public String third;
    /**
     * Defaults to false and is set only on the constructor's local path.
     */
    public boolean valid;

    public TitleEvent(String first, String second, String third) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32820, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, first, second, third);
            return;
        }
        // Because valid is set only here, isValid tells a locally built event apart from one whose
        // construction went to the redirector.
        this.valid = true;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32820, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.first;
    }

    public String getSecond() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32820, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.third;
    }

    public String getThird() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32820, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.second;
    }

    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32820, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return this.valid;
    }
}
