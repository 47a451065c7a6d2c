/*
 * Holds one process-wide mutable int that starts at zero.
 */
package com.tencent.news.ui.view;

public class StateHolder {

    public static int state = 0;
}
