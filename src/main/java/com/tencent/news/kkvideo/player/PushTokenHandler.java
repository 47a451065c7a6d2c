/*
 * Answers whether a PlayerController may play: a registered PatchRedirectCenter redirector
 * decides, and without one the answer is always true.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PushTokenHandler {

    public static boolean canPlay(PlayerController playerController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29219, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, playerController);
        }
        return true;
    }
}
