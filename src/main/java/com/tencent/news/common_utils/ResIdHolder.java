/*
 * Exposes one integer resource id as a public constant.
 */
package com.tencent.news.common_utils;

public final class ResIdHolder {
    public static final int resId = 2131034116;
}
