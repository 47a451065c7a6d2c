/*
 * Exposes the heart click guide example layout's resource id as one field.
 */
package com.tencent.ilive.heartclickguidecomponent;

public final class HeartClickGuideLayoutIds {

    public static final int layoutId = R.layout.ilivesdk_heart_click_guide_example;
}
