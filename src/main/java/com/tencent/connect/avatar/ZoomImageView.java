/*
 * Shows a bitmap through an image matrix that the user drags with one finger and pinch-zooms with
 * two, then snaps it back so the scale stays within limits and the image covers viewRect. When a
 * bitmap is already set, setViewRect runs initMatrix, which fits the image to cover the rectangle
 * and fixes minScale and maxScale. onTouchEvent moves or scales from a saved matrix. When a finger
 * lifts, adjustToBounds corrects the matrix and starts a 300 ms animation plus a
 * DelayedResetRunnable, which later calls adjustToBounds again and clears the animating flag.
 * Every method first offers the call to a PatchRedirectCenter redirector.
 */
package com.tencent.connect.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

public class ZoomImageView
  extends ImageView
{
  private Bitmap bitmap;
  private float baseX;
  private float baseY;
  private Matrix matrix;
  private Matrix savedMatrix;
  /**
   * Gesture state: 0 is idle, 1 is a one-finger drag and 2 is a pinch.
   */
  private int mode;
  /**
   * Both limits stay at 1 until initMatrix sets them.
   */
  private float maxScale;
  private float minScale;
  /**
   * True from the moment adjustToBounds starts an animation until DelayedResetRunnable clears it.
   * During that time onTouchEvent consumes events and does nothing with them.
   */
  private boolean animating;
  public String tag;
  private PointF lastPoint;
  private PointF midPoint;
  /**
   * Finger spacing at the start of a pinch; the zoom factor is measured against it.
   */
  private float oldDistance;
  private float animScale;
  public boolean hasTouched;
  /**
   * The rectangle the image must cover. The constructor fills it from the drawing rect, and
   * setViewRect replaces it.
   */
  private Rect viewRect;
  
  public ZoomImageView(Context paramContext)
  {
    super(paramContext);
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)1);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)1, this, paramContext);
      return;
    }
    this.matrix = new Matrix();
    this.savedMatrix = new Matrix();
    this.mode = 0;
    this.maxScale = 1.0F;
    this.minScale = 1.0F;
    this.animating = false;
    this.tag = "TouchView";
    this.lastPoint = new PointF();
    this.midPoint = new PointF();
    this.oldDistance = 1.0F;
    this.animScale = 0.0F;
    this.hasTouched = false;
    this.viewRect = new Rect();
    getDrawingRect(this.viewRect);
    setup();
  }
  
  public static void onAnimationEnd(ZoomImageView paramZoomImageView)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)10);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)10, paramZoomImageView);
      return;
    }
    paramZoomImageView.adjustToBounds();
  }
  
  // Brings the scale back into [minScale, maxScale] or moves the image edges back over viewRect, animating the correction.
  private void adjustToBounds()
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)8);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)8, this);
      return;
    }
    if (this.bitmap == null) {
      return;
    }
    float f6 = this.viewRect.width();
    float f7 = this.viewRect.height();
    float[] arrayOfFloat = new float[9];
    // Index 0 is the x scale, and indexes 2 and 5 are the x and y translation. initMatrix sets the
    // x and y scale equal, so index 0 stands for both.
    this.matrix.getValues(arrayOfFloat);
    float f1 = arrayOfFloat[2];
    float f2 = arrayOfFloat[5];
    float f5 = arrayOfFloat[0];
    Animation localAnimation;
    if (f5 > this.maxScale)
    {
      // For a scale of 3 with maxScale 2, animScale is 2/3. The matrix is applied at the limit
      // right away, and the ScaleAnimation from 1.5 down to 1 makes the image appear to shrink
      // from its old size.
      this.animScale = (this.maxScale / f5);
      Matrix localMatrix = this.matrix;
      float f3 = this.animScale;
      PointF localPointF = this.midPoint;
      localMatrix.postScale(f3, f3, localPointF.x, localPointF.y);
      setImageMatrix(this.matrix);
      f3 = this.animScale;
      localAnimation = new ScaleAnimation(1.0F / f3, 1.0F, 1.0F / f3, 1.0F, this.midPoint.x, this.midPoint.y);
    }
    else if (f5 < this.minScale)
    {
      // This branch does not call setImageMatrix. The animation enlarges the current image by
      // animScale, and the follow-up adjustToBounds reaches the translation branch, which calls
      // setImageMatrix in both of its cases.
      this.animScale = (this.minScale / f5);
      Matrix localMatrix = this.matrix;
      float f3 = this.animScale;
      PointF localPointF = this.midPoint;
      localMatrix.postScale(f3, f3, localPointF.x, localPointF.y);
      f3 = this.animScale;
      localAnimation = new ScaleAnimation(1.0F, f3, 1.0F, f3, this.midPoint.x, this.midPoint.y);
    }
    else
    {
      float f3 = this.bitmap.getWidth() * f5;
      float f4 = this.bitmap.getHeight() * f5;
      int left = this.viewRect.left;
      // f3 and f4 are the scaled image size. f8 and f9 are how far the image's left and top edges
      // extend past viewRect; a negative value means there is a gap.
      float f8 = left - f1;
      int top = this.viewRect.top;
      float f9 = top - f2;
      boolean bool;
      if (f8 < 0.0F)
      {
        f1 = left;
        bool = true;
      }
      else
      {
        bool = false;
      }
      if (f9 < 0.0F)
      {
        f2 = top;
        bool = true;
      }
      // f3 - f8 is the image width to the right of viewRect.left. With left 0, a width of 500 and
      // a 600-wide image at tx -200: f8 is 200 and 600 - 200 = 400 < 500, so tx becomes 0 - (600 -
      // 500) = -100.
      if (f3 - f8 < f6)
      {
        f1 = left - (f3 - f6);
        bool = true;
      }
      if (f4 - f9 < f7)
      {
        f2 = top - (f4 - f7);
        bool = true;
      }
      if (bool)
      {
        // The old translation minus the new one lets the TranslateAnimation start at the old
        // position and slide to 0, where the new matrix already is.
        float f10 = arrayOfFloat[2] - f1;
        float f11 = arrayOfFloat[5] - f2;
        arrayOfFloat[2] = f1;
        arrayOfFloat[5] = f2;
        this.matrix.setValues(arrayOfFloat);
        setImageMatrix(this.matrix);
        localAnimation = new TranslateAnimation(f10, 0.0F, f11, 0.0F);
      }
      else
      {
        setImageMatrix(this.matrix);
        localAnimation = null;
      }
    }
    if (localAnimation != null)
    {
      // The flag is set before the worker thread starts, and the thread sleeps for the same 300 ms
      // as the animation.
      this.animating = true;
      localAnimation.setDuration(300L);
      startAnimation(localAnimation);
      ThreadEx.newThreadWithTarget(new DelayedResetRunnable(this)).start();
    }
  }
  
  private void initMatrix()
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)9);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)9, this);
      return;
    }
    if (this.bitmap == null) {
      return;
    }
    float[] arrayOfFloat = new float[9];
    this.matrix.getValues(arrayOfFloat);
    // The larger ratio makes the image cover viewRect in both directions, centered. A 1000x500
    // bitmap in a 640x640 rect at (40, 320) gets scale max(0.64, 1.28) = 1.28, width 1280, tx = 40
    // - (1280 - 640)/2 = -280 and ty = 320.
    float f1 = (float)this.viewRect.width() / this.bitmap.getWidth();
    float f2 = (float)this.viewRect.height() / this.bitmap.getHeight();
    f1 = Math.max(f1, f2);
    f2 = this.viewRect.left - (this.bitmap.getWidth() * f1 - this.viewRect.width()) / 2.0F;
    this.baseY = (this.viewRect.top - (this.bitmap.getHeight() * f1 - this.viewRect.height()) / 2.0F);
    this.baseX = f2;
    arrayOfFloat[2] = f2;
    arrayOfFloat[5] = this.baseY;
    arrayOfFloat[4] = f1;
    arrayOfFloat[0] = f1;
    this.matrix.setValues(arrayOfFloat);
    // This caps the scaled bitmap at 2048 px on each side; for 1000x500 it gives min(2.048, 4.096)
    // = 2.048. If the cover scale is larger, maxScale is raised to it, so minScale never exceeds
    // maxScale.
    this.maxScale = Math.min(2048.0F / this.bitmap.getWidth(), 2048.0F / this.bitmap.getHeight());
    this.minScale = f1;
    if (this.maxScale < this.minScale) {
      this.maxScale = f1;
    }
    setImageMatrix(this.matrix);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)7);
    if (localIPatchRedirector != null) {
      return ((Boolean)localIPatchRedirector.redirect((short)7, this, paramMotionEvent)).booleanValue();
    }
    if (this.animating) {
      return true;
    }
    // MotionEvent action codes, masked to drop the pointer index: 0 down, 1 up, 2 move, 5 second
    // pointer down, 6 pointer up.
    switch (paramMotionEvent.getAction() & 0xFF)
    {
    default: 
      break;
    // When one of two fingers lifts, the image snaps back and mode becomes 0, so moves do nothing
    // until a new down.
    case 6: 
      adjustToBounds();
      this.mode = 0;
      break;
    case 5: 
      this.oldDistance = spacing(paramMotionEvent);
      // A pinch starts only if the fingers are more than 10 px apart; otherwise the mode is left
      // unchanged.
      if (this.oldDistance <= 10.0F) {
        break;
      }
      // Each pinch move rebuilds from savedMatrix, so the scale is always relative to the start of
      // the pinch.
      this.savedMatrix.set(this.matrix);
      computeMidPoint(this.midPoint);
      this.mode = 2;
      break;
    case 2: 
      if (this.mode == 1)
      {
        // Each drag move rebuilds from savedMatrix plus the total offset from the down point, so
        // the offsets do not add up across moves.
        this.matrix.set(this.savedMatrix);
        float f3 = paramMotionEvent.getX();
        float f4 = this.lastPoint.x;
        float f1 = paramMotionEvent.getY();
        float f2 = this.lastPoint.y;
        this.matrix.postTranslate(f3 - f4, f1 - f2);
        setImageMatrix(this.matrix);
      }
      else if (this.mode == 2)
      {
        this.matrix.set(this.matrix);
        float f1 = spacing(paramMotionEvent);
        if (f1 > 10.0F)
        {
          this.matrix.set(this.savedMatrix);
          // For example, a current spacing of 300 over a starting spacing of 150 scales by 2
          // around midPoint.
          f1 /= this.oldDistance;
          Matrix localMatrix = this.matrix;
          PointF localPointF = this.midPoint;
          localMatrix.postScale(f1, f1, localPointF.x, localPointF.y);
        }
        setImageMatrix(this.matrix);
      }
      break;
    case 1: 
      adjustToBounds();
      this.mode = 0;
      break;
    case 0: 
      this.matrix.set(getImageMatrix());
      this.savedMatrix.set(this.matrix);
      this.lastPoint.set(paramMotionEvent.getX(), paramMotionEvent.getY());
      this.mode = 1;
    }
    // This is set for every event that gets past the animating check, including unhandled action
    // codes.
    this.hasTouched = true;
    return true;
  }
  
  @Override
  public void setImageBitmap(Bitmap paramBitmap)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)2);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)2, this, paramBitmap);
      return;
    }
    // initMatrix runs only from setViewRect, so this method does not refit the image.
    super.setImageBitmap(paramBitmap);
    this.bitmap = paramBitmap;
    if (paramBitmap != null) {
      this.bitmap = paramBitmap;
    }
  }
  
  public static boolean setAnimating(ZoomImageView paramZoomImageView, boolean paramBoolean)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)11);
    if (localIPatchRedirector != null) {
      return ((Boolean)localIPatchRedirector.redirect((short)11, paramZoomImageView, paramBoolean)).booleanValue();
    }
    paramZoomImageView.animating = paramBoolean;
    return paramBoolean;
  }
  
  private float spacing(MotionEvent paramMotionEvent)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)3);
    if (localIPatchRedirector != null) {
      return ((Float)localIPatchRedirector.redirect((short)3, this, paramMotionEvent)).floatValue();
    }
    // With fewer than two pointers the result is 0, which the 10 px checks treat as too close.
    if (paramMotionEvent.getPointerCount() < 2) {
      return 0.0F;
    }
    float f2 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
    float f1 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
    return (float)Math.sqrt(f2 * f2 + f1 * f1);
  }
  
  public void setViewRect(Rect paramRect)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)5);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)5, this, paramRect);
      return;
    }
    this.viewRect = paramRect;
    if (this.bitmap != null) {
      initMatrix();
    }
  }
  
  // Zoom pivot inside viewRect, weighted by how far the image overhangs each edge.
  private void computeMidPoint(PointF paramPointF)
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)6);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)6, this, paramPointF);
      return;
    }
    if (this.bitmap == null) {
      return;
    }
    float[] arrayOfFloat = new float[9];
    this.matrix.getValues(arrayOfFloat);
    float f1 = arrayOfFloat[2];
    float f2 = arrayOfFloat[5];
    float f3 = arrayOfFloat[0];
    float f4 = this.bitmap.getWidth();
    float f5 = this.bitmap.getHeight();
    float f6 = f4 * f3;
    float f7 = f5 * f3;
    // The overhangs beyond the left and right edges are floored at 1, so the divisor is never
    // zero. The pivot x is left + width * leftOverhang / total; the centered initMatrix example
    // has 320 on each side, giving 40 + 640*320/640 = 360, the center.
    float f8 = this.viewRect.left - f1;
    if (f8 <= 1.0F) {
      f8 = 1.0F;
    }
    float f10 = f1 + f6 - this.viewRect.right;
    if (f10 <= 1.0F) {
      f10 = 1.0F;
    }
    float f11 = f10 + f8;
    float f13 = this.viewRect.width() * f8 / f11 + this.viewRect.left;
    float f14 = this.viewRect.top - f2;
    float f15 = f2 + f7 - this.viewRect.bottom;
    if (f14 <= 1.0F) {
      f14 = 1.0F;
    }
    if (f15 <= 1.0F) {
      f15 = 1.0F;
    }
    float f16 = f15 + f14;
    paramPointF.set(f13, this.viewRect.height() * f14 / f16 + this.viewRect.top);
  }
  
  /**
   * Does nothing unless a redirector is installed.
   */
  private void setup()
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37764, (short)4);
    if (localIPatchRedirector != null) {
      localIPatchRedirector.redirect((short)4, this);
    }
  }
}
