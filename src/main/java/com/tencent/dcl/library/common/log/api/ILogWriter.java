package com.tencent.dcl.library.common.log.api;

/**
 * Where the log library sends its log calls; each call names the business it belongs to.
 */
public interface ILogWriter {

    void addLogTagFilter(String businessName, String[] filterTags);

    void d(String tag, String content, String businessName);

    void e(String tag, String content, String businessName);

    void e(String tag, String content, Throwable throwable, String businessName);

    void i(String tag, String content, String businessName);

    void v(String tag, String content, String businessName);

    void w(String tag, String content, String businessName);
}
