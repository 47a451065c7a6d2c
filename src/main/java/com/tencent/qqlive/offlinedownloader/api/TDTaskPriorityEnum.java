/*
 * Names two task priority ints, 0 for normal and 20 for highest, each tagged with a TDEnumConfig
 * string; the class holds no state.
 */
package com.tencent.qqlive.offlinedownloader.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.annotation.TDEnumConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TDTaskPriorityEnum
{
    /**
     * This marker has no members and SOURCE retention, so it is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TDTaskPriority
    {
    }

    @TDEnumConfig("priority_normal")
    public static final int PRIORITY_NORMAL = 0;
    @TDEnumConfig("priority_highest")
    public static final int PRIORITY_HIGHEST = 20;

    public TDTaskPriorityEnum()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38120, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
        }
    }
}
