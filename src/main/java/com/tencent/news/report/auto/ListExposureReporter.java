/*
 * Turns a list item's view into an auto-report element. reportExposure resets the view's report
 * params, refreshes the item's list context, wraps view and item in a provider, and then resolves
 * params asynchronously. When that finishes, report builds and submits the element. The send
 * flags, threshold and extra params are set once per instance and apply to every item it reports,
 * and items placed before the detect count are marked not report-enabled.
 */
package com.tencent.news.report.auto;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemUtils2;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * 用于公共列表页的组件曝光上报
 */
public class ListExposureReporter implements AutoReportCallback {

    // 列表中位置不小于该值的 item 才上报
    public static int detectCount = RDConfig.getInt("sync_dt_list_detect", 10);

    public static int getDetectCount() {
        return detectCount;
    }

    public boolean sendOnHide;
    public boolean sendOnShow;
    public double threshold;
    public HashMap<String, String> extraParams;

    /**
     * Both send flags default to true. The default exposure threshold and null extra params come
     * through the chained constructors.
     */
    public ListExposureReporter() {
        this(true, true);
    }
    public ListExposureReporter(boolean sendOnShow, boolean sendOnHide) {
        this(sendOnShow, sendOnHide, 0.009999999776482582, null);
    }

    public ListExposureReporter(boolean sendOnShow, boolean sendOnHide, double threshold) {
        this(sendOnShow, sendOnHide, threshold, null);
    }

    public ListExposureReporter(boolean sendOnShow, boolean sendOnHide, HashMap<String, String> extraParams) {
        this(sendOnShow, sendOnHide, 0.009999999776482582, extraParams);
    }

    public ListExposureReporter(boolean sendOnShow, boolean sendOnHide, double threshold, HashMap<String, String> extraParams) {
        this.sendOnShow = sendOnShow;
        this.sendOnHide = sendOnHide;
        this.threshold = threshold;
        this.extraParams = extraParams;
    }

    @Override
    public void reportExposure(View view, @Nullable Object data) {
        reportExposure(view, (Item) data);
    }

    public void reportExposure(View view, @Nullable Item item) {
        if (view == null) return;

        // The reset happens before the null-item return, so a view with no item still has its
        // earlier element params reset and nothing else is reported.
        ElementReporter.resetParams(view);

        if (item == null) return;

        // The item's context is updated with its channel and absolute position before the provider
        // reads them below.
        ListPageDelegateHolder.getDelegate().updateItemContext(item, item.getContextInfo().getChannel(), item.getContextInfo().getPosInAllData());

        ListElementInfoProvider info = new ListElementInfoProvider(view, item) {
            @NonNull
            @Override
            public String getUniqueId() {
                return item.getArticleUUID();
            }

            @Override
            public boolean isReportEnabled() {
                // Compares the absolute list position with detectCount. With the default of 10, an
                // item at position 9 is not report-enabled, while one at position 10 is.
                return item.getContextInfo().getPosInAllData() >= getDetectCount();
            }

            @Override
            public Map<String, Object> getParams() {
                return ItemReportParams.getItemReportMap(item);
            }
        };
        // report runs when the async params lookup calls back, and it receives the resolved params
        // and the enabled flag.
        AutoReportKt.reportElementParamsAsync(info, (params, enabled) -> report(info, item, params, enabled));
    }

    private Unit report(ListElementInfoProvider info, Item item, Map params, Boolean enabled) {
        // The callback's enabled flag gates two builder switches: exposure needs both enabled and
        // sendOnHide, and click-report-all needs both enabled and sendOnShow. Extra params and
        // pay-status params are put after the resolved params.
        new ElementReporterBuilder()
                .setElementWithId(info.getElement(), info.getEventId())
                .setUniqueId(info.getUniqueId())
                .putParams(params)
                .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
                .setDynamicParams(ItemReportParams.getAutoReportData(item))
                .setEnableExposure(enabled && sendOnHide)
                .setClickReportAll(enabled && sendOnShow)
                .setExposureMinRate(threshold)
                .putParams(extraParams)
                .putParams(ItemReportParams.getPayStatusParams(item).getParams())
                .report();
        // Returns null where the Kotlin callback's Unit return type is expected.
        return null;
    }
}
