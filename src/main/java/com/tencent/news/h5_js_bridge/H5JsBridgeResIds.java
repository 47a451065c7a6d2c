/*
 * Holds one int resource id constant for the JS bridge package.
 */
package com.tencent.news.h5_js_bridge;

public final class H5JsBridgeResIds {
    public static final int resId = 2131302669;

}
