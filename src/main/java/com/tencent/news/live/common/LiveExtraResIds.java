package com.tencent.news.live.common;

/**
 * Holds a single integer resource identifier.
 */
public final class LiveExtraResIds {
    public static final int extraResId = 2131495952;
}
