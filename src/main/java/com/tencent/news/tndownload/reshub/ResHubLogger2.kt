/*
 * Adapts the library's IRLog interface to LogFacade. Only the single-tag overloads without varargs
 * write anything: info and warn both go out at warn level, and error goes out at error level, with
 * or without a throwable. The debug, verbose, vararg, tag-array and priority-based overloads are
 * empty, so those messages are dropped, and flushLog does nothing.
 */
package com.tencent.news.tndownload.reshub

import com.tencent.news.log.LogFacade
import com.tencent.raft.standard.log.IRLog

class ResHubLogger2 : IRLog {
    /**
     * Info goes to warnMessage, the same sink as w, so in LogFacade's output info and warn lines
     * share one level.
     */
    override fun i(tag: String?, msg: String?) {
        LogFacade.warnMessage(tag, msg)
    }

    override fun d(tag: String?, msg: String?) {
    }

    override fun e(tag: String?, msg: String?) {
        LogFacade.error(tag, msg)
    }

    override fun w(tag: String?, msg: String?) {
        LogFacade.warnMessage(tag, msg)
    }

    /**
     * Every vararg overload, including e and w, discards the message, so calls that pass format
     * arguments produce no output at all.
     */
    override fun i(tag: String?, msg: String?, vararg obj: Any?) {
    }

    override fun d(tag: String?, msg: String?, vararg obj: Any?) {
    }

    override fun e(tag: String?, msg: String?, vararg obj: Any?) {
    }

    override fun w(tag: String?, msg: String?, vararg obj: Any?) {
    }

    /**
     * The throwable form of i likewise logs at warn level through warnWithThrowable.
     */
    override fun i(tag: String?, msg: String?, e: Throwable?) {
        LogFacade.warnWithThrowable(tag, msg, e)
    }

    override fun e(tag: String?, msg: String?, e: Throwable?) {
        LogFacade.errorWithThrowable(tag, msg, e)
    }

    override fun d(tag: String?, msg: String?, e: Throwable?) {
    }

    override fun w(tag: String?, msg: String?, e: Throwable?) {
        LogFacade.warnWithThrowable(tag, msg, e)
    }

    override fun flushLog() {
    }

    override fun isColorLevel(): Boolean {
        return false
    }

    override fun i(tags: Array<String?>?, msg: String?, e: Throwable?) {
    }

    override fun e(tags: Array<String?>?, msg: String?, e: Throwable?) {
    }

    override fun w(tags: Array<String?>?, msg: String?, e: Throwable?) {
    }

    override fun d(tags: Array<String?>?, msg: String?, e: Throwable?) {
    }

    override fun v(tags: Array<String?>?, msg: String?, e: Throwable?) {
    }

    override fun log(prefix: Array<String?>?, priority: Int, msg: String?, e: Throwable?) {
    }

    override fun v(tag: String?, msg: String?, e: Throwable?) {

    }

    override fun v(tag: String?, msg: String?) {
    }

    override fun v(tag: String?, msg: String?, vararg obj: Any?) {
    }

    override fun log(prefix: String?, priority: Int, msg: String?) {
    }

    override fun log(prefix: String?, priority: Int, msg: String?, vararg args: Any?) {
    }

    override fun log(prefix: String?, priority: Int, msg: String?, e: Throwable?) {
    }
}
