/*
 * Decides from the times in a server LiveStatus whether a live program is upcoming, running or
 * over, then runs the matching action. dispatchLiveStatusDefault is the form without a
 * LiveProgram. dispatchLiveStatus can first update the program, then parses the start, end and
 * current times with parseToMillis and compares them. Each method hands the call to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.rose.utils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveProgram;
import com.tencent.news.model.pojo.LiveStatus;
import com.tencent.news.model.pojo.LiveTime;

import java.sql.Timestamp;

import rx.functions.Action0;

public class LiveTimeUtils {
    public static void dispatchLiveStatusDefault(LiveStatus liveStatus, Action0 action0, Action0 action02, Action0 action03) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6280, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, liveStatus, action0, action02, action03);
        } else {
            dispatchLiveStatus(null, liveStatus, action0, action02, action03);
        }
    }

    // Calls action0 before the live starts, action02 after it ended and action03 while it is running.
    public static void dispatchLiveStatus(@Nullable LiveProgram liveProgram, LiveStatus liveStatus, Action0 action0, Action0 action02, Action0 action03) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6280, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, liveProgram, liveStatus, action0, action02, action03);
            return;
        }
        // Only a ret code of "0" goes on. A null status or any other code runs no action and
        // leaves the program untouched.
        if (liveStatus == null || !"0".equals(liveStatus.getRetCode())) {
            return;
        }
        if (liveProgram != null) {
            liveProgram.updateTimeAndData(liveStatus);
        }
        LiveTime liveTime = liveStatus.getLiveInfo().getLiveTime();
        long parseToMillis = parseToMillis(liveTime.getTimeStart());
        long parseToMillis2 = parseToMillis(liveTime.getTimeEnd());
        long parseToMillis3 = parseToMillis(liveTime.getTimeCurr());
        // Both bounds are inclusive. For example, with start 10:00, end 11:00 and current 11:00,
        // action03 runs.
        if (parseToMillis3 >= parseToMillis && parseToMillis3 <= parseToMillis2) {
            if (action03 != null) {
                action03.call();
            }
        } else if (parseToMillis > parseToMillis3) {
            if (action0 != null) {
                action0.call();
            }
        } else if (action02 != null) {
            action02.call();
        }
    }

    /**
     * Timestamp.valueOf accepts only the form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
     * IllegalArgumentException for anything else. It reads the string in the JVM's default time
     * zone and returns epoch milliseconds.
     */
    public static Long parseToMillis(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6280, (short) 4);
        return iPatchRedirector != null ? (Long) iPatchRedirector.redirect((short) 4, str) : Long.valueOf(Timestamp.valueOf(str).getTime());
    }
}
