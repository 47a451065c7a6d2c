/*
 * Dagger subcomponent at activity-retained scope, assembled from the activity subcomponent module,
 * a view-model module and Hilt's retained lifecycle module. Through its entry point interfaces,
 * Hilt's managers can get the activity component builder and the retained lifecycle from it, so
 * activity components are created from this one.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

@ActivityRetainedScoped
@Subcomponent(modules = {
    ActivitySubcomponentModule.class,
    ViewModelModule2.class,
    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
})
public abstract class ActivityRetainedSubcomponent implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public ActivityRetainedSubcomponent() {
        // When a redirector exists for this constructor slot it receives the new instance; nothing
        // follows, so construction finishes normally either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39259, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
