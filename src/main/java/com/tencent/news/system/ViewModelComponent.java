/*
 * Declares the Dagger subcomponent for Mavericks view models under Hilt, scoped with
 * MavericksViewModelScoped and built from com.airbnb.mvrx.hilt.c_2 and VideoDownloadPageModule. It
 * implements HiltMavericksEntryPoint and MavericksViewModelComponent so it can be used through
 * both of those interfaces.
 */
package com.tencent.news.system;

import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint;
import com.airbnb.mvrx.hilt.MavericksViewModelComponent;
import com.airbnb.mvrx.hilt.MavericksViewModelScoped;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.longvideo.download.presentation.VideoDownloadPageModule;

import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;

@MavericksViewModelScoped
@Subcomponent(modules = {com.airbnb.mvrx.hilt.c_2.class, VideoDownloadPageModule.class})
public abstract class ViewModelComponent implements HiltMavericksEntryPoint, MavericksViewModelComponent, GeneratedComponent {

    // Only notifies a redirector if one is returned; with no body to skip, it does not return
    // early.
    public ViewModelComponent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39316, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }
}
