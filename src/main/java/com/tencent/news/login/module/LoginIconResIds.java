/*
 * Holds two hard-coded int constants that are fixed at compile time.
 */
package com.tencent.news.login.module;

public final class LoginIconResIds {
    public static final int iconPrimary = 2130837519;
    public static final int iconSecondary = 2130837521;
}
