/*
 * Dagger subcomponent at activity scope, created through the builder that
 * ActivitySubcomponentModule registers. It installs fragment, view, activity and default
 * view-model factory modules, and as HippyActivityGeneratedInjector it performs injection into the
 * Hippy activity.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.ui.HippyActivityGeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

@ActivityScoped
@Subcomponent(modules = {
      FragmentModule.class,
      ViewModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    })
public abstract class ActivitySubcomponent implements HippyActivityGeneratedInjector,
    ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
    public ActivitySubcomponent() {
        // A registered redirector is handed the instance, but there is no early return, so the
        // object is built the same way in both cases.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39263, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
