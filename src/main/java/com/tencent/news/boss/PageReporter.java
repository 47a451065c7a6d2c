package com.tencent.news.boss;

import com.tencent.news.report.beaconreport.BeaconEventBuilder;

/**
 * Reports that a page was shown, as the page-report callbacks do for activities.
 */
public final class PageReporter {

    private PageReporter() {
    }

    public static void reportPage(String pageName) {
        new BeaconEventBuilder("page_report").put2("page_name", pageName).report();
    }
}
