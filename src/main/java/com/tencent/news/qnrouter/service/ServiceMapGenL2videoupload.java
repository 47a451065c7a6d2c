/*
 * Passes two video-upload pairings to ServiceMap.autoRegister in init: TaskService for
 * ITaskService, then SimpleUploadVideoService for IUploadVideoService. Both use "_default_impl_"
 * and a true flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.videoupload.TaskService;
import com.tencent.news.videoupload.api.ITaskService;
import com.tencent.news.videoupload.api.IUploadVideoService;
import com.tencent.news.videoupload.uploadvideo.SimpleUploadVideoService;

public final class ServiceMapGenL2videoupload {
    public ServiceMapGenL2videoupload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32259, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The lookup uses id 32259 with index 2. A non-null redirector receives the call, and init
     * returns before either registration.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32259, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ITaskService.class, "_default_impl_", new APIMeta(ITaskService.class, TaskService.class, true));
        // The upload service class is taken from the uploadvideo subpackage, while the interface
        // is taken from the api subpackage.
        ServiceMap.autoRegister(IUploadVideoService.class, "_default_impl_", new APIMeta(IUploadVideoService.class, SimpleUploadVideoService.class, true));
    }
}
