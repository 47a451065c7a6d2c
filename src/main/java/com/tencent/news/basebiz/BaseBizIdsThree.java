package com.tencent.news.basebiz;

/**
 * Inlined compile-time constants: callers keep the old value until they are recompiled.
 */
public final class BaseBizIdsThree {
    public static final int resId01 = 2131755157;
    public static final int resId02 = 2131757138;
    public static final int resId03 = 2131757243;
    // favor: the login guide word for favouring (managers/favor/FavorManager).
    public static final int favorLoginTip = com.tencent.news.R.string.favor_login_tip;
}
