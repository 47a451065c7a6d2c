/*
 * Holds stringId, which HiCarPermissionActivity passes to setContentView as its layout.
 */
package com.tencent.news.hicar;

public final class HiCarStringIds {
    public static final int stringId = 2131492948;
}
