/*
 * Integer codes that say why a list cache is being queried: pull down, pull up, channel reset,
 * cold start, expand or collapse, collapse after returning from a detail page, or cancel. A nested
 * helper turns a code back into a readable name.
 */
package com.tencent.news.newslist.entry;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 缓存查询类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CacheQueryType {
    /**
     * 下拉刷新
     */
    int QUERY_BY_PULL_DOWN = 0;
    /**
     * 加载更多
     */
    int QUERY_BY_PULL_UP = 1;
    /**
     * 频道切换
     */
    int QUERY_BY_RESET = 2;
    /**
     * 冷启动加载缓存
     */
    int QUERY_BY_LAST = 3;

    /**
     * 其他
     */
    int QUERY_READY = -1;

    /**
     * 队列折叠和展开之后的数据
     */
    int QUERY_BY_EXPAND_COLLAPSE = -4;

    /**
     * 详情返回后将没有请求的header置空
     */
    int QUERY_BY_COLLAPSE = 4;

    /**
     * 取消pending
     */
    int QUERY_BY_CANCEL = -5;

    class QueryTypeNames {
        /**
         * Compares the code against each constant in turn. -2 and -3 have no constants here but
         * still map to QUERY_INITING and QUERY_INIT. Every other value, including
         * QUERY_BY_COLLAPSE (4), gives "NONE".
         */
        public static String nameOf(int type) {
            // When PatchRedirectCenter has a redirector for this id and index, the redirector
            // supplies the name and the comparisons below are skipped.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30418, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, new Object[]{type});
            }
            if (type == QUERY_BY_PULL_DOWN) {
                return "QUERY_BY_PULL_DOWN";
            } else if (type == QUERY_BY_PULL_UP) {
                return "QUERY_BY_PULL_UP";
            } else if (type == QUERY_BY_RESET) {
                return "QUERY_BY_RESET";
            } else if (type == QUERY_BY_LAST) {
                return "QUERY_BY_LAST";
            } else if (type == QUERY_READY) {
                return "QUERY_READY";
            } else if (type == -2) {
                return "QUERY_INITING";
            } else if (type == -3) {
                return "QUERY_INIT";
            } else if (type == QUERY_BY_EXPAND_COLLAPSE) {
                return "QUERY_BY_EXPAND_COLLAPSE";
            } else if (type == QUERY_BY_CANCEL) {
                return "QUERY_BY_CANCEL";
            } else {
                return "NONE";
            }
        }
    }
}
