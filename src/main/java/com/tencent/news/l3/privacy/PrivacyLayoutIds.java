/*
 * Assigned in a static block, so these finals aren't compile-time constants and callers read them
 * at runtime.
 */
package com.tencent.news.l3.privacy;

public final class PrivacyLayoutIds {
    public static final int dialogContentLayout;
    public static final int dialogLayout;
    public static final int dialogTitleLayout;

    static {
        dialogLayout = 2130903234;
        dialogTitleLayout = 2130905695;
        dialogContentLayout = 2130905696;
    }
}
