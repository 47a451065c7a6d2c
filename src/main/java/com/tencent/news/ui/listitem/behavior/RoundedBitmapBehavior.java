/*
 * Turns a loaded bitmap into a rounded card image in three stages. The callback from
 * createBitmapCallback receives the bitmap. PaletteExtractor computes its dominant color.
 * drawRoundedCorners then crops the bitmap to the view's inner proportions, centers it on a wider
 * rounded rectangle filled with that color, and sets the result on the view. The static call
 * helpers send each stage through its own redirector slot before reaching the instance method. No
 * state is kept in fields; the view and bitmap travel through the anonymous callbacks' captured
 * arguments. All sizing depends on the view's current width and height.
 */
package com.tencent.news.ui.listitem.behavior;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.common.BitmapScaler;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.view.DimenUtils;

import rx.functions.Action1;

public final class RoundedBitmapBehavior implements BehaviorMarker {

    public RoundedBitmapBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A static entry point, so the bitmap callback passes through redirector slot 8 before
     * fetchDominantColor checks its own slot 3.
     */
    public static void callFetchDominantColor(RoundedBitmapBehavior behavior, AsyncImageView imageView, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, behavior, imageView, bitmap);
            return;
        }
        behavior.fetchDominantColor(imageView, bitmap);
    }

    public static void callDrawRoundedCorners(RoundedBitmapBehavior behavior, AsyncImageView imageView, int dominantColor, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 9);
        if (redirector != null) {
            // The four arguments, with the color boxed, go to the redirector as a single Object
            // array.
            redirector.redirect((short) 9, new Object[]{behavior, imageView, Integer.valueOf(dominantColor), bitmap});
            return;
        }
        behavior.drawRoundedCorners(imageView, dominantColor, bitmap);
    }

    public Action1<Bitmap> createBitmapCallback(final AsyncImageView imageView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 2);
        if (redirector != null) {
            return (Action1) redirector.redirect((short) 2, this, imageView);
        }
        // A null view yields no callback, so callers must cope with a null Action1.
        if (imageView == null) {
            return null;
        }
        return new Action1<Bitmap>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(27058, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, RoundedBitmapBehavior.this, imageView);
                }
            }

            @Override
            public void call(Bitmap bitmap) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(27058, (short) 3);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 3, this, bitmap);
                    return;
                }
                onBitmapLoaded(bitmap);
            }

            public void onBitmapLoaded(Bitmap bitmap) {
                IPatchRedirector loadedRedirector = PatchRedirectCenter.getRedirector(27058, (short) 2);
                if (loadedRedirector != null) {
                    loadedRedirector.redirect((short) 2, this, bitmap);
                    return;
                }
                // A null bitmap from a failed load starts no palette extraction, and the view is
                // left unchanged.
                if (bitmap != null) {
                    RoundedBitmapBehavior.callFetchDominantColor(RoundedBitmapBehavior.this, imageView, bitmap);
                }
            }
        };
    }

    public final void fetchDominantColor(@NonNull final AsyncImageView imageView, @NonNull final Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, imageView, bitmap);
            return;
        }
        // The color comes back through this callback; only onSuccess continues to drawing.
        PaletteExtractor.extractPalette(bitmap, new PaletteExtractor.PaletteCallback() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(27059, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, RoundedBitmapBehavior.this, imageView, bitmap);
                }
            }

            @Override
            public void onSuccess(@ColorInt int dominantColor) {
                IPatchRedirector successRedirector = PatchRedirectCenter.getRedirector(27059, (short) 2);
                if (successRedirector != null) {
                    successRedirector.redirect((short) 2, this, dominantColor);
                    return;
                }
                RoundedBitmapBehavior.callDrawRoundedCorners(RoundedBitmapBehavior.this, imageView, dominantColor, bitmap);
            }

            @Override
            public void onFailed() {
                // On failure nothing is drawn, and the view keeps whatever image it already had.
                IPatchRedirector failedRedirector = PatchRedirectCenter.getRedirector(27059, (short) 3);
                if (failedRedirector != null) {
                    failedRedirector.redirect((short) 3, this);
                }
            }
        });
    }

    public final void drawRoundedCorners(@NonNull AsyncImageView imageView, @ColorInt int dominantColor, @NonNull Bitmap BgBitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, imageView, Integer.valueOf(dominantColor), BgBitmap});
            return;
        }
        // A recycled source cannot be read, so drawing stops before any scaling.
        if (BgBitmap.isRecycled()) {
            return;
        }
        // scaleBitmapToView returns null for a zero-width or zero-height bitmap, which also ends
        // the draw here.
        Bitmap bgBitmap = scaleBitmapToView(imageView, BgBitmap);
        if (bgBitmap == null) {
            return;
        }
        float imageWidth = (float) imageView.getWidth();
        float imageRoundRadius = ListItemUtils.getCornerRadius(imageView);
        // A zero radius from the view falls back to the defaultCornerRadius dimension in pixels.
        if (imageRoundRadius == 0.0f) {
            imageRoundRadius = (float) DimenUtils.getDimensionPixelSize(ResourceIds.defaultCornerRadius);
        }
        // Despite its name, retWidth holds the cropped bitmap's height and becomes the output
        // height.
        int retWidth = bgBitmap.getHeight();
        // The crop is widened by full view width over inner width. Example: a 1000 px view with 40
        // px side padding gives 1000/920 ≈ 1.087, so a 920 px crop becomes a 1000 px canvas.
        int newWidth = (int) (((float) bgBitmap.getWidth()) * getAspectRatio(imageView));
        // Converts the view-space corner radius into bitmap pixels. Example: newWidth 500 on a
        // 1000 px view with radius 16 gives f = 8.
        float f = (((float) newWidth) / imageWidth) * imageRoundRadius;
        // 以主色绘制圆角底，图片水平居中
        Bitmap bitmap = Bitmap.createBitmap(newWidth, retWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        RectF rectNew = new RectF(0.0f, 0.0f, (float) newWidth, (float) retWidth);
        Paint paint = new Paint();
        paint.setColor(dominantColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectNew, f, f, paint);
        // The offset (newWidth − width)/2 leaves equal dominant-color strips on both sides; in the
        // 1000/920 example each strip is 40 px wide.
        canvas.drawBitmap(bgBitmap, (newWidth - bgBitmap.getWidth()) / 2.0f, 0.0f, (Paint) null);
        // The scaled bitmap is recycled right after being drawn onto the new canvas, so nothing
        // may use it afterwards.
        bgBitmap.recycle();
        canvas.restore();
        imageView.setImageBitmap(bitmap);
    }

    public final float getAspectRatio(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 7);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 7, this, view);
        }
        float containerWidth = (float) view.getWidth();
        // Full width divided by width minus both side paddings. Example: 1080 px with 24 px
        // padding gives 1080/1032 ≈ 1.047.
        return containerWidth / (containerWidth - (((float) DimenUtils.getDimensionPixelSize(ResourceIds.sidePadding)) * 2.0f));
    }

    public final float getWidthHeightRatio(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 6);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 6, this, view);
        }
        float viewWidth = (float) view.getWidth();
        // Inner width (both side paddings removed) over height gives the crop proportion. Example:
        // 1080 wide, 24 padding and 516 high gives 1032/516 = 2.0.
        return (viewWidth - (((float) DimenUtils.getDimensionPixelSize(ResourceIds.sidePadding)) * 2.0f)) / ((float) view.getHeight());
    }

    public final Bitmap scaleBitmapToView(@NonNull View view, @NonNull Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27060, (short) 5);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 5, this, view, bitmap);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Zero dimensions return null before any division by height.
        if (width == 0 || height == 0) {
            return null;
        }
        float viewRatio = getWidthHeightRatio(view);
        // Example: an 800x300 bitmap (2.67) against viewRatio 2.0 is wider, so width becomes 600
        // and height stays 300. A 400x400 bitmap is taller, so height becomes 200 and width stays
        // 400.
        if (((float) width) / ((float) height) >= viewRatio) {
            width = (int) (((float) height) * viewRatio);
        } else {
            height = (int) (((float) width) / viewRatio);
        }
        return BitmapScaler.scaleBitmap(bitmap, width, height, false);
    }
}
