/*
 * Provides the plain SVG text view, backed by a TextImpl that draws one line of text.
 */
package com.tencent.mtt.svg.text;

import android.content.Context;

import com.tencent.mtt.svg.SVGView;
import com.tencent.mtt.svg.SvgViewImp;

public class TextView extends SVGView {

  public TextView(Context ctx) {
    super(ctx);
  }

  @Override
  public SvgViewImp initViewImp() {
    return new TextImpl();
  }
}
