/*
 * Holds one style id as a literal integer constant.
 */
package com.tencent.news.h5_detail;

public final class H5DetailStyleIds {
    public static final int styleId = 2131757650;
}
