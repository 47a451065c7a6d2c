/*
 * Routes log calls to the logger supplied by PullRefreshInjection. Every method, including e and
 * w, calls that logger's d.
 */
package com.tencent.news.pullrefreshrecyclerview.util;

import com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection;

public class SLog {

    public static void d(String tag, String msg) {
        PullRefreshInjection.getIns().getLog().d(tag, msg);
    }

    public static void e(String tag, String msg) {
        PullRefreshInjection.getIns().getLog().d(tag,msg);
    }

    public static void w(String tag, String msg) {
        PullRefreshInjection.getIns().getLog().d(tag,msg);
    }

    /**
     * Formats with String.format before logging; for example d(tag, "size %d", 3) logs "size 3".
     */
    public static void d(String tag, String msg,Object... args){
        msg = String.format(msg,args);
        PullRefreshInjection.getIns().getLog().d(tag,msg);
    }
}
