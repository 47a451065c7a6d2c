package com.tencent.news.ui.my.othermodule;

import com.tencent.news.report.ReportBuilder;
import com.tencent.news.ui.my.bean.OtherModuleEntry;

/**
 * Reports the user center's other-module entries (the float layer's entry): a click and an
 * exposure, each with the entry's fields and its position. A null entry is not reported.
 */
public class UserCenterReporter {

    public static void reportEntryClick(OtherModuleEntry entry, int position) {
        report("user_center_view_entry_click", entry, position);
    }

    public static void reportEntryExposure(OtherModuleEntry entry, int position) {
        report("user_center_view_entry_exposure", entry, position);
    }

    private static void report(String event, OtherModuleEntry entry, int position) {
        if (entry == null) {
            return;
        }
        new ReportBuilder(event)
                .put2("id", entry.id)
                .put2("url", entry.url)
                .put2("title", entry.title)
                .put2("upVer", entry.upVer)
                .put2("position", position)
                .build()
                .report();
    }
}
