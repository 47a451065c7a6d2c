package com.tencent.news.gallery.app.imp;

import android.content.ContentResolver;

import com.tencent.news.gallery.data.DataManager;
import com.tencent.news.gallery.util.ThreadPool;

/**
 * What the gallery's data objects need of the gallery host: the content resolver they query the
 * media store with, the thread pool their jobs run on and the registry of live media objects.
 * GalleryProxy, the full host, is one.
 */
public interface GalleryAppImpl {
    ContentResolver getContentResolver();

    ThreadPool getThreadPool();

    DataManager getDataManager();
}
