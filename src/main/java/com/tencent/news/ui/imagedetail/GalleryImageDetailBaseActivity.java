/*
 * Hosts an image-detail gallery screen: an Activity that is also the GalleryProxy that gallery
 * components call back into for shared services and events. Services such as the data manager,
 * download cache, image cache, thread pool and state manager are built lazily on first request,
 * and onCreate requests three of them up front. Lifecycle, result and back events go to the
 * StateManager while holding the GLRootView render-thread lock, so state changes don't run at the
 * same time as a frame on the render thread. Until setGLRootView supplies a view, that forwarding
 * is skipped. Several proxy callbacks have no body beyond the redirector check.
 */
package com.tencent.news.ui.imagedetail;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.gallery.app.OrientationManager;
import com.tencent.news.gallery.app.StateManager;
import com.tencent.news.gallery.app.TransitionStore;
import com.tencent.news.gallery.app.imp.GalleryActivity;
import com.tencent.news.gallery.app.imp.GalleryActionBarController;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.DataManager;
import com.tencent.news.gallery.data.DownloadCache;
import com.tencent.news.gallery.data.ImageCacheService;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.Releasable;
import com.tencent.news.gallery.data.source.BucketNames;
import com.tencent.news.gallery.data.source.CameraPaths;
import com.tencent.news.gallery.preview.PreviewImageLoader;
import com.tencent.news.gallery.preview.PreviewState;
import com.tencent.news.gallery.tool.impl.ToolHolder;
import com.tencent.news.gallery.ui.GLRootView;
import com.tencent.news.gallery.ui.GLRoot;
import com.tencent.news.gallery.ui.UriSelectionManager;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.gallery.util.ThreadPool;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/* Most methods first hand over to a hot-patch redirector when one is registered. */
public class GalleryImageDetailBaseActivity extends AbsDetailActivity implements GalleryProxy {
    /**
     * Created on first use by getDownloadCache as a PreviewImageLoader. onDestroy releases it only
     * if it was created.
     */
    public DownloadCache downloadCache;
    public Handler handler;
    /**
     * Assigned by setGLRootView. While it is null, getStateManager returns null and the lifecycle
     * methods below return right after calling super.
     */
    public GLRootView mGLRootView;
    public StateManager mStateManager;
    public OrientationManager orientationManager;
    public UriSelectionManager uriSelectionManager;

    /**
     * Built once by getImageCacheService, which holds both the instance monitor and imageCacheLock
     * while creating it.
     */
    public ImageCacheService imageCacheService;

    public TransitionStore transitionStore;

    /**
     * Created in the constructor's normal path, so getImageCacheService can synchronize on it.
     */
    public Object imageCacheLock;

    public DataManager dataManager;

    public ThreadPool threadPool;
    /**
     * Set to null in the constructor. isEnterAnim reports false for as long as it stays null.
     */
    public GalleryPhotoPositon photoPosition;

    @Override
    public void addSlideCaller(com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 44);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 44, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void downloadComplete(Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, uri);
        }
    }

    @Override
    public Activity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 25);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 25, this);
        }
        return this;
    }

    @Override
    public ContentResolver getContentResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 16);
        if (redirector != null) {
            return (ContentResolver) redirector.redirect((short) 16, this);
        }
        return super.getContentResolver();
    }

    @Override
    public synchronized DataManager getDataManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 17);
        if (redirector != null) {
            return (DataManager) redirector.redirect((short) 17, this);
        }
        if (this.dataManager == null) {
            this.dataManager = new DataManager(this);
            this.dataManager.load();
        }
        return this.dataManager;
    }

    @Override
    public synchronized DownloadCache getDownloadCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 26);
        if (redirector != null) {
            return (DownloadCache) redirector.redirect((short) 26, this);
        }
        if (this.downloadCache == null) {
            this.downloadCache = new PreviewImageLoader(this);
        }
        return this.downloadCache;
    }

    @Override
    public GLRoot getGLRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 20);
        if (redirector != null) {
            return (GLRoot) redirector.redirect((short) 20, this);
        }
        return this.mGLRootView;
    }

    @Override
    public synchronized ImageCacheService getImageCacheService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 19);
        if (redirector != null) {
            return (ImageCacheService) redirector.redirect((short) 19, this);
        }
        synchronized (this.imageCacheLock) {
            if (this.imageCacheService == null) {
                this.imageCacheService = new ImageCacheService(getAndroidContext());
            }
            return this.imageCacheService;
        }
    }

    @Override
    public Looper getMainLooper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 15);
        if (redirector != null) {
            return (Looper) redirector.redirect((short) 15, this);
        }
        return super.getMainLooper();
    }

    @Override
    public OrientationManager getOrientationManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 28);
        if (redirector != null) {
            return (OrientationManager) redirector.redirect((short) 28, this);
        }
        return this.orientationManager;
    }

    @Override
    public android.content.res.Resources getResources() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 24);
        if (redirector != null) {
            return (android.content.res.Resources) redirector.redirect((short) 24, this);
        }
        return super.getResources();
    }

    @Override
    public synchronized StateManager getStateManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 21);
        if (redirector != null) {
            return (StateManager) redirector.redirect((short) 21, this);
        }
        if (this.mGLRootView == null) {
            return null;
        }
        if (this.mStateManager == null) {
            this.mStateManager = new StateManager(this);
        }
        return this.mStateManager;
    }

    @Override
    public synchronized ThreadPool getThreadPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 27);
        if (redirector != null) {
            return (ThreadPool) redirector.redirect((short) 27, this);
        }
        if (this.threadPool == null) {
            this.threadPool = new ThreadPool();
        }
        return this.threadPool;
    }

    @Override
    public TransitionStore getTransitionStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 23);
        if (redirector != null) {
            return (TransitionStore) redirector.redirect((short) 23, this);
        }
        return this.transitionStore;
    }

    @Override
    public UriSelectionManager getUriSelectionManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 38);
        if (redirector != null) {
            return (UriSelectionManager) redirector.redirect((short) 38, this);
        }
        return this.uriSelectionManager;
    }

    @Override
    public android.view.Window getWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 22);
        if (redirector != null) {
            return (android.view.Window) redirector.redirect((short) 22, this);
        }
        return super.getWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onDoubleClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
        }
    }

    @Override
    public void onLongPress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
        }
    }

    @Override
    public void onSingleClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
        }
    }

    @Override
    public void onStartZoom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
        }
    }

    @Override
    public void onUp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
        }
    }

    @Override
    public void photoIsNotGif(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, str);
        }
    }

    @Override
    public void removeSlideCaller(com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }

    @Override
    public boolean getGalleryImmediateClear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 34);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 34, this);
        }
        return true;
    }

    @Override
    public int getScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 35);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 35, this);
        }
        return 2;
    }

    @Override
    public boolean isCacheObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this);
        }
        return false;
    }

    @Override
    public void updateBgAlpha(float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, new Object[]{this, Float.valueOf(f)});
        }
    }

    @Override
    public void updateCurrentPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, position);
        }
    }

    @Override
    public Context getAndroidContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 18);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 18, this);
        }
        return getApplicationContext();
    }

    @Override
    public Bitmap getMaskBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 41);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 41, this);
        }
        return null;
    }

    /**
     * Null-tolerant release. onPause passes it the media item thumbnail pools, which may not exist
     * yet.
     */
    public static void releaseIfNotNull(Releasable releasable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, releasable);
            return;
        }
        if (releasable != null) {
            releasable.release();
        }
    }

    public GalleryImageDetailBaseActivity() {
        // The transition store and image cache lock are created here, before any getter can need
        // them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.transitionStore = new TransitionStore();
        this.imageCacheLock = new Object();
        this.photoPosition = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        // Set before super.onCreate. Because the field is static, the value applies to every
        // gallery component that reads it, not just this activity.
        GalleryActivity.MEDIA_TYPE = 255;
        super.onCreate(bundle);
        // GalleryUtils is initialized before any manager is built. The managers are built next.
        GalleryUtils.initWithActivity(this);
        this.orientationManager = new OrientationManager(this);
        // Releases the static action bar controller before the selection manager is created;
        // clear() releases it again.
        GalleryActionBarController.release();
        this.uriSelectionManager = new UriSelectionManager(this);
        // Warms up the thread pool, the data manager (which loads it) and the image cache now, so
        // later lifecycle callbacks and gallery states find them ready.
        getThreadPool();
        getDataManager();
        getImageCacheService();
    }

    /**
     * Must be called for the state-manager forwarding to take effect. If the view is set after
     * onResume, that resume was not forwarded to the StateManager.
     */
    public void setGLRootView(GLRootView gLRootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, gLRootView);
            return;
        }
        this.mGLRootView = gLRootView;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDestroy();
        GLRootView gLRootView = this.mGLRootView;
        if (gLRootView == null) {
            return;
        }
        gLRootView.lockRenderThread();
        try {
            // Never null here, because mGLRootView was checked just above.
            getStateManager().destroy();
        } finally {
            this.mGLRootView.unlockRenderThread();
        }
        DownloadCache downloadCache = this.downloadCache;
        if (downloadCache != null) {
            downloadCache.release();
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onPause();
        GLRootView gLRootView = this.mGLRootView;
        if (gLRootView == null) {
            return;
        }
        this.orientationManager.disable();
        this.mGLRootView.onPause();
        this.mGLRootView.lockRenderThread();
        try {
            getStateManager().pause();
            getDataManager().pause();
        } finally {
            this.mGLRootView.unlockRenderThread();
        }
        // These pools are reached through static MediaItem accessors, so releasing them frees
        // thumbnails shared by the whole gallery, not just this screen.
        releaseIfNotNull(MediaItem.getMicroThumbPool());
        releaseIfNotNull(MediaItem.getThumbPool());
        // The buffer pool is cleared rather than released.
        MediaItem.getBufferPool().clear();
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onResume();
        GLRootView gLRootView = this.mGLRootView;
        if (gLRootView == null) {
            return;
        }
        gLRootView.lockRenderThread();
        try {
            getStateManager().resume();
            getDataManager().resume();
        } finally {
            this.mGLRootView.unlockRenderThread();
        }
        this.mGLRootView.onResume();
        this.orientationManager.enable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent});
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        GLRootView gLRootView = this.mGLRootView;
        if (gLRootView == null) {
            return;
        }
        gLRootView.lockRenderThread();
        try {
            getStateManager().onStateResult(requestCode, resultCode, intent);
        } finally {
            this.mGLRootView.unlockRenderThread();
        }
    }

    @Override
    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (this.mGLRootView == null) {
            return;
        }
        // The lock is taken through getGLRoot rather than the field, so a redirected getGLRoot
        // also decides which root is locked.
        GLRoot gLRoot = getGLRoot();
        gLRoot.lockRenderThread();
        try {
            getStateManager().onBackPressed();
        } finally {
            gLRoot.unlockRenderThread();
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onStop();
        if (isEnterAnim() || isExitback()) {
            finish();
        }
    }

    public boolean isEnterAnim() {
        // True only when a StateManager exists, a PreviewState is on the stack, photoPosition is
        // set, and the top state reports that its enter animation is running. The top state is
        // cast to PreviewState.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class) && this.photoPosition != null) {
            return ((PreviewState) getStateManager().getTopState()).isEnterAnimating();
        }
        return false;
    }

    public boolean isExitback() {
        // Does not check photoPosition. It asks the top state's presenter transition whether an
        // exit transition is running, and returns false when there is no state manager or no
        // PreviewState on the stack.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        if (getStateManager() == null || !getStateManager().hasState(PreviewState.class)) {
            return false;
        }
        return ((PreviewState) getStateManager().getTopState()).presenter.transition.isExitTransition();
    }

    @Override
    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        GalleryActionBarController.release();
        ToolHolder.instance = null;
        BucketNames.clear();
        CameraPaths.refreshPaths();
        MediaPath.clearAll();
        this.uriSelectionManager.clearSelection();
        com.tencent.news.gallery.GalleryUtils.clearSendEvent();
    }

    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6869, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.finish();
    }
}
