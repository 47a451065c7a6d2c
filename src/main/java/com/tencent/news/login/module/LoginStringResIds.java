package com.tencent.news.login.module;

/**
 * String resource ids used by the login module.
 */
public final class LoginStringResIds {
    public static final int stringPrimary = 2131756304;
    public static final int stringSecondary = 2131756597;
}
