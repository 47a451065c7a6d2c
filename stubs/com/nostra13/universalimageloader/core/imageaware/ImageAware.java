// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): the view an image is loaded for (none for a plain load), and its size.
package com.nostra13.universalimageloader.core.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageAware {

    private final ImageView view;

    public ImageAware(ImageView view) {
        this.view = view;
    }

    /** The wrapped view, or null. */
    public ImageView getWrappedView() {
        return view;
    }

    public int getWidth(int fallback) {
        int width = view != null ? view.getWidth() : 0;
        if (width <= 0 && view != null && view.getLayoutParams() != null) {
            width = view.getLayoutParams().width;
        }
        return width > 0 ? width : fallback;
    }

    public int getHeight(int fallback) {
        int height = view != null ? view.getHeight() : 0;
        if (height <= 0 && view != null && view.getLayoutParams() != null) {
            height = view.getLayoutParams().height;
        }
        return height > 0 ? height : fallback;
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public void setImageResource(int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
