/*
 * Builds a Bundle describing a button by storing each setting under a fixed string key. Every
 * setter returns the builder, so calls can be chained, and build returns the very Bundle the
 * setters wrote into rather than a copy. Two private helpers turn a drawable resource id or a
 * Drawable into a Bitmap, falling back to a small blank bitmap when no size is known. As elsewhere
 * in the package, each method first checks for a registered patch redirector and skips its body
 * when one exists.
 */
package com.huawei.hicarsdk.builder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicarsdk.constant.ConstantEx;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ButtonBuilder {
  /**
   * Used only to resolve resource ids into drawables in drawableToBitmap(int).
   */
  private Context mContext;
  
  /**
   * Collects every setting and is the object build hands out, so setter calls made after build
   * still change the Bundle that was already returned.
   */
  private Bundle mButtonBundle;
  
  /**
   * A resource that resolves to no drawable yields a 1x1 ARGB bitmap rather than null.
   */
  private Bitmap drawableToBitmap(int resId) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 14);
    if (iPatchRedirector != null)
      return (Bitmap) iPatchRedirector.redirect((short) 14, this, resId); 
    Drawable drawable = this.mContext.getDrawable(resId);
    if (drawable == null)
      return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); 
    return drawableToBitmap(drawable);
  }
  
  private static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 15);
    if (iPatchRedirector != null)
      return (Bitmap) iPatchRedirector.redirect((short) 15, drawable); 
    // A BitmapDrawable gives back its own bitmap, not a new one.
    if (drawable instanceof BitmapDrawable)
      return ((BitmapDrawable)drawable).getBitmap(); 
    // Size comes from the current bounds when they are non-empty, otherwise from the intrinsic
    // size; for example, empty bounds with an intrinsic width of 48 and height of -1 end up as
    // 48x1 after the clamps below.
    Rect rect = drawable.getBounds();
    int width;
    if (!rect.isEmpty()) {
      width = rect.width();
    } else {
      width = drawable.getIntrinsicWidth();
    } 
    int height;
    if (!rect.isEmpty()) {
      height = rect.height();
    } else {
      height = drawable.getIntrinsicHeight();
    } 
    // Clamped to at least 1 because createBitmap rejects zero or negative sizes.
    if (width < 1)
      width = 1; 
    if (height < 1)
      height = 1; 
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // The drawable's bounds are overwritten with the bitmap size so draw fills the whole bitmap,
    // and the drawable keeps these new bounds afterwards.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }
  
  public ButtonBuilder(Context context) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this, context);
      return;
    }
    this.mButtonBundle = new Bundle();
    this.mContext = context;
  }
  
  /**
   * The fresh Bundle is replaced straight away by buttonBundle, so the setters write into the
   * caller's Bundle and build returns that same object.
   */
  public ButtonBuilder(Context context, Bundle buttonBundle) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, this, context, buttonBundle);
      return;
    }
    this.mButtonBundle = new Bundle();
    this.mContext = context;
    this.mButtonBundle = buttonBundle;
  }
  
  public Bundle build() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 3);
    if (iPatchRedirector != null)
      return (Bundle) iPatchRedirector.redirect((short) 3, this); 
    return this.mButtonBundle;
  }
  
  public ButtonBuilder style(ConstantEx.ButtonStyle buttonStyle) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 4);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 4, this, buttonStyle); 
    // A null style falls back to CHIPS, and only its int value is stored under "style".
    if (buttonStyle == null)
      buttonStyle = ConstantEx.ButtonStyle.CHIPS; 
    int i = buttonStyle.getValue();
    this.mButtonBundle.putInt("style", i);
    return this;
  }
  
  public ButtonBuilder icon(Bitmap bitmap) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 5);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 5, this, bitmap); 
    // Stored under "icon", while icon(int) uses the separate key "iconId", so one bundle can hold
    // both.
    this.mButtonBundle.putParcelable("icon", bitmap);
    return this;
  }
  
  public ButtonBuilder icon(int iconId) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 6);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 6, this, iconId); 
    this.mButtonBundle.putInt("iconId", iconId);
    return this;
  }
  
  public ButtonBuilder iconColor(int color) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 7);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 7, this, color); 
    this.mButtonBundle.putInt("iconColor", color);
    return this;
  }
  
  public ButtonBuilder text(String text) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 8);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 8, this, text); 
    // A null text is stored as a null entry under "text".
    this.mButtonBundle.putString("text", text);
    return this;
  }
  
  public ButtonBuilder action(Bundle action) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 9);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 9, this, action); 
    // The action Bundle is nested as a parcelable value under "action".
    this.mButtonBundle.putParcelable("action", action);
    return this;
  }
  
  public ButtonBuilder activityIntent(Intent intent) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 10);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 10, this, intent); 
    // The Intent is stored as-is under "activityIntent" for whoever reads the bundle.
    this.mButtonBundle.putParcelable("activityIntent", intent);
    return this;
  }
  
  public ButtonBuilder index(int index) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 11);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 11, this, index); 
    this.mButtonBundle.putInt("index", index);
    return this;
  }
  
  public ButtonBuilder hangUp(boolean hangUp) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 12);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 12, this, hangUp); 
    this.mButtonBundle.putBoolean("hangUp", hangUp);
    return this;
  }
  
  public ButtonBuilder hangUp() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38023, (short) 13);
    if (iPatchRedirector != null)
      return (ButtonBuilder) iPatchRedirector.redirect((short) 13, this); 
    // Delegates to hangUp(boolean), so the value lands under the same "hangUp" key.
    return hangUp(true);
  }
}
