/*
 * Matches when a seconds-based timestamp is older than the number of seconds written after the
 * pattern, the mirror of NewerThanMatcher.
 */
package com.tencent.news.utils.dateformat.matcher.keymatcher;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Matcher by older than.
 */
public class OlderThanMatcher extends BaseKeyMatcher {
    public OlderThanMatcher(String str) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36916, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

    @Override // com.tencent.news.utils.dateformat.matcher.keymatcher.BaseKeyMatcher
    public boolean matches(String str, long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36916, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, str, Long.valueOf(timestamp)});
        }
        if (containsPattern(str)) {
            String stripPattern = stripPattern(str);
            try {
                // Uses a strict greater-than, so an age exactly equal to the limit is neither
                // older nor newer; with stripped text 3600, an age of 7200 matches. Unlike
                // NewerThanMatcher, a parse failure is reported through logError before returning
                // false.
                if ((System.currentTimeMillis() / 1000) - timestamp > Long.valueOf(stripPattern).longValue()) {
                    return true;
                }
            } catch (Throwable e) {
                logError(e);
            }
        }
        return false;
    }
}
