package com.tencent.news.network;

/**
 * Two fixed integer constants, primary and secondary, kept together.
 */
public final class NetworkResIds {
    public static final int primaryResId = 2131755740;
    public static final int secondaryResId = 2131755742;
}
