/*
 * Skins an ImageView's image. readAttributes takes the image resource id from the layout
 * attributes, and a non-zero skinSrc overrides src. applySkin turns that id into a day or night
 * drawable and sets it on the view, while setImageResId replaces the id at runtime and reapplies
 * it at once. The id is kept in imageResId, and each applySkin run overwrites it with its
 * sanitized value.
 */
package com.tencent.news.skin.core;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;

/**
 * 针对设置 "android:src" 的换肤实现
 */
public class ImageViewSkin extends SkinViewHelper<ImageView> implements SkinObserver {

  /**
   * 资源id
   */
  public int imageResId;

  public ImageViewSkin(ImageView view) {
    super(view);
    // If a redirector is returned for this id, the call is handed to it and the body below is
    // skipped; the same pattern opens every method in these files.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37224, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, view);
      return;
    }
    imageResId = 0;
  }

  @Override
  public void applySkin() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37224, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this);
      return;
    }
    ImageView view = getView();
    if (view == null) {
      return;
    }

    // view的id可能变了
    imageResId = sanitizeColor(imageResId);
    // The sanitized id has already been written back into imageResId. Zero means no image was
    // supplied, so the current drawable is left as it is.
    if (imageResId == 0) {// 没有设置img资源
      return;
    }

    Drawable drawable = SkinInternalHelper.getSkinDrawableOf(view, imageResId, shouldUseNight());
    // If the lookup finds no drawable, the current image stays in place instead of being cleared.
    if (drawable != null) {
      view.setImageDrawable(drawable);
    }
  }

  public void readAttributes(AttributeSet attrs, int defStyleAttr) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37224, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, attrs, defStyleAttr);
      return;
    }
    ImageView view = getView();
    if (view == null) {
      return;
    }
    TypedArray array = null;
    // The TypedArray is recycled in the finally block, so it is released even when reading an
    // attribute throws.
    try {
      array = view.getContext().obtainStyledAttributes(attrs,
          SkinStyleables.imageViewStyleable, defStyleAttr, 0);
      imageResId = array.getResourceId(SkinStyleables.imageSrcIndex, 0);
      // skinSrc 属性优先
      int skinResId = sanitizeColor(array.getResourceId(SkinStyleables.skinSrcIndex, 0));
      // Example: src=A with skinSrc unset gives A, and src=A with skinSrc=B gives B, because only
      // a non-zero sanitized skinSrc replaces the src id.
      if (skinResId != 0) {
        imageResId = skinResId;
      }
    } finally {
      if (array != null) {
        array.recycle();
      }
    }
    // The skin is applied at once only when shouldApplySkin allows it for this context; otherwise
    // the id is just stored for a later applySkin.
    if (shouldApplySkin(view.getContext())) {
      applySkin();
    }
  }

  public void setImageResId(int imageResId) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37224, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, imageResId);
      return;
    }
    this.imageResId = imageResId;
    applySkin();
  }
}
