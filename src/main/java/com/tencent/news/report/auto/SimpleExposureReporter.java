/*
 * Reports a list item view through the same async element-reporting flow as ListExposureReporter,
 * but the event id is the configured key rather than one chosen from the item. No position
 * threshold applies, because isReportEnabled keeps the base provider's true. The params also carry
 * title type, scheme and article fields.
 */
package com.tencent.news.report.auto;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemUtils2;

import java.util.Map;

import kotlin.Unit;

/**
 * ListExposureReporter 的简化版，上报的元素 id 由 key 指定
 */
public class SimpleExposureReporter implements AutoReportCallback {
    public String key;
    public boolean sendOnHide;
    public boolean sendOnShow;
    public double threshold;

    /**
     * Both send flags default to true, and the three-argument constructor supplies the default
     * exposure threshold.
     */
    public SimpleExposureReporter(String key) {
        this(key, true, true);
    }

    public SimpleExposureReporter(String key, boolean sendOnShow, boolean sendOnHide) {
        this(key, sendOnShow, sendOnHide, 0.009999999776482582);
    }

    public SimpleExposureReporter(String key, boolean sendOnShow, boolean sendOnHide, double threshold) {
        this.key = key;
        this.sendOnShow = sendOnShow;
        this.sendOnHide = sendOnHide;
        this.threshold = threshold;
    }

    @Override
    public void reportExposure(View view, @Nullable Object data) {
        reportExposure(view, (Item) data);
    }

    public void reportExposure(View view, @Nullable Item item) {
        if (view == null) return;

        // The reset happens before the null-item return, so even a view with no item has its
        // earlier params reset.
        ElementReporter.resetParams(view);

        if (item == null) return;

        ListPageDelegateHolder.getDelegate().updateItemContext(item, item.getContextInfo().getChannel(), item.getContextInfo().getPosInAllData());

        ListElementInfoProvider info = new ListElementInfoProvider(view, item) {
            @NonNull
            @Override
            public String getUniqueId() {
                return item.getArticleUUID();
            }

            @Override
            public Map<String, Object> getParams() {
                Map<String, Object> map = ItemReportParams.getItemReportMap(item);
                // Title type and scheme url are added first, so a key of the same name in the
                // article param map replaces them during the putAll below.
                map.put("title_type", item.getArticletype());
                map.put("scheme_url", item.getScheme());
                map.putAll(ItemReportParams.getArticleParamMap(item));
                return map;
            }

            @Override
            public String getEventId() {
                // Reads the key at call time through the static accessor, so changing the public
                // key field changes the id used for later reports from this provider.
                return getKey(SimpleExposureReporter.this);
            }
        };
        AutoReportKt.reportElementParamsAsync(info, (params, enabled) -> report(info, item, params, enabled));
    }

    public static String getKey(SimpleExposureReporter simpleExposureReporter) {
        return simpleExposureReporter.key;
    }

    /**
     * Builds the element the same way as ListExposureReporter's report, but without extra or
     * pay-status params. Exposure needs both enabled and sendOnHide, and click-report-all needs
     * both enabled and sendOnShow.
     */
    private Unit report(ListElementInfoProvider info, Item item, Map params, Boolean enabled) {
        new ElementReporterBuilder()
                .setElementWithId(info.getElement(), info.getEventId())
                .setUniqueId(info.getUniqueId())
                .putParams(params)
                .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
                .setDynamicParams(ItemReportParams.getAutoReportData(item))
                .setEnableExposure(enabled && sendOnHide)
                .setClickReportAll(enabled && sendOnShow)
                .setExposureMinRate(threshold)
                .report();
        return null;
    }
}
