/*
 * Sends Beacon events for three moments of the reboot tip: shown, OK tapped and closed. Each event
 * carries reboot_times, the current dead count from WebViewDeadDetector, and reboot_id, the
 * article id passed in.
 */
package com.tencent.news.module.webdetails.toolbar.reboottips;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebViewDeadDetector;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

public class RebootReport {
    public static void reportClose(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14876, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, str);
        } else {
            // Close event, built the same way as the show event.
            new BeaconEventBuilder("boss_detail_page_reboot_close_btn_click_event").put2("reboot_times", WebViewDeadDetector.getDeadCount()).put2("reboot_id", str).report();
        }
    }

    public static void reportOk(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14876, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, str);
        } else {
            // The OK event is the only one of the three that calls setEnabled(true) before
            // reporting.
            new BeaconEventBuilder("boss_detail_page_reboot_ok_btn_click_event").setEnabled(true).put2("reboot_times", WebViewDeadDetector.getDeadCount()).put2("reboot_id", str).report();
        }
    }

    public static void reportShow(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14876, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, str);
        } else {
            // Called from showViewTips after the tip is built, so it fires once per real display,
            // not once per delayed show request.
            new BeaconEventBuilder("boss_detail_page_reboot_tip_show_event").put2("reboot_times", WebViewDeadDetector.getDeadCount()).put2("reboot_id", str).report();
        }
    }
}
