/*
 * Matches when a seconds-based timestamp is younger than the number of seconds written after the
 * pattern.
 */
package com.tencent.news.utils.dateformat.matcher.keymatcher;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Matcher by newer than.
 */
public class NewerThanMatcher extends BaseKeyMatcher {
    public NewerThanMatcher(String str) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36917, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

    @Override // com.tencent.news.utils.dateformat.matcher.keymatcher.BaseKeyMatcher
    public boolean matches(String str, long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36917, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, str, Long.valueOf(timestamp)});
        }
        if (containsPattern(str)) {
            String stripPattern = stripPattern(str);
            try {
                // Age is the current time in whole seconds minus timestamp. With an age of 100 and
                // stripped text 3600, 100 < 3600 gives true, while an age equal to the limit gives
                // false. A non-numeric remainder throws inside the try and is dropped without
                // logging, ending in false.
                if ((System.currentTimeMillis() / 1000) - timestamp < Long.valueOf(stripPattern).longValue()) {
                    return true;
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }
}
