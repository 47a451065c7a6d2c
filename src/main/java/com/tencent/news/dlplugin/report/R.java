package com.tencent.news.dlplugin.report;

public final class R {

    public static final class string {
        /**
         * The app label
         */
        public static final int app_name = 2131755123;
    }
}
