/*
 * Sets the remoteSource field of an OverlayDataRepo to the given OverlayWidgetsFetcher. The
 * annotation names the exact field this method writes.
 */
package com.tencent.news.ui.overlay;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class OverlayDataRepoInjector {
    @InjectedFieldSignature(value="com.tencent.news.ui.overlay.OverlayDataRepo.remoteSource")
    public static void injectRemoteSource(OverlayDataRepo overlayDataRepo, OverlayWidgetsFetcher overlayWidgetsFetcher) {
        // When a redirector is registered for this id, it does the work instead, and the direct
        // field write below is skipped.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15620, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short)4, overlayDataRepo, overlayWidgetsFetcher);
            return;
        }
        overlayDataRepo.remoteSource = overlayWidgetsFetcher;
    }
}
