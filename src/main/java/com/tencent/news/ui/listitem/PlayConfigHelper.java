/*
 * Gives the play filter condition for a video play callback. Without a redirector it returns null
 * and never asks the callback's own playConfig(), so callers must handle null.
 */
package com.tencent.news.ui.listitem;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PlayConfigHelper {
    @Nullable
    public static FilterCondition getPlayConfig(VideoPlayCallback videoPlayCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30436, (short) 1);
        if (iPatchRedirector != null) {
            return (FilterCondition) iPatchRedirector.redirect((short) 1, videoPlayCallback);
        }
        return null;
    }
}
