/*
 * Runs the gallery screen as an Android activity. It creates shared services (thread pool, data
 * manager, image cache, download cache and state manager) on first use and hands lifecycle, back,
 * save-state and activity-result events to the StateManager while holding the GLRootView
 * render-thread lock. The GL root view is found in setContentView, and each of those handlers
 * returns early while it is null, so no event reaches the state manager before a layout holding
 * that view is set. Back-key, touch and exit decisions read the top PreviewState whenever the
 * state stack holds one. Most methods first ask PatchRedirectCenter for a redirector and, when one
 * is returned, pass the call to it and skip their own body.
 */
package com.tencent.news.gallery.app.imp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.gallery.GalleryBaseActivity;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.gallery.app.OrientationManager;
import com.tencent.news.gallery.app.StateManager;
import com.tencent.news.gallery.app.TransitionStore;
import com.tencent.news.gallery.biz.GalleryViewIds;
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
import com.tencent.news.gallery.ui.GLRoot;
import com.tencent.news.gallery.ui.GLRootView;
import com.tencent.news.gallery.ui.SelectionManager;
import com.tencent.news.gallery.ui.UriSelectionManager;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.gallery.util.ThreadPool;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Serves as the GalleryProxy that gallery components call back into for context, services and
 * preview events.
 */
public class GalleryActivity extends GalleryBaseActivity implements GalleryProxy, ScreenMarker {

    /**
     * Built on first getDownloadCache call as a PreviewImageLoader. onDestroy releases it only
     * when glRootView was set, since that method returns earlier otherwise.
     */
    public DownloadCache downloadCache;
    public DataManager dataManager;
    public ImageCacheService imageCacheService;
    public TransitionStore transitionStore;
    /**
     * Assigned in setContentView. While it is null, getStateManager returns null and every
     * lifecycle handler below skips its state-manager work.
     */
    public GLRootView glRootView;
    /**
     * Created once by getStateManager, and only after glRootView exists.
     */
    public StateManager stateManager;
    public ThreadPool threadPool;
    public OrientationManager orientationManager;
    public UriSelectionManager uriSelectionManager;
    public int photoIndex;
    public String mediaSource;
    /**
     * Monitor taken by getImageCacheService around the null check and creation of
     * imageCacheService.
     */
    public Object lockObject;
    /**
     * Starts at Integer.MAX_VALUE in the constructor and is returned unchanged by
     * getRequestSelectPhotoCount.
     */
    public int requestSelectPhotoCount;
    /**
     * Setting it to true makes onDestroy skip clear().
     */
    public boolean galleryImmediateClear; //默认 退出图片选择时候在onDestroy中clear垃圾回收
    /**
     * Static, so the value read from the last onCreate intent is seen by every instance.
     */
    public static int MEDIA_TYPE;

    /**
     * Stays null from the constructor. While it is null, backAnimExit, isEnterAnim and
     * upOrDownAnimExit return false even when a PreviewState is present.
     */
    public GalleryPhotoPositon photoPosition;

    static {
        // When a redirector is returned it runs instead of this default, and MEDIA_TYPE keeps
        // whatever value it leaves until the next onCreate.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53);
        } else {
            MEDIA_TYPE = 255;
        }
    }

    public GalleryActivity() {
        // With a redirector, none of the defaults below are set, so transitionStore and lockObject
        // stay null unless the redirector sets them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        transitionStore = new TransitionStore();
        lockObject = new Object();
        requestSelectPhotoCount = Integer.MAX_VALUE;
        galleryImmediateClear = false;
        photoPosition = null;
    }

    /**
     * Releases obj only when it is non-null. onPause relies on this for the thumbnail pools.
     */
    public static void releaseQuietly(Releasable obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, obj);
            return;
        }
        if (obj != null) {
            obj.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        // Overwritten on each onCreate from the "media-type" extra. It falls back to 255 when the
        // extra is absent.
        GalleryActivity.MEDIA_TYPE = getIntent().getIntExtra(
                "media-type", 255);

        super.onCreate(savedInstanceState);

        GalleryUtils.initActivity(this);

        // The keyguard flag is added only when the intent asks for it with a true
        // "dismiss-keyguard" extra.
        if (getIntent().getBooleanExtra("dismiss-keyguard", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        orientationManager = new OrientationManager(this);
        // Releases the action bar controller before the new selection managers are set up; clear()
        // does the same on teardown.
        GalleryActionBarController.release();
        SelectionManager.getInstance().register(this);
        uriSelectionManager = new UriSelectionManager(this);
        // These calls are made only for their side effects and their results are discarded. They
        // eagerly build the thread pool, the data manager (including its load()) and the image
        // cache service. The download cache and state manager stay lazy.
        getThreadPool();
        getDataManager();
        getImageCacheService();

    }

    @Override
    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (glRootView == null) {
            return;
        }
        GLRoot root = getGLRoot();
        root.lockRenderThread();
        try {
            getStateManager().onBackPressed();
        } finally {
            root.unlockRenderThread();
        }

    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDestroy();
        if (!galleryImmediateClear) {
            clear();
        }
        if (glRootView == null) {
            return;
        }
        glRootView.lockRenderThread();
        try {
            getStateManager().destroy();
        } finally {
            glRootView.unlockRenderThread();
        }
        if (null != downloadCache) {
            downloadCache.release();
        }
    }

    @Override
    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        GalleryActionBarController.release();
        ToolHolder.instance = null;
        CameraPaths.refreshPaths();
        BucketNames.reset();
        MediaPath.clearAll();
        SelectionManager.getInstance().clearSelection();
        uriSelectionManager.reset();
        com.tencent.news.gallery.GalleryUtils.clearSendEvent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, outState);
            return;
        }
        if (glRootView == null) {
            return;
        }
        glRootView.lockRenderThread();
        try {
            getStateManager().saveState(outState);
        } finally {
            glRootView.unlockRenderThread();
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onStop();
        if (isEnterAnim() || isExitback()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onResume();
        if (glRootView == null) {
            return;
        }
        glRootView.lockRenderThread();
        try {
            getStateManager().resume();
            getDataManager().resume();
        } finally {
            glRootView.unlockRenderThread();
        }
        glRootView.onResume();
        orientationManager.resume();
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Pause runs in the opposite order to onResume. Orientation and the GL view pause first,
        // then states and data under the lock, and finally the shared thumbnail pools are
        // released.
        super.onPause();
        if (glRootView == null) {
            return;
        }
        orientationManager.pause();
        glRootView.onPause();
        glRootView.lockRenderThread();
        try {
            getStateManager().pause();
            getDataManager().pause();
        } finally {
            glRootView.unlockRenderThread();
        }

        // Release the cached media items.
        releaseQuietly(MediaItem.getMicroThumbPool());
        releaseQuietly(MediaItem.getThumbPool());
        // The buffer pool is emptied with clear() rather than released like the two thumbnail
        // pools.
        MediaItem.getBufferPool().clear();
    }

    @Override
    public void setContentView(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, resId);
            return;
        }
        super.setContentView(resId);
        glRootView = (GLRootView) findViewById(GalleryViewIds.gl_root_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (glRootView == null) {
            return;
        }
        glRootView.lockRenderThread();
        try {
            getStateManager().onActivityResult(requestCode, resultCode, data);
        } finally {
            glRootView.unlockRenderThread();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this, keyCode, event);
        }
        if (isPreviewBlockingBack()) {
            return true;
        }

        if (keyCode == 4) {
            if (isEnterAnim()) {
                return true;
            }
            if (isExitback()) {
                return true;
            }

            if (backAnimExit()) {
                doExitAnim();
                return true;
            } else {
                quitActivity();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, event);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = isPreviewBlockingBack() ? true : super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    /**
     * True only when the state manager exists, the stack holds a PreviewState and photoPosition is
     * set. The answer then comes from canBackExit on the top state, read as a PreviewState.
     */
    public boolean backAnimExit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class) && photoPosition != null) {
            return ((PreviewState) getStateManager().getTopState()).canBackExit();
        }
        return false;
    }

    /**
     * Unlike backAnimExit, this does not require photoPosition. It only needs a PreviewState in
     * the stack before asking the top state to run its exit.
     */
    public void doExitAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class)) {
            ((PreviewState) getStateManager().getTopState()).doExit();
        }
    }

    /**
     * Returns false without a state manager, without a PreviewState, or while photoPosition is
     * null. onStop and onKeyUp use it.
     */
    public boolean isEnterAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class) && photoPosition != null) {
            return ((PreviewState) getStateManager().getTopState()).isEnterAnim();
        }
        return false;
    }

    /**
     * Same guards as backAnimExit, but the answer comes from the top state's upOrDownExit.
     */
    public boolean upOrDownAnimExit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class) && photoPosition != null) {
            return ((PreviewState) getStateManager().getTopState()).upOrDownExit();
        }
        return false;
    }

    /**
     * Reads the exit tracker through the top state's exitState, with no photoPosition check. It is
     * false whenever no state manager or PreviewState exists.
     */
    public boolean isExitback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class)) {
            return ((PreviewState) getStateManager().getTopState()).exitState.exitTracker.isExitBack();
        }
        return false;
    }

    /**
     * A running enter animation blocks back by itself. Otherwise the top PreviewState's
     * canBlockBack decides. onKeyUp and dispatchTouchEvent both consult this before doing anything
     * else.
     */
    public final boolean isPreviewBlockingBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class)) {
            PreviewState topState = (PreviewState) getStateManager().getTopState();
            if (topState.isEnterAnim()) {
                return true;
            }
            return topState.canBlockBack();
        }
        return false;
    }

    /**
     * Delegates to the top PreviewState's canSlideOut, and returns false when there is no state
     * manager or preview state.
     */
    public boolean canPreviewSlideOut() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        if (getStateManager() != null && getStateManager().hasState(PreviewState.class)) {
            return ((PreviewState) getStateManager().getTopState()).canSlideOut();
        }
        return false;
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public Context getAndroidContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 29);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 29, this);
        }
        return getApplicationContext();
    }

    @Override
    public ContentResolver getContentResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 27);
        if (redirector != null) {
            return (ContentResolver) redirector.redirect((short) 27, this);
        }
        return super.getContentResolver();
    }

    @Override
    public synchronized DataManager getDataManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 28);
        if (redirector != null) {
            return (DataManager) redirector.redirect((short) 28, this);
        }
        if (dataManager == null) {
            dataManager = new DataManager(this);
            dataManager.load();
        }
        return dataManager;
    }

    @Override
    public synchronized DownloadCache getDownloadCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 37);
        if (redirector != null) {
            return (DownloadCache) redirector.redirect((short) 37, this);
        }
        if (downloadCache == null) {
            downloadCache = new PreviewImageLoader(this);
        }
        return downloadCache;
    }

    @Override
    public GLRoot getGLRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 31);
        if (redirector != null) {
            return (GLRoot) redirector.redirect((short) 31, this);
        }
        return glRootView;
    }

    @Override
    public boolean getGalleryImmediateClear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return galleryImmediateClear;
    }

    @Override
    public synchronized ImageCacheService getImageCacheService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 30);
        if (redirector != null) {
            return (ImageCacheService) redirector.redirect((short) 30, this);
        }
        synchronized (lockObject) {
            if (imageCacheService == null) {
                imageCacheService = new ImageCacheService(getAndroidContext());
            }
            return imageCacheService;
        }
    }

    @Override
    public Looper getMainLooper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 26);
        if (redirector != null) {
            return (Looper) redirector.redirect((short) 26, this);
        }
        return super.getMainLooper();
    }

    @Override
    public OrientationManager getOrientationManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 39);
        if (redirector != null) {
            return (OrientationManager) redirector.redirect((short) 39, this);
        }
        return orientationManager;
    }

    @Override
    public Activity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 36);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 36, this);
        }
        return this;
    }

    public int getRequestSelectPhotoCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return requestSelectPhotoCount;
    }

    @Override
    public Resources getResources() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 35);
        if (redirector != null) {
            return (Resources) redirector.redirect((short) 35, this);
        }
        return super.getResources();
    }

    @Override
    public synchronized StateManager getStateManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 32);
        if (redirector != null) {
            return (StateManager) redirector.redirect((short) 32, this);
        }
        if (glRootView == null) {
            return null;
        }
        if (stateManager == null) {
            stateManager = new StateManager(this);
        }
        return stateManager;
    }

    @Override
    public synchronized ThreadPool getThreadPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 38);
        if (redirector != null) {
            return (ThreadPool) redirector.redirect((short) 38, this);
        }
        if (threadPool == null) {
            threadPool = new ThreadPool();
        }
        return threadPool;
    }

    @Override
    public TransitionStore getTransitionStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 34);
        if (redirector != null) {
            return (TransitionStore) redirector.redirect((short) 34, this);
        }
        return transitionStore;
    }

    @Override
    public UriSelectionManager getUriSelectionManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 48);
        if (redirector != null) {
            return (UriSelectionManager) redirector.redirect((short) 48, this);
        }
        return uriSelectionManager;
    }

    @Override
    public Window getWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 33);
        if (redirector != null) {
            return (Window) redirector.redirect((short) 33, this);
        }
        return super.getWindow();
    }

    @Override
    public boolean isCacheObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 49);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 49, this);
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void photoIsNotGif(String path) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, path);
        }
    }

    public void setGalleryImmediateClear(boolean galleryImmediateClear) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, galleryImmediateClear);
            return;
        }
        this.galleryImmediateClear = galleryImmediateClear;
    }

    @Override
    public void onLongPress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this);
        }
    }

    @Override
    public void updateCurrentPosition(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, index);
        }
    }

    @Override
    public void onSingleClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
        }
    }

    @Override
    public void onDoubleClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
        }
    }

    @Override
    public void onStartZoom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
        }
    }

    @Override
    public void updateBgAlpha(float alpha) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, new Object[]{this, Float.valueOf(alpha)});
        }
    }

    @Override
    public int getScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 45);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 45, this);
        }
        return 0;
    }

    @Override
    public void onUp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this);
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void downloadComplete(Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, uri);
        }
    }

    @Override
    public Bitmap getMaskBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6532, (short) 51);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 51, this);
        }
        return null;
    }


}
