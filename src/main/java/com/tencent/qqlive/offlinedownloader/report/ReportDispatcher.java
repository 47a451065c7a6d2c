/*
 * Forwards report Properties to a single, globally set ITDEventReporter. Calls to report before
 * setReporter, or after it was given null, are dropped.
 */
package com.tencent.qqlive.offlinedownloader.report;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.ITDEventReporter;

import java.util.Properties;

public class ReportDispatcher {
    /**
     * Marked volatile so a reporter set on one thread is visible to report calls on other threads.
     * It stays null until setReporter assigns it.
     */
    public static volatile ITDEventReporter reporter;

    public static void report(Properties properties) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38199, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, properties);
        } else if (properties != null) {
            // The field is read once into a local, so a concurrent setReporter(null) between the
            // null check and the call cannot cause a NullPointerException.
            ITDEventReporter current = reporter;
            if (current != null) {
                current.onEvent(properties);
            }
        }
    }

    public static void setReporter(ITDEventReporter eventReporter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38199, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, eventReporter);
        } else {
            // Passing null turns reporting off; report then becomes a no-op.
            reporter = eventReporter;
        }
    }
}
