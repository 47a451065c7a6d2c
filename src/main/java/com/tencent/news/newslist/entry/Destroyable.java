/*
 * Single callback through which an implementer is told to tear down.
 */
package com.tencent.news.newslist.entry;

public interface Destroyable {
    void onDestroy();
}
