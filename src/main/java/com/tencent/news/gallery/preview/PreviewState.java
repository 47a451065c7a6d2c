package com.tencent.news.gallery.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.gallery.app.StateManager;
import com.tencent.news.gallery.app.imp.GalleryState;
import com.tencent.news.gallery.data.DecodeUtils;
import com.tencent.news.gallery.data.ImageCacheService;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.PreviewUriImage;
import com.tencent.news.gallery.tool.enums.FileType;
import com.tencent.news.gallery.ui.UriSelectionManager;
import com.tencent.news.gallery.util.Future2;
import com.tencent.news.gallery.util.FutureListener;
import com.tencent.news.gallery.util.ThreadPool;

/**
 * The picture preview: the pictures of the host's UriSelectionManager, one page each, starting
 * at "index-hint". A page decodes its picture in the background (a network picture is fetched
 * first) to the size of the display. Taps, double taps (zoom), long presses and page changes are
 * handed to the host. When the host gives the thumbnail's place ("com.tencent.news.position_image",
 * relative to the middle of the screen), the preview grows out of it and shrinks back into it on
 * exit (back, or a quick up or down fling on a picture that is not zoomed in); the background's
 * alpha follows, and goes to the host's result listener (0 to 255).
 */
public class PreviewState extends GalleryState {
    public static final String KEY_INDEX_HINT = "index-hint";
    public static final String KEY_POSITION = "com.tencent.news.position_image";
    private static final int CACHE_TYPE_SCREEN = 0;
    private static final long TRANSITION_DURATION = 250;
    private static final float MIN_EXIT_FLING_VELOCITY = 3000f;

    /** The preview's enter and exit transition. */
    public static class Transition {
        boolean exitTransition;

        public boolean isExitTransition() {
            return exitTransition;
        }
    }

    public static class Presenter {
        public final Transition transition = new Transition();
    }

    /** How the preview is leaving: back into the thumbnail, or slid up or down. */
    public static class ExitTracker {
        boolean exitBack;
        boolean upOrDown;

        public boolean isExitBack() {
            return exitBack;
        }
    }

    public static class ExitState {
        public final ExitTracker exitTracker = new ExitTracker();
    }

    public final Presenter presenter = new Presenter();
    public final ExitState exitState = new ExitState();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<Future2<Bitmap>> loads = new SparseArray<>();
    protected ViewGroup root;
    private ViewPager pager;
    private PhotoAdapter adapter;
    private GalleryPhotoPositon position;
    private int currentIndex;
    private boolean enterAnimating;
    private ValueAnimator animator;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        root = (ViewGroup) galleryProxy.getGLRoot();
        Context context = root.getContext();
        currentIndex = data == null ? 0 : data.getInt(KEY_INDEX_HINT, 0);
        position = data == null ? null : (GalleryPhotoPositon) data.getSerializable(KEY_POSITION);
        pager = new ViewPager(context);
        adapter = new PhotoAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentIndex, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                photoView = adapter.views.get(index);
                galleryProxy.updateCurrentPosition(index);
                MediaItem item = getItem(index);
                if (item != null && galleryProxy.getImageCacheService().getImageData(item.getPath(), CACHE_TYPE_SCREEN) != null) {
                    onDataLoaded(item);
                }
            }
        });
        root.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (position != null) {
            startEnterTransition();
        } else {
            setBackgroundAlpha(1f);
        }
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            // The page is going away: its transition's end must not quit the host again.
            animator.removeAllListeners();
            animator.cancel();
        }
        for (int i = 0; i < loads.size(); i++) {
            loads.valueAt(i).cancel();
        }
        loads.clear();
        if (root != null) {
            root.removeView(pager);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (canBackExit()) {
            doExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The pictures have changed (a page's address was replaced): the pages are made again. */
    public void refresh() {
        for (int i = 0; i < loads.size(); i++) {
            loads.valueAt(i).cancel();
        }
        loads.clear();
        adapter.notifyDataSetChanged();
    }

    public boolean isEnterAnimating() {
        return enterAnimating;
    }

    public boolean isEnterAnim() {
        return enterAnimating;
    }

    /** Back shrinks the preview into the thumbnail, when the thumbnail's place is known. */
    public boolean canBackExit() {
        return position != null && !presenter.transition.exitTransition;
    }

    public boolean upOrDownExit() {
        return exitState.exitTracker.upOrDown;
    }

    /** While the preview is leaving, back is held. */
    public boolean canBlockBack() {
        return presenter.transition.exitTransition;
    }

    /** The page may be slid out while its picture is not zoomed in. */
    public boolean canSlideOut() {
        return photoView == null || photoView.scaleController.isAtMinScale();
    }

    /** Leaves the preview: back into the thumbnail when its place is known, else at once. */
    public void doExit() {
        if (presenter.transition.exitTransition) {
            return;
        }
        presenter.transition.exitTransition = true;
        exitState.exitTracker.exitBack = true;
        if (position == null) {
            galleryProxy.quitActivity(false);
            return;
        }
        runTransition(1f, 0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                galleryProxy.quitActivity(false);
            }
        });
    }

    private void startEnterTransition() {
        enterAnimating = true;
        runTransition(0f, 1f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                enterAnimating = false;
            }
        });
    }

    /** Moves the pager between the thumbnail's place (0) and the full screen (1). */
    private void runTransition(float from, float to, AnimatorListenerAdapter listener) {
        if (animator != null) {
            animator.cancel();
        }
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        final float startScaleX = position.width > 0 ? (float) position.width / metrics.widthPixels : 1f;
        final float startScaleY = position.height > 0 ? (float) position.height / metrics.heightPixels : 1f;
        final float startX = position.posX + position.width / 2f;
        final float startY = position.posY + position.height / 2f;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(TRANSITION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                pager.setScaleX(startScaleX + (1f - startScaleX) * f);
                pager.setScaleY(startScaleY + (1f - startScaleY) * f);
                pager.setTranslationX(startX * (1f - f));
                pager.setTranslationY(startY * (1f - f));
                setBackgroundAlpha(f);
            }
        });
        animator.addListener(listener);
        animator.start();
    }

    private void setBackgroundAlpha(float alpha) {
        galleryProxy.updateBgAlpha(alpha);
        StateManager stateManager = galleryProxy.getStateManager();
        if (stateManager != null) {
            stateManager.notifyResult(Math.round(alpha * 255));
        }
    }

    /** The number of pictures: the host's UriSelectionManager's. */
    protected int getItemCount() {
        return galleryProxy.getUriSelectionManager().getCount();
    }

    /** The index-th picture; null when it can't be had. */
    protected MediaItem getItem(int index) {
        UriSelectionManager selection = galleryProxy.getUriSelectionManager();
        MediaPath path = selection.getPathAt(index);
        MediaObject object = selection.getItem(path);
        return object instanceof MediaItem ? (MediaItem) object : null;
    }

    /** The picture of the page shown now is there. */
    public void onDataLoaded(MediaItem item) {
    }

    private void load(final int index, final PhotoView view) {
        final MediaItem item = getItem(index);
        if (item == null) {
            return;
        }
        final ImageCacheService cache = galleryProxy.getImageCacheService();
        Bitmap cached = cache.getImageData(item.getPath(), CACHE_TYPE_SCREEN);
        if (cached != null) {
            view.setImageBitmap(cached);
            if (index == currentIndex) {
                onDataLoaded(item);
            }
            return;
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        final int targetSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        Future2<Bitmap> future = galleryProxy.getThreadPool().submit(new ThreadPool.Job<Bitmap>() {
            @Override
            public Bitmap run(ThreadPool.JobContext jc) {
                String file = item instanceof PreviewUriImage ? ((PreviewUriImage) item).prepareFile(jc) : item.getFilePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                return DecodeUtils.requestDecode(jc, file, options, targetSize, MediaItem.TYPE_THUMBNAIL);
            }
        }, new FutureListener<Bitmap>() {
            @Override
            public void onFutureDone(final Future2<Bitmap> future) {
                final Bitmap bitmap = future.isCancelled() ? null : future.get();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loads.get(index) != future) {
                            return;
                        }
                        loads.remove(index);
                        if (bitmap == null) {
                            return;
                        }
                        cache.putImageData(item.getPath(), CACHE_TYPE_SCREEN, bitmap);
                        view.setImageBitmap(bitmap);
                        if (index == currentIndex) {
                            onDataLoaded(item);
                        }
                        if (item.getFileType() != FileType.GIF && item instanceof PreviewUriImage) {
                            galleryProxy.photoIsNotGif(((PreviewUriImage) item).getUri().toString());
                        }
                    }
                });
            }
        });
        loads.put(index, future);
    }

    private class PhotoAdapter extends PagerAdapter {
        final SparseArray<PhotoView> views = new SparseArray<>();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is made again on a refresh, since its picture may have been replaced.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int index) {
            final PhotoView view = new PhotoView(container.getContext());
            final GestureDetector detector = new GestureDetector(container.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    galleryProxy.onSingleClick();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (view.scaleController.isAtMinScale()) {
                        galleryProxy.onStartZoom();
                        view.scaleController.zoomTo(2f, e.getX(), e.getY());
                    } else {
                        view.scaleController.zoomTo(GalleryState.ScaleController.MIN_SCALE, e.getX(), e.getY());
                    }
                    galleryProxy.onDoubleClick();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    galleryProxy.onLongPress();
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A quick up or down fling on a picture that is not zoomed in leaves the preview.
                    if (canSlideOut() && Math.abs(velocityY) > MIN_EXIT_FLING_VELOCITY && Math.abs(velocityY) > 2 * Math.abs(velocityX)) {
                        exitState.exitTracker.upOrDown = true;
                        doExit();
                        return true;
                    }
                    return false;
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = detector.onTouchEvent(event);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        galleryProxy.onUp();
                    }
                    return handled;
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            views.put(index, view);
            if (index == currentIndex) {
                photoView = view;
            }
            load(index, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int index, Object object) {
            container.removeView((View) object);
            if (views.get(index) == object) {
                views.remove(index);
            }
            Future2<Bitmap> future = loads.get(index);
            if (future != null) {
                future.cancel();
                loads.remove(index);
            }
        }
    }
}
