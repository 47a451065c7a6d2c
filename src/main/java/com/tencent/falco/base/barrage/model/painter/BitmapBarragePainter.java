/*
 * Scrolls image items right to left like ScrollPainter, but replaces all avatar and text drawing
 * with a single bitmap drawn at the item's top-left position.
 */
package com.tencent.falco.base.barrage.model.painter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.ImageBarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;

public class BitmapBarragePainter extends ScrollPainter {

    @Override
    public void draw(Canvas canvas, BarrageItem barrageItem, Channel channel) {
        // Items that are not ImageBarrageItem draw nothing here, though they still move.
        if(!(barrageItem instanceof ImageBarrageItem)) return;
        ImageBarrageItem imageItem = (ImageBarrageItem)barrageItem;
        Bitmap mBitmap = imageItem.image;
        if(mBitmap != null) {
            canvas.drawBitmap(mBitmap, barrageItem.getPositionX(), barrageItem.getPositionY(), null);
        }
    }

}
