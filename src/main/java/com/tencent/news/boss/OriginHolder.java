/*
 * Holds one process-wide list origin in a static field, which the setter overwrites for later
 * readers.
 */
package com.tencent.news.boss;

/**
 * 保存列表来源
 */
public class OriginHolder {

    public static String origin;


    /**
     * 读取列表来源
     */
    public static String getOrigin() {
        return origin;
    }

    /**
     * 写入下一步的列表来源。
     */
    public static void setOrigin(String origin) {
        OriginHolder.origin = origin;
    }
}
