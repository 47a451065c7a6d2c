/*
 * Dagger root component for the app, scoped as a singleton and built from the modules listed
 * below. Because it extends Hilt's SingletonComponent, it serves as the application-level graph.
 * Its entry-point interfaces let code outside injection pull bindings from this one graph,
 * including the download, launch-monitor, overlay and activity-retained builders. The subcomponent
 * modules hang the service, view-model and activity-retained children off it. The constructor does
 * no wiring of its own; it only gives the redirect center a chance to act on the new instance.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.HippyDownloadEntryPoint;
import com.tencent.news.perf.launch.LaunchHiltModule;
import com.tencent.news.perf.launch.LaunchMonitorModule;
import com.tencent.news.ui.overlay.OverlayHiltModule;
import com.tencent.news.ui.overlay.OverlayManagerEntryPoint;

import dagger.Component;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationContextModule.class, ActivityRetainedModule.class, ViewModelModule.class, AppSubcomponentModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, LaunchHiltModule.class, OverlayHiltModule.class})
public abstract class AppComponent implements com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent, HippyDownloadEntryPoint, LaunchMonitorModule.LaunchMonitorEntryPoint, ApplicationEntryPoint, OverlayManagerEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    // When the redirect center returns a redirector for this class and index 1, the new instance
    // is passed to it. Since the constructor has no other body, nothing is skipped either way.
    public AppComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39294, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
