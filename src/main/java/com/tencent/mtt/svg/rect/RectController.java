/*
 * Registers the "Rect" view type and maps its rx and ry props to corner radii on the view's
 * RectShape2, converting dp to pixels. A missing value defaults to 0. RectShape2 draws square
 * corners when both radii are 0 and copies the other radius when only one is.
 */
package com.tencent.mtt.svg.rect;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.svg.BaseViewController;

@HippyController(name = "Rect")
public class RectController extends BaseViewController<Rect> {

  @Override
  public View createViewImpl(Context context) {
    return new Rect(context);
  }

  /**
   * Example: rx 8 with ry 0 rounds both axes by dp2px(8), since RectShape2 reuses rx for ry.
   */
  @HippyControllerProps(name = "rx", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0)
  public void setRx(Rect shape, float rx) {
    ((RectShape2) shape.getViewImp()).setRadiusX(PixelUtil.dp2px(rx));
  }

  @HippyControllerProps(name = "ry", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0)
  public void setRy(Rect shape, float ry) {
    ((RectShape2) shape.getViewImp()).setRadiusY(PixelUtil.dp2px(ry));
  }
}
