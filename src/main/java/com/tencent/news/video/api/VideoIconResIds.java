/*
 * Holds a video icon's resource id as an int constant.
 */
package com.tencent.news.video.api;

public final class VideoIconResIds {
    public static final int iconResId = 2131231693;
}
