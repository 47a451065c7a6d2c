/*
 * Integer codes for the display states of a pull-to-refresh list, such as list, empty, error,
 * loading and network error. Every value is distinct, so the codes can be compared with == or used
 * as switch cases.
 */
package com.tencent.news.pullrefreshrecyclerview.util;

public class PullListConstants {

    public static final int LIST = 0;// 带列表的普通页面（其中列表可能为空）

    public static final int EMPTY = 1;

    public static final int ERROR = 2;

    public static final int LOADING = 3;

    // 新增一个状态，默认不会显示任何界面状态，由外部列表接口手动调用
    public static final int NONE = 7;

    /**
     * The only negative code, outside the range of the real states.
     */
    public static final int LIST_STATE_UNKONW = -1;

    /**
     * 网络断开的异常状态显示
     */
    public static final int NETWORK_ERROR = 8;

    public static final int LIST_WITH_LOADING = 6;

    /**
     * 带有底层异常的（原来直接显示ERROR_VIEW的页面，会显示原来的界面，
     * 但在footView显示异常，页面上可能不显示自带的异常状态了）
     */
    public static final int LIST_WITH_ERROR = 9;

    public static final int SHOW_EMPTY_IN_FOOTVIEW = 5;

    /**
     * 列表没有数据时，依然可以展示下拉刷新控件
     */
    public static final int ALLOW_PULL_IN_EMPTY_PAGE = 4;
}
