/*
 * Holds one int layout id constant for the JS bridge package.
 */
package com.tencent.news.h5_js_bridge;

public final class H5JsBridgeLayoutIds {
    public static final int layoutId = 2131494341;

}
