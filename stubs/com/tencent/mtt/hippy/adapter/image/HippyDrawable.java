package com.tencent.mtt.hippy.adapter.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in for the Hippy engine's loaded image: holds a bitmap, or a file that is decoded when
 * the bitmap is first asked for.
 */
public class HippyDrawable {

    private Bitmap mBitmap;
    private String mPath;

    public void setData(Bitmap bitmap) {
        mBitmap = bitmap;
        mPath = null;
    }

    public void setData(File file) {
        mBitmap = null;
        mPath = file != null ? file.getAbsolutePath() : null;
    }

    public Bitmap getBitmap() {
        if (mBitmap == null && mPath != null) {
            mBitmap = BitmapFactory.decodeFile(mPath);
        }
        return mBitmap;
    }
}
