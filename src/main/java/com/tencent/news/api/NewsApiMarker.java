package com.tencent.news.api;

/**
 * Marks a page that the app's own links open (the jump page, NewsJumpActivity). Declares no
 * members.
 */
public interface NewsApiMarker {
}
