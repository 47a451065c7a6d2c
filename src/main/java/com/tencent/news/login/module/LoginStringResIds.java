/*
 * Holds two hard-coded int constants and one string id from R.string; login_setting reads
 * login_title_bar_setting, so search resources by that name.
 */
package com.tencent.news.login.module;

public final class LoginStringResIds {
    public static final int stringPrimary = 2131756304;
    public static final int stringSecondary = 2131756597;
    /** view/FullScreenLoginTitleBar's settings entry. */
    public static final int login_setting = com.tencent.news.R.string.login_title_bar_setting;
}
