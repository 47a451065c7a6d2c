/*
 * Provides two static integer mappings for downloads. One converts an event number to another code
 * and rejects unknown values. The other turns a download type number into a readable label for
 * logs.
 */
package com.tencent.qqlive.offlinedownloader.datatransport;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DownloadUtils {
    /**
     * Maps 1 to 14, 2 to 13, 3 to 19 and 4 to 20. Any other value, such as 0 or 5, throws
     * IllegalArgumentException, so callers must pass only these four or catch the exception.
     */
    public static int toEventCode(int event) throws IllegalArgumentException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38194, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, new Object[]{Integer.valueOf(event)})).intValue();
        } else if (event == 1) {
            return 14;
        } else {
            if (event == 2) {
                return 13;
            }
            if (event == 3) {
                return 19;
            }
            if (event == 4) {
                return 20;
            }
            throw new IllegalArgumentException("event is invalid : " + event);
        }
    }

    /**
     * Only 1 and 3 have names. Any other value, e.g. 2, gives "unknown dlType:2", so this method
     * does not throw.
     */
    public static String describeDlType(int dlType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38194, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, new Object[]{Integer.valueOf(dlType)});
        } else if (dlType == 1) {
            return "mp4_vod";
        } else {
            if (dlType != 3) {
                return "unknown dlType:" + dlType;
            }
            return "hls_vod";
        }
    }
}
