/*
 * Three literal int constants under action-bar container, main and secondary names.
 */
package com.tencent.news.list.actionbar;

public final class ActionBarViewRes {
    public static final int actionBarContainer = 2131303230;
    public static final int actionBarMain = 2131303566;
    public static final int actionBarSecondary = 2131300480;
}
