package com.tencent.ams.fusion.widget.flipcard.layers;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInfo;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * The brand logo at the card's right: the card info's thumb picture scaled to the given box.
 * Without a thumb picture the group stays empty.
 */
public class FlipCardLogoLayer extends LayerGroup {

    public RoundedBitmapLayer logoLayer;

    public FlipCardLogoLayer(Context context, float x, float y, int width, int height, FlipCardInfo cardInfo) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
        Bitmap thumb = cardInfo != null ? cardInfo.getThumbBitmap() : null;
        if (thumb != null) {
            logoLayer = new RoundedBitmapLayer(ViewUtils.scaleBitmap(thumb, width, height));
            logoLayer.setX(x);
            logoLayer.setY(y);
            logoLayer.setWidth(width);
            logoLayer.setHeight(height);
            logoLayer.setAnimator(new DragAnimator(logoLayer));
            addLayer(logoLayer);
        }
    }
}
