/*
 * Forwards network request performance records from the Performance collector to
 * HttpErrorReporter. init installs a listener whose onReport hands each record to collectAsync,
 * which posts a named task to the UI pool. That task calls sendPerformance, which logs selected
 * records and reports each one along with the experimental DNS switch.
 */
package com.tencent.news.report;

import com.tencent.news.http.DnsStrategyProviderKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.report.monitor.module.HttpErrorReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.okhttp3.Route;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.quality.Performance;

/**
 * 网络请求性能上报器
 */
public class PerformanceReporter {

    /**
     * 初始化performance采集器, 包括上报逻辑
     */
    public static void init() {
        Performance.setCollector(new Performance.PerformanceListener() {
            @Override
            public void onReport(Performance performance) {
                reportPerformance(performance);
            }

            @Override
            public void onError(Route target, Exception e, long elapsed) {

            }
        });
    }

    public static void reportPerformance(Performance performance) {
        collectAsync(performance);
    }

    public static void reportPerformanceAsync(final Performance performance) {
        sendPerformance(performance);
    }

    public static void sendPerformance(Performance performance) {
        // Any throwable from logging or reporting is swallowed, so a failed report does not
        // propagate into the task that runs it.
        try {
            // A record is logged when the app is in debug mode, its type is 13 or its state
            // differs from STATUS_OK; reporting happens in every case.
            if (AppUtil.isDebugMode() ||
                    performance.type == 13 ||
                    performance.state != HttpCode.STATUS_OK) {
                LogFacade.warnMessage("net-performance", performance.toString());
            }
            HttpErrorReporter.reportPerformance(performance, DnsStrategyProviderKt.getExpDnsSwitch());
        } catch (Throwable e) {
        }
    }

    /**
     * 异步统计
     */
    public static void collectAsync(final Performance performance) {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("performance-collect") {
            @Override
            public void run() {
                reportPerformanceAsync(performance);
            }
        });
    }
}
