package com.tencent.news.basebiz;

/**
 * Inlined compile-time constants: callers keep the old value until they are recompiled.
 */
public final class BaseBizIdsThree {
    public static final int resId01 = 2131755157;
    public static final int resId02 = 2131757138;
    public static final int resId03 = 2131757243;
}
