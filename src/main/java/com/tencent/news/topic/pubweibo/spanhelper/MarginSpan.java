/*
 * AbsoluteSizeSpan used as spacing. The no-argument constructor sizes the text to R.dimen.D0_7
 * read from the global application resources; the other constructor takes an explicit pixel size.
 * Both check a redirector after super, without returning early.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.text.style.AbsoluteSizeSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.R;
import com.tencent.news.utils.AppUtil;

public class MarginSpan extends AbsoluteSizeSpan {
    public MarginSpan() {
        // getDimension returns pixels as a float, and the cast truncates, for example 10.5 to 10.
        super((int) AppUtil.getGlobalApplication().getResources().getDimension(R.dimen.D0_7));
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19563, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public MarginSpan(int size) {
        super(size);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19563, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, size);
        }
    }
}
