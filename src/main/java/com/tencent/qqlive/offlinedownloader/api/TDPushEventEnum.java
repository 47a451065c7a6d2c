/*
 * Defines int codes 1 to 4 for app foreground, app background, screen on and screen off events,
 * each tagged with a TDEnumConfig name string.
 */
package com.tencent.qqlive.offlinedownloader.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.annotation.TDEnumConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TDPushEventEnum
{
    /**
     * SOURCE retention means this member-less marker is discarded after compilation and cannot be
     * seen by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TDPushEventId
    {
    }

    @TDEnumConfig("EVENT_APP_TO_FOREGROUND")
    public static final int EVENT_APP_TO_FOREGROUND = 1;
    @TDEnumConfig("EVENT_APP_TO_BACKGROUND")
    public static final int EVENT_APP_TO_BACKGROUND = 2;
    @TDEnumConfig("EVENT_SCREEN_ON")
    public static final int EVENT_SCREEN_ON = 3;
    @TDEnumConfig("EVENT_SCREEN_OFF")
    public static final int EVENT_SCREEN_OFF = 4;

    /**
     * There are no fields, so the redirect check is the constructor's only work.
     */
    public TDPushEventEnum()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38115, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
        }
    }
}
