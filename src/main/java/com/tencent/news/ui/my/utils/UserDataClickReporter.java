package com.tencent.news.ui.my.utils;

import androidx.annotation.Nullable;

import com.tencent.news.report.beaconreport.BeaconEventBuilder;

/**
 * Reports a click on an entry of a user's data bar (publish, concern, fans, praise, medal),
 * together with the page the bar sits on.
 */
public final class UserDataClickReporter {

    /**
     * The page that shows the data bar.
     */
    public enum PageName {
        GUEST("guest"),
        CP("cp");

        public final String value;

        PageName(String value) {
            this.value = value;
        }
    }

    private UserDataClickReporter() {
    }

    /**
     * A bar whose page was never set reports an empty page name.
     */
    public static void report(String clickType, @Nullable PageName pageName) {
        new BeaconEventBuilder("user_data_bar_click")
                .put2("click_type", clickType)
                .put2("page_name", pageName == null ? "" : pageName.value)
                .report();
    }
}
