/*
 * Loads a bitmap through the Hippy engine's image loader adapter and draws it on the owning Image
 * view. A fetch starts when the view is attached, or when setImageUrl receives a different URL
 * while the view is attached. The success callback stores the bitmap and schedules a redraw, and
 * drawExtras then paints the bitmap scaled into a box at the origin.
 */
package com.tencent.mtt.svg.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.supportui.adapters.image.IImageLoaderAdapter;
import com.tencent.mtt.svg.DefaultSvgViewImp;

public class ImageViewImp extends DefaultSvgViewImp implements HippyImageLoader.Callback {

    public Image view;
    public Bitmap bitmap;
    /**
     * The target draw size in pixels, where 0 means the bitmap's own size should be used;
     * drawExtras writes that fallback back into these fields.
     */
    public float width2 = 0f;
    public float height2 = 0f;
    public String imageUrl;

    public ImageViewImp(Image image) {
        view = image;
        // The fetch starts when the view is attached, and again when imageUrl changes while attached.
        image.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                fetchImage();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener stays registered, so a later reattach fetches again.
            }
        });
    }

    private void fetchImage() {
        // The view's context is cast to HippyInstanceContext to reach the loader adapter, which is
        // looked up again on every fetch.
        IImageLoaderAdapter imageLoaderAdapter = ((HippyInstanceContext) view.getContext()).getEngineContext().getGlobalConfigs().getImageLoaderAdapter();
        imageLoaderAdapter.fetchImage(imageUrl, ImageViewImp.this, null);
    }


    @Override
    public void onRequestStart(HippyDrawable drawable) {

    }

    @Override
    public void onRequestSuccess(HippyDrawable drawable) {
        bitmap = drawable.getBitmap();
        // postInvalidate may be called from any thread, so the redraw is scheduled whichever
        // thread the loader uses for the callback.
        view.postInvalidate();
    }

    @Override
    public void onRequestFail(Throwable e, String source) {

    }

    /**
     * Both this method and shouldStroke return false, which opts the shape out of fill and stroke,
     * so its content comes from drawExtras.
     */
    @Override
    public boolean shouldFill() {
        return false;
    }

    @Override
    public boolean shouldStroke() {
        return false;
    }


    public void setWidth2(float width2) {
        this.width2 = width2;
    }

    public void setHeight2(float height2) {
        this.height2 = height2;
    }

    public void setImageUrl(String imageUrl) {
        boolean changed = !TextUtils.equals(imageUrl, this.imageUrl);
        this.imageUrl = imageUrl;
        // A null window token means the view is detached, and the attach listener will fetch
        // later. An unchanged URL does not send a repeat request.
        if (changed && view.getWindowToken() != null) {
            fetchImage();
        }
    }

    @Override
    public void drawExtras(Canvas canvas) {
        super.drawExtras(canvas);
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        // Fall back to the bitmap's own size when no explicit size was given
        if (width2 == 0 || height2 == 0) {
            width2 = bitmap.getWidth();
            height2 = bitmap.getHeight();
        }
        RectF rectF = new RectF(0, 0, width2, height2);
        // Passing a null source rectangle scales the whole bitmap into the box, so a 100x50 bitmap
        // with a size of 200x200 is stretched to fill 200x200.
        canvas.drawBitmap(bitmap, null, rectF, paint);
    }
}
