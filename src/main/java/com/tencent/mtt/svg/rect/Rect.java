/*
 * Provides a rectangle view; initViewImp supplies a fresh RectShape2 that holds its position and
 * radii and builds its path.
 */
package com.tencent.mtt.svg.rect;

import android.content.Context;

import com.tencent.mtt.svg.BaseView;
import com.tencent.mtt.svg.SvgViewImp;

public class Rect extends BaseView {

  public Rect(Context ctx) {
    super(ctx);
  }

  @Override
  public SvgViewImp initViewImp() {
    return new RectShape2();
  }

}
