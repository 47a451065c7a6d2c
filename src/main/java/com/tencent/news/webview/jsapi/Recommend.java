/*
 * Package-private annotation carrying one since string that defaults to empty.
 */
package com.tencent.news.webview.jsapi;

@interface Recommend {

    String since() default "";
}
