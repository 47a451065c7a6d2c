/*
 * Builds the objects that set up and run downloading for a process. Two methods return a
 * ProcessInitializer and two return a ProcessDownloader, and each call creates a new instance.
 * Every method first asks PatchRedirectCenter for a redirector. If it gets one, it returns the
 * redirector's result cast to the interface instead of building the default. ProcessSelector
 * decides which of the four methods gets called.
 */
package com.tencent.qqlive.offlinedownloader.core.strategy;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.core.process.MainProcessInitializerImpl;
import com.tencent.qqlive.offlinedownloader.core.process.ProcessDownloader;
import com.tencent.qqlive.offlinedownloader.core.process.ProcessInitializer;
import com.tencent.qqlive.offlinedownloader.core.process.TDMainProcessDownloader;
import com.tencent.qqlive.offlinedownloader.core.process.TDOfflineProcessDownloader;
import com.tencent.qqlive.offlinedownloader.core.process.TDOfflineProcessInitializerImpl;

public class ProcessFactory {
    /**
     * Default result is MainProcessInitializerImpl. ProcessSelector.selectFallbackProcess picks it
     * when the config is enabled and the current pid differs from ConfigState.getMode().
     */
    public static ProcessInitializer createSecondaryProcess() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38179, (short) 3);
        if (iPatchRedirector != null) {
            return (ProcessInitializer) iPatchRedirector.redirect((short) 3);
        }
        return new MainProcessInitializerImpl();
    }

    /**
     * Default result is TDOfflineProcessInitializerImpl, the initializer chosen when the config is
     * disabled or the pid matches ConfigState.getMode().
     */
    public static ProcessInitializer createQuaternaryProcess() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38179, (short) 2);
        if (iPatchRedirector != null) {
            return (ProcessInitializer) iPatchRedirector.redirect((short) 2);
        }
        return new TDOfflineProcessInitializerImpl();
    }

    /**
     * Default result is TDMainProcessDownloader, the counterpart of createSecondaryProcess on the
     * downloader side.
     */
    public static ProcessDownloader createPrimaryProcess() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38179, (short) 5);
        if (iPatchRedirector != null) {
            return (ProcessDownloader) iPatchRedirector.redirect((short) 5);
        }
        return new TDMainProcessDownloader();
    }

    /**
     * Default result is TDOfflineProcessDownloader, the counterpart of createQuaternaryProcess on
     * the downloader side.
     */
    public static ProcessDownloader createTertiaryProcess() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38179, (short) 4);
        if (iPatchRedirector != null) {
            return (ProcessDownloader) iPatchRedirector.redirect((short) 4);
        }
        return new TDOfflineProcessDownloader();
    }
}
