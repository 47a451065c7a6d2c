// Stand-in for RePlugin (outside code, not served): the kinds of view animation a plug-in's animation resources resolve to.
package com.qihoo360.mobilesafe.core;

public class a_2 {

    public static final int ʻ = 1;

    public static final int ʼ = 2;

    public static final int ʽ = 3;

    public static final int ʾ = 4;

    public static final int ʿ = 5;

    public static final int ˆ = 6;

    public static final int ˈ = 7;

    public static final int ˉ = 8;

    public static final int ˊ = 9;

    public static final int ˋ = 10;
}
