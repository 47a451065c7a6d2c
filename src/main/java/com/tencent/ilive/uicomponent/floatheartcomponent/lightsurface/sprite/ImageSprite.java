/*
 * Draws one bitmap scaled into a box centred on the sprite's position. setImage sets the position,
 * pivot, box size and bitmap together, and onDraw rebuilds the destination box from them on every
 * frame, reusing a single Rect. Nothing is drawn while no bitmap is set.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ImageSprite
        extends Sprite
{
    public Bitmap bitmap;
    public Rect rect;

    public ImageSprite()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31034, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        rect = new Rect();
    }

    public void setImage(Bitmap bitmap, int x, int y, int zoomW, int zoomH) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31034, (short) 4);
        if (redirector != null)
        {
            redirector.redirect((short) 4, this, bitmap, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(zoomW),
                    Integer.valueOf(zoomH));
            return;
        }
        // The pivot starts at the image centre, but Sprite.draw resets it to 0 after every frame,
        // so it only applies until the first draw.
        this.x = x;
        pivotX = this.x;
        this.y = y;
        pivotY = this.y;
        width = zoomW;
        height = zoomH;
        this.bitmap = bitmap;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31034, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this, canvas, paint);
            return;
        }
        // bounds centered on (x, y)
        rect.left = (x - width / 2);
        rect.top = (y - height / 2);
        rect.right = (x + width / 2);
        rect.bottom = (y + height / 2);
        // With odd sizes, integer division drops a pixel: width 95 at x=100 gives left 53 and
        // right 147, a box 94 pixels wide. Passing a null source rect draws the whole bitmap
        // scaled into this box.
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, null, this.rect, paint);
        }
    }
}
