/*
 * Static lookup of the behavior list for a BehaviorHost.
 */
package com.tencent.news.list.framework.behavior;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public final class BehaviorListHelper {

    @Nullable
    public static List getBehaviors(BehaviorHost host){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30667, (short) 1);
        if (redirector != null) {
            return (List) redirector.redirect((short) 1, host);
        }
        // Without a redirector the result is always null, so callers must handle a missing list.
        return null;
    }
}
