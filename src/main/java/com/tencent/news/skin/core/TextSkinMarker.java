package com.tencent.news.skin.core;

/**
 * Marker for skin helpers that change the text color of a TextView.
 */
public interface TextSkinMarker {

}
