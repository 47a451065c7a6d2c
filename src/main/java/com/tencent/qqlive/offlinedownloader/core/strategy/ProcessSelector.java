/*
 * Chooses the downloader and initializer this process uses, based on ConfigState. Both selectors
 * apply the same rule, so they return matching variants as long as ConfigState does not change
 * between the calls. A disabled config, or a pid equal to ConfigState.getMode(), yields the
 * TDOffline variants; any other case yields the main-process ones.
 */
package com.tencent.qqlive.offlinedownloader.core.strategy;

import android.os.Process;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.config.ConfigState;
import com.tencent.qqlive.offlinedownloader.core.process.ProcessDownloader;
import com.tencent.qqlive.offlinedownloader.core.process.ProcessInitializer;

public class ProcessSelector {
    public static ProcessDownloader selectProcess() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38180, (short) 3);
        if (iPatchRedirector != null) {
            return (ProcessDownloader) iPatchRedirector.redirect((short) 3);
        }
        // With the config disabled, the pid is never compared and the offline downloader is
        // returned.
        if (!ConfigState.isEnabled()) {
            return ProcessFactory.createTertiaryProcess();
        }
        // The pid comes from android.os.Process.myPid(). For example, if getMode() returns 1234
        // and this process is 1234, the TDOfflineProcessDownloader is built.
        if (Process.myPid() == ConfigState.getMode()) {
            return ProcessFactory.createTertiaryProcess();
        }
        return ProcessFactory.createPrimaryProcess();
    }

    /**
     * Same decision as selectProcess, but it returns the initializer side of the pair.
     */
    public static ProcessInitializer selectFallbackProcess() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38180, (short) 2);
        if (iPatchRedirector != null) {
            return (ProcessInitializer) iPatchRedirector.redirect((short) 2);
        }
        if (!ConfigState.isEnabled()) {
            return ProcessFactory.createQuaternaryProcess();
        }
        if (Process.myPid() == ConfigState.getMode()) {
            return ProcessFactory.createQuaternaryProcess();
        }
        return ProcessFactory.createSecondaryProcess();
    }
}
