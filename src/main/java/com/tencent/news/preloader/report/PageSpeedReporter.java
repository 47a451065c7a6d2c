/*
 * Times how long a named page takes to open. recordPageStart keeps a start time per page name in a
 * shared static map. A later reportPageOpen for the same name sends the gap as an event and then
 * drops the entry. Each method hands its call to a redirector instead whenever PatchRedirectCenter
 * returns one.
 */
package com.tencent.news.preloader.report;

import android.os.SystemClock;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

import java.util.HashMap;
import java.util.Map;

public class PageSpeedReporter {
    public static Map<String, Long> pageStartTimes;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24523, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            pageStartTimes = new HashMap();
        }
    }

    public static void recordPageStart(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24523, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, str);
            return;
        }
        // A second call for the same name before a report overwrites the earlier start time.
        pageStartTimes.put(str, Long.valueOf(SystemClock.elapsedRealtime()));
    }

    public static void reportPageOpen(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24523, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, str);
            return;
        }
        // Without a prior recordPageStart, or after a report has already removed the entry,
        // nothing is sent.
        if (pageStartTimes.containsKey(str)) {
            // elapsedRealtime is monotonic, so wall-clock changes do not distort the gap: a start
            // of 10,000 and a current value of 10,850 give an open_time of 850.
            long elapsedRealtime = SystemClock.elapsedRealtime() - pageStartTimes.get(str).longValue();
            new BeaconEventBuilder("boss_detail_speed").put2("open_time", elapsedRealtime).put2("preload", ClientExpHelper.isPreRequestEnabled() ? "1" : "0").put2("page_name", str).report();
            pageStartTimes.remove(str);
        }
    }
}
