/*
 * Deprecated variant of RoundedLinearLayout that is configured by a single corner radius from
 * ComponentAttrs.ROUNDED_STYLEABLE. The parent's construction, including its per-corner XML radii,
 * runs first. This constructor then overwrites all four corners with that one value.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.ComponentAttrs;

@Deprecated
public class RoundedLinearLayout1 extends RoundedLinearLayout{

  public RoundedLinearLayout1(Context context) {
    this(context, null);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28376, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
    }
  }

  public RoundedLinearLayout1(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28376, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, context, attrs);
    }
  }

  public RoundedLinearLayout1(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28376, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
      return;
    }
    // The parent constructor has already stored per-corner radii. A radius attribute that is
    // absent yields 0, which still replaces them, so every corner ends up square.
    final TypedArray a = context.obtainStyledAttributes(attrs, ComponentAttrs.ROUNDED_STYLEABLE);
    float cornerRadius = a.getDimension(ComponentAttrs.CORNER_RADIUS, 0);
    a.recycle();
    // Goes through the parent's single-radius setter, which also invalidates the view.
    setCornerRadius(cornerRadius);
  }

}
