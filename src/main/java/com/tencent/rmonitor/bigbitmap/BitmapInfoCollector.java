package com.tencent.rmonitor.bigbitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.tencent.rmonitor.bigbitmap.checker.BitmapSizeChecker;
import com.tencent.rmonitor.bigbitmap.checker.ThresholdSizeChecker;
import com.tencent.rmonitor.bigbitmap.datainfo.ExceedBitmapInfo;

import java.util.List;

/**
 * Looks at the bitmaps a view draws (an image view's picture and any view's background) and adds
 * those the size checker finds too big for the screen.
 */
public class BitmapInfoCollector {

    private final BitmapSizeChecker checker;

    public BitmapInfoCollector() {
        this(new ThresholdSizeChecker());
    }

    public BitmapInfoCollector(BitmapSizeChecker checker) {
        this.checker = checker;
    }

    public void collect(List<ExceedBitmapInfo> out, String rootName, String viewPath, View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            check(out, rootName, viewPath, ((ImageView) view).getDrawable(), "src");
        }
        check(out, rootName, viewPath, view.getBackground(), "background");
    }

    private void check(List<ExceedBitmapInfo> out, String rootName, String viewPath, Drawable drawable, String extra) {
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Boolean exceeded = checker.isExceeded(width, height, metrics.widthPixels, metrics.heightPixels);
        if (exceeded == null || !exceeded) {
            return;
        }
        out.add(new ExceedBitmapInfo(viewPath, Thread.currentThread().getName(), "", rootName, width, height,
                metrics.widthPixels, metrics.heightPixels, 1, bitmap.getAllocationByteCount(), extra,
                System.currentTimeMillis()));
    }
}
