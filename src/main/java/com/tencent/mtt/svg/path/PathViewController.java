package com.tencent.mtt.svg.path;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.svg.BaseViewController;

/**
 * Exposed to Hippy as "Path"; the d prop is parsed once per change.
 */
@HippyController(name = "Path")
public class PathViewController extends BaseViewController<PathView> {

  @Override
  public View createViewImpl(Context context) {
    return new PathView(context);
  }

  @HippyControllerProps(name = "d", defaultType = HippyControllerProps.STRING, defaultString = "")
  public void setD(PathView view, String d) {
    ((PathViewImp) view.getViewImp()).setD(d);
  }
}
