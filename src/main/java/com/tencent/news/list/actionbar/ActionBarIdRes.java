/*
 * One literal int constant under an action-bar name, for callers to use.
 */
package com.tencent.news.list.actionbar;

public final class ActionBarIdRes {
    public static final int actionBarId = 2130905546;
}
