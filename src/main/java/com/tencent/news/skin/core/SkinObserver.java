package com.tencent.news.skin.core;

/**
 * Marker interface.
 */
public interface SkinObserver {
}
