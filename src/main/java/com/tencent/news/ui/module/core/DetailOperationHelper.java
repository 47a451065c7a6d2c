package com.tencent.news.ui.module.core;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.news.detail.report.DetailReporterApi;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;

/**
 * Reports a detail page's operation article as shown, through the registered DetailReporterApi.
 */
public class DetailOperationHelper {

    /**
     * Nothing is reported without an activity, an item or a registered reporter.
     */
    public void reportShow(@Nullable Activity activity, @Nullable Item item) {
        if (activity == null || item == null) {
            return;
        }
        DetailReporterApi reporter = Services.get(DetailReporterApi.class);
        if (reporter != null) {
            reporter.reportShow(activity, item);
        }
    }
}
