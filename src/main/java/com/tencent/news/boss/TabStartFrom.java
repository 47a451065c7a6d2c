/*
 * Lists the values sent in the tabStartFrom field of TabReport.reportTabClick.
 */
package com.tencent.news.boss;

public @interface TabStartFrom {
    public static final String click = "click";
    public static final String coldStart = "coldStart";
    public static final String jump = "jump";
    public static final String tabRefresh = "tabRefresh";
}
