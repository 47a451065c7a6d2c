/*
 * A BarrageItem carrying an extra image Bitmap, which recycle() leaves in place.
 */
package com.tencent.falco.base.barrage.model;

import android.graphics.Bitmap;

public class ImageBarrageItem extends BarrageItem {
    public Bitmap image;
}
