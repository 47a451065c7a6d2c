package com.tencent.mtt.svg.text;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;

/**
 * Exposed to Hippy as "TSpan"; takes the same text props as SVGText.
 */
@HippyController(name = "TSpan")
public class TSpanController extends TextViewController<TSpan> {

  @Override
  public View createViewImpl(Context context) {
    return new TSpan(context);
  }
}
