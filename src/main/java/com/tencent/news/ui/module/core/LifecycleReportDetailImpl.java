/*
 * Implements DetailReporterApi as a deprecated routing service registered under
 * "lifecycleReportDetail" with singleton set to false, and also carries the BehaviorMarker type.
 * Every member, the constructor included, first asks PatchRedirectCenter for a redirector keyed by
 * this class id and a method index. When one exists, the call and all its arguments go to it.
 * Otherwise the method does nothing.
 */
package com.tencent.news.ui.module.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.detail.report.DetailReporterApi;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Service;

@Deprecated
@Service(implName = "lifecycleReportDetail", service = DetailReporterApi.class, singleton = false)
public class LifecycleReportDetailImpl implements BehaviorMarker, DetailReporterApi {
    public LifecycleReportDetailImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27687, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void reportShow(@NonNull Context context, @NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27687, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, item);
        }
    }

    @Override
    public void reportClick(@NonNull Context context, @NonNull Item item, @NonNull String path, String channel, String recomType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27687, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, item, path, channel, recomType);
        }
    }
}
