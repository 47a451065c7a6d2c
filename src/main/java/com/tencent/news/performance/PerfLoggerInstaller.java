/*
 * Installs the PerfLogger sink, which forwards each perf line to AppLogger as a warning under the
 * tag it receives. Call installLogger before logging, because PerfLogger drops lines while no sink
 * is set. The installer and the sink each check for a redirector first and hand the call to it
 * when one exists.
 */
package com.tencent.news.performance;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.AppLogger;

public class PerfLoggerInstaller {
    public static void installLogger() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29933, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            PerfLogger.setLogger(new PerfLogger.LogSink() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29932, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public void w(String perfTag, String msg) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29932, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, this, perfTag, msg);
                    } else {
                        AppLogger.getInstance().logWarn(perfTag, msg);
                    }
                }
            });
        }
    }
}
