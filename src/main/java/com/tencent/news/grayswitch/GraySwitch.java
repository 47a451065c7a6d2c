/*
 * Static entry point of the gray switch module. init copies a Builder's data source, device info
 * and logger into shared static fields; reload, update and getSwitchValue forward to the
 * GraySwitchManager singleton; and the logging helpers format messages for the configured Logger2.
 * init must run before the singleton is first touched, because GraySwitchManager copies dataSource
 * and deviceInfo from here when it is created.
 */
package com.tencent.news.grayswitch;

import java.util.List;

public class GraySwitch {

    public static boolean isDebug() {
        return logger != null && logger.isDebugEnabled();
    }

    /**
     * Logs whenever a logger is set, without consulting isDebugEnabled; GraySwitchManager checks
     * isDebug itself before calling. Without a logger nothing is formatted.
     */
    public static void debugWithTag(String tag, String fmt, Object... args) {
        if (logger != null) {
            logger.log(tag, String.format(fmt, args));
        }
    }

    public static void debug(String fmt, Object... args) {
        debugWithTag("GraySwitchModule", fmt, args);
    }

    public static void infoWithTag(String tag, String fmt, Object... args) {
        if (logger != null) {
            logger.info(tag, String.format(fmt, args));
        }
    }

    public static void info(String fmt, Object... args) {
        infoWithTag("GraySwitchModule", fmt, args);
    }

    public static class Builder {
        public DataSource2 dataSource;
        public DeviceInfo2 deviceInfo;
        public Logger2 logger;

        public Builder setDataSource(DataSource2 dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo2 deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setLogger(Logger2 logger) {
            this.logger = logger;
            return this;
        }

        public static DataSource2 getDataSource(Builder builder) {
            return builder.dataSource;
        }

        public static DeviceInfo2 getDeviceInfo(Builder builder) {
            return builder.deviceInfo;
        }

        public static Logger2 getLogger(Builder builder) {
            return builder.logger;
        }
    }

    public static void init(Builder builder) {
        // A null builder leaves all three static fields as they were, while null fields inside a
        // builder are copied as null.
        if (builder == null) {
            return;
        }
        dataSource = Builder.getDataSource(builder);
        deviceInfo = Builder.getDeviceInfo(builder);
        logger = Builder.getLogger(builder);
    }

    public static DataSource2 dataSource;
    public static DeviceInfo2 deviceInfo;
    public static Logger2 logger;


    public static void reload() {
        GraySwitchManager.getInstance().reload();
    }

    public static void update(List<GraySwitchBean> graySwitchBeanList, float newVersion) {
        GraySwitchManager.getInstance().update(graySwitchBeanList, newVersion);
    }

    /**
     * Returns defaultValue when no loaded rule matches this switch on this device.
     */
    public static String getSwitchValue(String swithName, String defaultValue) {
        return GraySwitchManager.getInstance().matchValue(swithName, defaultValue);
    }
}
