package com.tencent.ams.mosaic;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.ams.mosaic";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "normal";
    public static final String BUILD_TIME = "241105 19:47:16";
    public static final String SDK_VERSION = "1.0.12.18";
    public static final String IP_ADDRESS = "203.0.113.10";
}
