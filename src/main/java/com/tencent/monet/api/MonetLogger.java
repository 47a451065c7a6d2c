package com.tencent.monet.api;

/**
 * MonetLogger defines the basic interfaces of the monet log management.
 */
public interface MonetLogger {
    /**
     * this function is used for verbose level message.
     *
     * @param tag tag
     * @param msg msg
     */
    void v(String tag, String msg);

    /**
     * this function is used for debug level message.
     *
     * @param tag tag
     * @param msg msg
     */
    void d(String tag, String msg);

    /**
     * this function is used for info level message.
     *
     * @param tag tag
     * @param msg msg
     */
    void i(String tag, String msg);

    /**
     * this function is used for warning level message.
     *
     * @param tag tag
     * @param msg msg
     */
    void w(String tag, String msg);

    /**
     * this function is used for error level message.
     *
     * @param tag tag
     * @param msg msg
     */
    void e(String tag, String msg);
}
