/*
 * Exposes the H5 banner example layout's resource id as one public field.
 */
package com.tencent.ilive.h5bannercomponent;

public final class H5BannerLayoutIds {
    public static final int layoutId = R.layout.ilivesdk_h5_banner_example;
}
