/*
 * Gives a RelativeLayout rounded corners through a RoundedClipHelper. The three-argument
 * constructor creates the helper and loads per-corner radii from XML in init. onSizeChanged keeps
 * the helper's bounds current, while draw and dispatchDraw run the superclass drawing only as
 * callbacks the helper receives. Unlike the LinearLayout variant, it has no size caps, and its
 * radius setters refresh the view's outline rather than invalidating the whole view.
 */
package com.tencent.news.widget.nb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.nb_view.NbViewIds;
import com.tencent.news.skin.SkinHelper;

import rx.functions.Action0;

public class RoundedRelativeLayout extends RelativeLayout implements CornerRadiusSetter{

  public RoundedRelativeLayout(Context context) {
    this(context, null);
    // Each method first asks PatchRedirectCenter for a redirector under this class's id and the
    // method's index, and hands the call to it when one is returned. The chained constructors skip
    // the early return because the three-argument constructor has already run.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
    }
  }

  public RoundedRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, context, attrs);
    }
  }

  /**
   * Created in the three-argument constructor before init fills it. Every draw path, radius setter
   * and size update depends on it.
   */
  private RoundedClipHelper roundHelper;

  public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
      return;
    }
    roundHelper = new RoundedClipHelper(this);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
      return;
    }
    final TypedArray a = context.obtainStyledAttributes(attrs, NbViewIds.TAB_IDS);
    // The first value is not a corner radius itself but the fallback for all four. If only ITEM_2
    // is set to 10px, every corner becomes 10px.
    final float bottomRadius = a.getDimension(NbViewIds.ITEM_2, 0);
    final float topLeftRadius = a.getDimension(NbViewIds.ITEM_1, bottomRadius);
    final float topRightRadius = a.getDimension(NbViewIds.ITEM_4, bottomRadius);
    final float bottomLeftRadius = a.getDimension(NbViewIds.ITEM_3, bottomRadius);
    final float bottomRightRadius = a.getDimension(NbViewIds.ITEM_0, bottomRadius);

    // The array is released before the skin step, which reads the raw AttributeSet rather than the
    // TypedArray.
    a.recycle();

    // Skin attributes are skipped in the layout editor's preview, where isInEditMode() is true.
    // This differs from RoundedLinearLayout, which applies them unconditionally.
    if (!isInEditMode()) {
      SkinHelper.applySkinAttrs(this, attrs);
    }

    roundHelper.setRadii(topLeftRadius, topRightRadius,
            bottomLeftRadius, bottomRightRadius);
  }

  @Override
  public void dispatchDraw(final Canvas canvas) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, this, canvas);
      return;
    }
    // Children are painted only if the helper invokes this callback, which runs RelativeLayout's
    // own dispatchDraw.
    roundHelper.clipAndDraw(canvas, new Action0() {
      {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36756, (short) 1);
        if (redirector != null) {
          redirector.redirect((short) 1, this, RoundedRelativeLayout.this, canvas);
        }
      }

      @Override
      public void call() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36756, (short) 2);
        if (redirector != null) {
          redirector.redirect((short) 2, this);
          return;
        }
        RoundedRelativeLayout.super.dispatchDraw(canvas);
      }
    });
  }

  /**
   * The lint warning is suppressed because super.draw runs inside the callback passed to
   * clipDrawFallback rather than directly.
   */
  @SuppressLint("MissingSuperCall")
  @Override public void draw(final Canvas canvas) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, canvas);
      return;
    }
    roundHelper.clipDrawFallback(canvas, new Action0() {
      {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36755, (short) 1);
        if (redirector != null) {
          redirector.redirect((short) 1, this, RoundedRelativeLayout.this, canvas);
        }
      }

      @Override
      public void call() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36755, (short) 2);
        if (redirector != null) {
          redirector.redirect((short) 2, this);
          return;
        }
        RoundedRelativeLayout.super.draw(canvas);
      }
    });
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
          Integer.valueOf(oldh));
      return;
    }
    // The superclass update runs before the helper gets the new width and height, so later clips
    // match the current size.
    super.onSizeChanged(w, h, oldw, oldh);
    roundHelper.setBounds(w, h, oldw, oldh);
  }

  /**
   * Add rounded corner to this layout.
   *
   * @param radius radius of every corner of this layout.
   */
  @Override
  public void setCornerRadius(float radius) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, new Object[]{this, Float.valueOf(radius)});
      return;
    }
    // invalidateOutline() makes the framework rebuild the view's outline; no full invalidate is
    // requested here.
    roundHelper.setRadii(radius, radius, radius, radius);
    invalidateOutline();
  }

  @Override
  public void setCornerRadius(float topLeft, float topRight, float bottomLeft,
      float bottomRight) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, Float.valueOf(topLeft), Float.valueOf(topRight), Float.valueOf(bottomLeft),
          Float.valueOf(bottomRight));
      return;
    }
    // Hands the four values to the helper and then rebuilds the outline.
    roundHelper.setRadii(topLeft, topRight, bottomRight, bottomLeft);
    invalidateOutline();
  }

  public void setForbidOutline(final boolean forbid) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36757, (short) 10);
    if (redirector != null) {
      redirector.redirect((short) 10, this, forbid);
      return;
    }
    // Only the helper's flag changes, and no redraw or outline refresh is requested here.
    roundHelper.setClipDisabled(forbid);
  }
}
