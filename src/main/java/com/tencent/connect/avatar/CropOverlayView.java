/*
 * Draws a translucent dark mask over the whole view except a centered square crop window, then
 * outlines that window in white. getCropRect works out the square from the measured size on its
 * first call and caches it, so that first call must come after measurement; onDraw reuses the
 * cached rectangle. Each method first checks PatchRedirectCenter and returns early when a
 * redirector exists, which in the constructor also skips creating the paint.
 */
package com.tencent.connect.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CropOverlayView
  extends View
{
  private Rect cropRect;
  private Paint paint;
  
  public CropOverlayView(Context paramContext)
  {
    super(paramContext);
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37819, (short)1);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)1, this, paramContext);
      return;
    }
    initPaint();
  }
  
  private void initPaint()
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37819, (short)2);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)2, this);
      return;
    }
    this.paint = new Paint();
  }
  
  public Rect getCropRect()
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37819, (short)4);
    if (localIPatchRedirector != null) {
      return (Rect)localIPatchRedirector.redirect((short)4, this);
    }
    // The square is computed once, so later size changes do not move it. Its side is k =
    // min(height - 140, width, 640), centered on the full height and width. For 720x1280 this
    // gives min(1140, 720, 640) = 640, left (720-640)/2 = 40 and top (1280-640)/2 = 320, so the
    // rectangle is (40, 320, 680, 960).
    if (this.cropRect == null)
    {
      this.cropRect = new Rect();
      int i = getMeasuredWidth();
      int j = getMeasuredHeight();
      int k = Math.min(Math.min(j - 60 - 80, i), 640);
      int m = (i - k) / 2;
      j = (j - k) / 2;
      this.cropRect.set(m, j, m + k, k + j);
    }
    return this.cropRect;
  }
  
  @Override
  public void onDraw(Canvas paramCanvas)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37819, (short)3);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)3, this, paramCanvas);
      return;
    }
    super.onDraw(paramCanvas);
    Rect localRect = getCropRect();
    int i = getMeasuredWidth();
    int j = getMeasuredHeight();
    // Four filled rectangles, in black at alpha 100, cover the areas above, below, left of and
    // right of the crop square, so the square itself stays unshaded.
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setColor(Color.argb(100, 0, 0, 0));
    paramCanvas.drawRect(0.0F, 0.0F, i, localRect.top, this.paint);
    paramCanvas.drawRect(0.0F, localRect.bottom, i, j, this.paint);
    paramCanvas.drawRect(0.0F, localRect.top, localRect.left, localRect.bottom, this.paint);
    paramCanvas.drawRect(localRect.right, localRect.top, i, localRect.bottom, this.paint);
    this.paint.setStyle(Paint.Style.STROKE);
    // -1 as an ARGB int is opaque white. The outline spans from left to right - 1.
    this.paint.setColor(-1);
    paramCanvas.drawRect(localRect.left, localRect.top, localRect.right - 1, localRect.bottom, this.paint);
  }
}
