/*
 * Finds the dominant color of a bitmap, optionally within a percent-based sub-region only, using
 * the AndroidX Palette builder asynchronously. generate hands the result to PaletteListener, which
 * re-posts it through TaskBridge's dispatcher as a PaletteRunnable. That runnable takes the
 * dominant swatch and calls the caller's PaletteCallback with onSuccess(rgb) or onFailed. The
 * callback therefore runs later on the dispatcher, not inside extractPaletteInRegion.
 */
package com.tencent.news.ui.listitem.behavior;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.task.entry.TaskBridge;

public class PaletteExtractor implements BehaviorMarker {

    public static void extractPalette(Bitmap bitmap, PaletteCallback callback) {
        extractPaletteInRegion(bitmap, callback, null);
    }

    public static void extractPaletteInRegion(final Bitmap bitmap, final PaletteCallback callback, @Nullable Rect region) {
        // A null bitmap or null callback returns silently, and in that case no callback method is
        // ever called.
        if (callback == null || bitmap == null) {
            return;
        }
        Palette.Builder builder = Palette.from(bitmap);
        // Example: region (10, 0, 50, 100) on a 200x80 bitmap becomes pixels (20, 0, 100, 80); the
        // int cast truncates any fractional part.
        if (region != null) {
            // region is given in percent of the bitmap size
            builder.setRegion(
                    (int) (region.left / 100.0 * bitmap.getWidth()),
                    (int) (region.top / 100.0 * bitmap.getHeight()),
                    (int) (region.right / 100.0 * bitmap.getWidth()),
                    (int) (region.bottom / 100.0 * bitmap.getHeight()));
        }
        builder.generate(new PaletteListener(callback));
    }

    public static class PaletteListener implements Palette.PaletteAsyncListener {
        public final PaletteCallback callback;

        public PaletteListener(PaletteCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onGenerated(Palette palette) {
            TaskBridge.getDispatcher().post(new PaletteRunnable(this, palette));
        }

        public class PaletteRunnable implements Runnable {
            public final PaletteListener listener;
            public final Palette palette;

            public PaletteRunnable(PaletteListener listener, Palette palette) {
                this.listener = listener;
                this.palette = palette;
            }

            @Override
            public void run() {
                // A null palette and a palette with no dominant swatch both end in onFailed, so
                // exactly one callback method fires per run.
                if (palette != null) {
                    Palette.Swatch dominantSwatch = palette.getDominantSwatch();
                    if (dominantSwatch != null) {
                        listener.callback.onSuccess(dominantSwatch.getRgb());
                    } else {
                        listener.callback.onFailed();
                    }

                } else {
                    listener.callback.onFailed();
                }
            }
        }
    }

    public interface PaletteCallback {
        void onSuccess(@ColorInt int rgb);

        void onFailed();
    }
}
