/*
 * Builds OverlayDataRepo objects, and get() forwards to the static factory so both paths create
 * them the same way.
 */
package com.tencent.news.ui.overlay;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata(value="javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OverlayDataRepoProvider implements Provider {
    public static OverlayDataRepo newOverlayDataRepo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15619, (short) 4);
        if (iPatchRedirector != null) {
            return (OverlayDataRepo)iPatchRedirector.redirect((short)4);
        }
        return new OverlayDataRepo();
    }

    @Override
    public OverlayDataRepo get() {
        return OverlayDataRepoProvider.newOverlayDataRepo();
    }
}
