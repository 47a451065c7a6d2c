package com.tencent.bugly.pro.common;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int rmonitor_app_launch_monitor_activity_before_landing = 2131034114;
        public static final int rmonitor_app_launch_monitor_landing_activity = 2131034115;

        private array() {
        }
    }

    public static final class raw {
        public static final int public_key = 2131689483;

        private raw() {
        }
    }
}
