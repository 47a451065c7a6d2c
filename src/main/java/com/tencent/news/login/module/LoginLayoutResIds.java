package com.tencent.news.login.module;

/**
 * Layout resource ids used by the login module.
 */
public final class LoginLayoutResIds {
    public static final int layoutPrimary = 2130904795;
    public static final int layoutSecondary = 2130906446;
    public static final int layoutTertiary = 2130906447;
}
