/*
 * Base application that wires Hilt dependency injection into startup. The constructor builds an
 * ApplicationComponentManager around a ComponentSupplier that, when asked, builds the app
 * component from DaggerAppGraph with an ApplicationContextModule bound to this application.
 * onCreate calls hiltInternalInject before super.onCreate, and injection reaches the component
 * through generatedComponent, which asks the manager for it. The injected flag limits injection to
 * one run per instance.
 */
package com.tencent.news.system;

import androidx.annotation.CallSuper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Application extends BaseApplication implements GeneratedComponentManager<Object> {
    /**
     * Assigned once in the constructor; generatedComponent reaches it through
     * applicationComponentManager.
     */
    private ApplicationComponentManager componentManager;
    private boolean injected;

    public Hilt_Application() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39290, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.injected = false;
            // Hilt's ApplicationComponentManager calls this supplier when the component is first
            // requested and keeps the result, so the graph is not built here in the constructor.
            this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39282, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, Hilt_Application.this);
                    }
                }

                @Override // dagger.hilt.android.internal.managers.ComponentSupplier
                public Object get() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39282, (short) 2);
                    return redirector1 != null ? redirector1.redirect((short) 2, this) : DaggerAppGraph.builder().addModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_Application.this)).buildAppComponent();
                }
            });
        }
    }

    public final ApplicationComponentManager applicationComponentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39290, (short) 2);
        return redirector != null ? (ApplicationComponentManager) redirector.redirect((short) 2, this) : this.componentManager;
    }

    /**
     * Overridable hook that by default returns the same manager as applicationComponentManager.
     */
    public GeneratedComponentManager<Object> componentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39290, (short) 6);
        return redirector != null ? (GeneratedComponentManager<Object>) redirector.redirect((short) 6, this) : applicationComponentManager();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39290, (short) 3);
        return redirector != null ? redirector.redirect((short) 3, this) : applicationComponentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39290, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The flag is set before inject runs, so a repeated or nested call skips injection instead
        // of injecting the members twice.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationEntryPoint) generatedComponent()).inject((Application) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39290, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            // Injection comes first, so the members are already injected by the time
            // BaseApplication's onCreate runs.
            hiltInternalInject();
            super.onCreate();
        }
    }
}
