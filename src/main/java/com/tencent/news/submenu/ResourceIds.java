package com.tencent.news.submenu;

/**
 * Fixed drawable-style resource ID.
 */
public final class ResourceIds {
    public static final int RES_01 = 2131231925;
}
