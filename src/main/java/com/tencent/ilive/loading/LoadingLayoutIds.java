/*
 * Integer layout id constant for the loading dialog's content view, passed to setContentView in
 * onCreate.
 */
package com.tencent.ilive.loading;

public final class LoadingLayoutIds {

    public static final int loadingLayout = 2131495581;

}
