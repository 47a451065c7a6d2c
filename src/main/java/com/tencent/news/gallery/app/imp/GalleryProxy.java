/*
 * Declares what a gallery host supplies to its pages and controllers: Android context, window,
 * resources, looper and activity; data, cache, download, thread pool, state, orientation,
 * transition and GL root components; and callbacks for gestures, zoom start, position changes,
 * background alpha and leaving the activity. GalleryActionBarController hands an implementation to
 * its action bar, and PhotoPreviewPage checks whether its proxy is a Gallery before setting the
 * focused photo index.
 */
package com.tencent.news.gallery.app.imp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Window;

import com.tencent.news.gallery.app.OrientationManager;
import com.tencent.news.gallery.app.StateManager;
import com.tencent.news.gallery.app.TransitionStore;
import com.tencent.news.gallery.data.DataManager;
import com.tencent.news.gallery.data.DownloadCache;
import com.tencent.news.gallery.data.ImageCacheService;
import com.tencent.news.gallery.ui.GLRoot;
import com.tencent.news.gallery.ui.UriSelectionManager;
import com.tencent.news.gallery.util.ThreadPool;

/**
 * Also extends GalleryAppImpl, so an implementer must provide that interface's methods as well as
 * the ones declared here.
 */
public interface GalleryProxy extends GalleryAppImpl {

    Context getAndroidContext();

    ThreadPool getThreadPool();

    UriSelectionManager getUriSelectionManager();

    void downloadComplete(Uri uri);

    DataManager getDataManager();

    ImageCacheService getImageCacheService();

    Window getWindow();

    StateManager getStateManager();

    GLRoot getGLRoot();

    OrientationManager getOrientationManager();

    Resources getResources();

    void clear();

    boolean isCacheObject();

    ContentResolver getContentResolver();

    Activity getActivity();

    Looper getMainLooper();

    DownloadCache getDownloadCache();

    void quitActivity(boolean fromOnCreate);

    void updateBgAlpha(float alpha);

    int getScene();

    void updateCurrentPosition(int position);

    void onStartZoom();

    void onUp();

    void onDoubleClick();

    void onSingleClick();

    void onLongPress();

    boolean getGalleryImmediateClear();

    void photoIsNotGif(String url);

    TransitionStore getTransitionStore();

    Bitmap getMaskBitmap();
}
