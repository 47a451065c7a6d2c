/*
 * Marks list items shown in a RecyclerViewPager with an "imp_type" report parameter, then passes
 * them to a ListExposureReporter. The AutoReportCallback entry reportExposure casts its data to
 * Item and calls reportItemExposure. That method finds the item's index in the pager adapter's
 * data, tags the item through reportItemImpType, and only then reports it. Every method first asks
 * PatchRedirectCenter for a redirector under its own id; if one is returned, the call is handed to
 * it and the body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.ui.view.config.HotSpotSwitchConfig;
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;

public class AutoReportBehavior implements AutoReportCallback {
    public ListExposureReporter reporter;
    public RecyclerViewPager recyclerViewPager;

    public AutoReportBehavior(RecyclerViewPager recyclerViewPager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15483, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, recyclerViewPager);
            return;
        }
        this.reporter = new ListExposureReporter(true, true, 0.80000000000000004d);
        this.recyclerViewPager = recyclerViewPager;
    }

    public void reportItemExposure(@Nullable View itemView, @Nullable Item data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15483, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, itemView, data);
            return;
        }
        // The imp_type parameter is written onto the item before the reporter runs, so it is
        // already on the item when the exposure is reported.
        reportItemAt(data, this.recyclerViewPager);
        this.reporter.reportExposure(itemView, data);
    }

    @Override
    public void reportExposure(@Nullable View itemView, @Nullable Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15483, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, itemView, data);
            return;
        }
        // Callers must pass an Item or null, because any other type fails this cast.
        reportItemExposure(itemView, (Item) data);
    }

    public static void reportItemAt(@Nullable Item item, RecyclerViewPager recyclerViewPager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15483, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, item, recyclerViewPager);
            return;
        }
        if (item == null || recyclerViewPager == null) {
            return;
        }
        LoopRecyclerAdapter adapter = recyclerViewPager.getAdapter();
        // With no adapter, or with null or empty adapter data, the item is left untagged.
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        // indexOf returns -1 when the item is not in the data, and -1 counts as a non-first
        // position.
        reportItemImpType(item, adapter.getData().indexOf(item));
    }

    public static void reportItemImpType(@Nullable Item item, int realIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15483, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item, realIndex);
            return;
        }
        if (item == null) {
            return;
        }
        String channel = item.getContextInfo().getChannel();
        // Only items in the "news_news_top" channel are tagged; items in other channels keep their
        // current parameters.
        if (!"news_news_top".equals(channel)) {
            return;
        }
        boolean isAutoScroll = HotSpotSwitchConfig.INSTANCE.isAutoScrollEnabledFor(channel);
        // For example, an item at index 0 gets "default", and an item at index 3 gets "auto" or
        // "manual", depending on the channel's auto-scroll switch.
        if (realIndex == 0) {
            item.putExtraReportParam("imp_type", "default");
        } else {
            item.putExtraReportParam("imp_type", isAutoScroll ? "auto" : "manual");
        }
    }
}
