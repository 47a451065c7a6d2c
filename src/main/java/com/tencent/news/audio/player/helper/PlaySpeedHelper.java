/*
 * Picks the TTS speed scale for a voice type from remote configuration values.
 */
package com.tencent.news.audio.player.helper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class PlaySpeedHelper {

    public static float getPlaySpeed(String ttsType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30304, (short) 2);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 2, ttsType);
        }
        // Only the exact, case-sensitive string talkmale gets its own scale; null or any other
        // type falls back to the general TTS speed scale.
        if ("talkmale".equals(ttsType)) {
            return RemoteValueConfig.getTtsTalkMaleSpeedScale();
        }

        return RemoteValueConfig.getTtsSpeedScale();
    }

}
