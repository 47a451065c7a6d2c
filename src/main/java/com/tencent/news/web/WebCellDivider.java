/*
 * Values for whether a web cell's divider is hidden or shown.
 */
package com.tencent.news.web;

public @interface WebCellDivider {
    int HIDE = 0;
    int SHOW = 1;
}
