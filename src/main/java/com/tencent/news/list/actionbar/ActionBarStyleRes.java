/*
 * Two literal int constants under action-bar style and theme names.
 */
package com.tencent.news.list.actionbar;

public final class ActionBarStyleRes {
    public static final int actionBarStyle = 2131756695;
    public static final int actionBarTheme = 2131756697;
}
