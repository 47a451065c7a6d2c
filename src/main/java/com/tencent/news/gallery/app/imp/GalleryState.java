package com.tencent.news.gallery.app.imp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * A page of the gallery (a state of its StateManager): the StateManager makes it with the data
 * it is started with and drives it through create, resume, pause and destroy. Back closes it.
 */
public abstract class GalleryState {
    public GalleryProxy galleryProxy;
    public Bundle data;
    /** The picture the page shows now; null while it shows none. */
    public PhotoView photoView;
    public boolean isResumed;

    /** Called by the StateManager before onCreate. */
    public void initialize(GalleryProxy proxy, Bundle data) {
        this.galleryProxy = proxy;
        this.data = data;
    }

    public void onCreate(Bundle data, Bundle restoreState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Back closes the page. */
    public void onBackPressed() {
        galleryProxy.getStateManager().finishState(this);
    }

    public void onStateResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public void onSaveState(Bundle outState) {
    }

    /** The index of the item the page shows. */
    public int getCurrentIndex() {
        return 0;
    }

    /** A picture view that can be zoomed in, by its scale controller. */
    public static class PhotoView extends ImageView {
        public final ScaleController scaleController = new ScaleController(this);

        public PhotoView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            scaleController.apply();
        }
    }

    /** The zoom of a PhotoView: 1 shows the whole picture; the picture is zoomed about a point. */
    public static class ScaleController {
        public static final float MIN_SCALE = 1f;
        public static final float MAX_SCALE = 3f;
        private final PhotoView view;
        private float scale = MIN_SCALE;
        private float focusX;
        private float focusY;

        public ScaleController(PhotoView view) {
            this.view = view;
        }

        public boolean isAtMinScale() {
            return scale <= MIN_SCALE;
        }

        public float getScale() {
            return scale;
        }

        /** Zooms to the scale (kept between MIN_SCALE and MAX_SCALE) about the point of the view. */
        public void zoomTo(float newScale, float x, float y) {
            scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
            focusX = x;
            focusY = y;
            apply();
        }

        void apply() {
            if (isAtMinScale()) {
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            }
            if (view.getDrawable() == null || view.getWidth() == 0) {
                return;
            }
            // The picture is fitted to the view first, and then zoomed about the focus point.
            float dw = view.getDrawable().getIntrinsicWidth();
            float dh = view.getDrawable().getIntrinsicHeight();
            float fit = Math.min(view.getWidth() / dw, view.getHeight() / dh);
            Matrix matrix = new Matrix();
            matrix.postScale(fit, fit);
            matrix.postTranslate((view.getWidth() - dw * fit) / 2f, (view.getHeight() - dh * fit) / 2f);
            matrix.postScale(scale, scale, focusX, focusY);
            view.setScaleType(ImageView.ScaleType.MATRIX);
            view.setImageMatrix(matrix);
        }
    }
}
