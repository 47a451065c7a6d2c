package com.tencent.news.gallery.data;

/** Something that holds memory it can give back when the gallery goes to the background. */
public interface Releasable {
    void release();
}
