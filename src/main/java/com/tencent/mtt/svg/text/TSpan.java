/*
 * Provides a text span view backed by a TextBase that keeps a reference to this view.
 */
package com.tencent.mtt.svg.text;

import android.content.Context;

import com.tencent.mtt.svg.BaseView;
import com.tencent.mtt.svg.SvgViewImp;

public class TSpan extends BaseView {

  public TSpan(Context ctx) {
    super(ctx);
  }

  @Override
  public SvgViewImp initViewImp() {
    return new TextBase(this);
  }
}
