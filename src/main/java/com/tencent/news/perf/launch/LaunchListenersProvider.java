/*
 * Dagger provider for the set of LaunchTracker instances. get() delegates to the static
 * provideListeners, which takes the set from LaunchMonitorModule.INSTANCE. Both methods first ask
 * PatchRedirectCenter for a redirector and, when one exists, return its result instead.
 */
package com.tencent.news.perf.launch;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import com.tencent.news.perf.api.launch.LaunchTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class LaunchListenersProvider implements Provider<Set<LaunchTracker>> {

    /**
     * Supplies the launch tracker set from LaunchMonitorModule.instance, wrapped in
     * Preconditions.checkNotNullFromProvides.
     */
    public static Set<LaunchTracker> provideListeners() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29905, (short) 4);
        if (iPatchRedirector != null) {
            return (Set) iPatchRedirector.redirect((short) 4);
        }
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // caller never receives a null set.
        return Preconditions.checkNotNullFromProvides(LaunchMonitorModule.INSTANCE.provideLaunchMonitors());
    }

    @Override // javax.inject.Provider
    public Set<LaunchTracker> get() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29905, (short) 2);
        if (iPatchRedirector != null) {
            return (Set) iPatchRedirector.redirect((short) 2, this);
        }
        // Nothing is cached here; each get() asks the module again, so whether callers share one
        // set is up to the module.
        return provideListeners();
    }
}
