package com.tencent.news.utils;

/**
 * Names of request parameters that several requests send.
 */
public final class ParamKeys {

    /** The visited user's suid. */
    public static final String SUID_KEY = "suid";

    private ParamKeys() {
    }
}
