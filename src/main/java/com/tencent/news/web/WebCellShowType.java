/*
 * Values for when a web cell becomes visible, carried in qnShowType.
 */
package com.tencent.news.web;

public @interface WebCellShowType {
    /** 直接显示 */
    int SHOW_DIRECTLY = 1;
    /** 等待就绪后显示 */
    int SHOW_AFTER_READY = 0;
    /** 显示占位图 */
    int SHOW_WITH_PLACEHOLDER = 2;
}
