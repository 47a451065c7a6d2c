/*
 * Provides a text-on-path view whose TextPathImpl receives this view and does the path handling
 * and drawing.
 */
package com.tencent.mtt.svg.text;

import android.content.Context;

import com.tencent.mtt.svg.SVGView;
import com.tencent.mtt.svg.SvgViewImp;

public class TextPath extends SVGView {

  public TextPath(Context ctx) {
    super(ctx);
  }

  @Override
  public SvgViewImp initViewImp() {
    return new TextPathImpl(this);
  }
}
