package com.tencent.mtt.svg.path;

import android.content.Context;

import com.tencent.mtt.svg.BaseView;
import com.tencent.mtt.svg.SvgViewImp;

/**
 * Hippy view for an svg path; drawing is delegated to the PathViewImp returned by initViewImp.
 */
public class PathView extends BaseView {

  public PathView(Context context) {
    super(context);
  }

  @Override
  public SvgViewImp initViewImp() {
    return new PathViewImp();
  }
}
