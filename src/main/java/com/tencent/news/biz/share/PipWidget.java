/*
 * Holds two fixed int literals as public compile-time constants.
 */
package com.tencent.news.biz.share;

public final class PipWidget {
    public static final int pipFirst = 2131755314;
    public static final int pipSecond = 2131755315;
}
