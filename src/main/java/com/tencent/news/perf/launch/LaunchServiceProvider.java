/*
 * Dagger provider for the single LaunchSpanListener. get() delegates to the static
 * provideLaunchService, which returns the result of
 * LaunchMonitorModule.INSTANCE.provideLaunchReporter(). Both methods first ask PatchRedirectCenter
 * for a redirector and, when one exists, return its result instead.
 */
package com.tencent.news.perf.launch;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import com.tencent.news.perf.api.launch.LaunchSpanListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LaunchServiceProvider implements Provider<LaunchSpanListener> {

    /**
     * Static provider method; it wraps the module's listener in Preconditions.checkNotNullFromProvides before returning
     * it.
     */
    public static LaunchSpanListener provideLaunchService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29903, (short) 4);
        if (iPatchRedirector != null) {
            return (LaunchSpanListener) iPatchRedirector.redirect((short) 4);
        }
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // injection fails at once instead of handing out null.
        return Preconditions.checkNotNullFromProvides(LaunchMonitorModule.INSTANCE.provideLaunchReporter());
    }

    @Override // javax.inject.Provider
    public LaunchSpanListener get() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29903, (short) 2);
        if (iPatchRedirector != null) {
            return (LaunchSpanListener) iPatchRedirector.redirect((short) 2, this);
        }
        // Nothing is cached here; each get() asks the module again, so whether callers share one
        // listener is up to the module.
        return provideLaunchService();
    }
}
