/*
 * Builds and sends analytics events for web cells: load duration, load failure and retry taps.
 * Each event carries the channel and the item's HTML URL, id and real article position from its
 * context info. The load-time and load-error events also write their properties to the warn log
 * before sending. A null item drops the event, and every method defers to a PatchRedirectCenter
 * redirector under class id 15528 when one is returned.
 */
package com.tencent.news.ui.listitem.type.h5cell;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.ui.view.WebViewForCell;

/**
 * H5Cell 埋点列表
 */
public class H5CellReporter {

    /**
     * 上报 H5Cell 加载耗时
     */
    public static void reportLoadTime(@WebViewForCell.WebCellType int type, long start, long end,
                                      Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15528, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, Integer.valueOf(type), Long.valueOf(start), Long.valueOf(end), item, channel);
            return;
        }
        // A null item, a start of 0 or a non-positive duration drops the report. For example,
        // start 1000 and end 1350 reports h5_time 350, while end equal to start sends nothing.
        if (item == null) {
            return;
        }
        if (start == 0L) {
            return;
        }
        long duration = end - start;
        if (duration <= 0L) {
            return;
        }

        // item.getContextInfo() is used without a null check, so items that reach this point need
        // context info.
        ReportBuilder report = new BeaconEventBuilder("h5cell_load_time_event")
                .put2("h5_type", type)
                .put2("h5_channel", channel)
                .put2("h5_time", duration)
                .put2("h5_url", item.getHtmlUrl())
                .put2("h5_id", item.getId())
                .put2("h5_pos", item.getContextInfo().getRealArticlePos());

        LogFacade.warnMessage("H5Cell", "reportLoadTime:" + report.getProperties().toString());
        report.report();
    }

    /**
     * 上报 H5Cell 加载失败
     */
    public static void reportLoadError(@WebViewForCell.WebCellType int type, Item item,
                                       String channel, int code, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15528, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, Integer.valueOf(type), item, channel, Integer.valueOf(code), msg);
            return;
        }
        if (item == null) {
            return;
        }

        // Unlike the load-time report, code and msg are not checked, so every call with a non-null
        // item produces an event.
        ReportBuilder report = new BeaconEventBuilder("h5cell_load_error")
                .put2("h5_type", type)
                .put2("h5_channel", channel)
                .put2("h5_code", code)
                .put2("h5_msg", msg)
                .put2("h5_url", item.getHtmlUrl())
                .put2("h5_id", item.getId())
                .put2("h5_pos", item.getContextInfo().getRealArticlePos());

        LogFacade.warnMessage("H5Cell", "reportLoadError:" + report.getProperties().toString());
        report.report();
    }

    /**
     * 上报 H5Cell 加载失败 点击重试事件
     */
    public static void reportRetryClick(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15528, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item, channel);
            return;
        }
        if (item == null) {
            return;
        }

        // This event is sent without a log line, unlike the two load events.
        new BeaconEventBuilder("h5cell_retry_click")
                .put2("h5_channel", channel)
                .put2("h5_url", item.getHtmlUrl())
                .put2("h5_id", item.getId())
                .put2("h5_pos", item.getContextInfo().getRealArticlePos())
                .report();
    }
}
