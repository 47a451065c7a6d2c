/*
 * Holds one int resource id as a literal compile-time constant.
 */
package com.tencent.news.res;

/**
 * Misc resources.<br>
 */
public final class MiscRes {

    public static final int miscId = 2131100791;
}
