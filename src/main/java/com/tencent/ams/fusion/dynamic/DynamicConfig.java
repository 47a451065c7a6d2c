/*
 * Holds process-wide engine settings as public static fields that any code may change;
 * DynamicEngineManager reads them through these getters each time it starts pre-warming, so a
 * change affects only engines created afterwards.
 */
package com.tencent.ams.fusion.dynamic;

/**
 * 动态模板引擎的配置项
 */
public final class DynamicConfig {
    /**
     * 对应引擎配置PKIDM
     */
    public static boolean pkidm = false;

    /**
     * 是否调试JS
     */
    public static boolean debugJs = false;

    /**
     * 是否使用debug模板
     */
    public static boolean debugTemplate = false;

    /**
     * 对应引擎配置PKAN，为空时使用默认值
     */
    public static String pkan = "";

    /**
     * 使用调试服务器的IP地址
     */
    public static String debugIpAddress = "";

    public static String getPkan() {
        return pkan;
    }

    public static String getDebugIpAddress() {
        return debugIpAddress;
    }

    public static boolean isDebugJs() {
        return debugJs;
    }

    /**
     * When true the manager sends "1" for PKIDM; when false it still adds the key, with a null
     * value.
     */
    public static boolean isPkidm() {
        return pkidm;
    }

    public static boolean isDebugTemplate() {
        return debugTemplate;
    }

}
