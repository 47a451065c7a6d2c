package com.tencent.mtt.hippy.adapter.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in for the Hippy engine's image holder: keeps the bitmap an image request produced (set
 * directly, or decoded from a local file) for the view that asked for it.
 */
public class HippyDrawable {

    private Bitmap bitmap;

    public void setData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Decodes the file now; a missing or undecodable file leaves no bitmap. */
    public void setData(File file) {
        this.bitmap = file != null && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
