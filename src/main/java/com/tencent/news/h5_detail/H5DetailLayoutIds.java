package com.tencent.news.h5_detail;

/**
 * Fixed layout ids. They must match the packaged resource table.
 */
public final class H5DetailLayoutIds {
    public static final int layoutIdFirst = 2131493276;
    public static final int layoutIdSecond = 2131495675;
    public static final int layoutIdThird = 2131494762;

}
