/*
 * Supplies fixed video recording settings: a CamcorderProfile and a frame rate.
 */
package com.tencent.news.album.utils;

import android.media.CamcorderProfile;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * <ul>
 * <li>视频录制帮助类</li>
 * </ul>
 */
public class CamcorderHelper {

    public static CamcorderProfile getCamcorderProfile() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9753, (short) 4);
        if (redirector != null) {
            return (CamcorderProfile) redirector.redirect((short) 4);
        }
        // Uses the 720p profile when the device offers one and otherwise falls back to
        // QUALITY_HIGH; both calls refer to the first back-facing camera.
        return CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P) ?
                CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
                : CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
    }
    public static int getFrameRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9753, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3);
        }
        // Fixed at 30, independent of the frame rate in the chosen profile.
        return 30;
    }
}
