/*
 * Registers the "TextPath" view type. It inherits every text prop from TextViewController and adds
 * d, side and startOffset, each forwarded to the view's TextPathImpl. d is parsed into a path when
 * it is set, side chooses the vertical offset used when drawing, and startOffset is the distance
 * along the path where the text begins.
 */
package com.tencent.mtt.svg.text;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.utils.PixelUtil;

@HippyController(name = "TextPath")
public class TextPathController extends TextViewController<TextPath> {

  @Override
  public View createViewImpl(Context context) {
    return new TextPath(context);
  }

  @HippyControllerProps(name = "d", defaultType = HippyControllerProps.STRING)
  public void setD(TextPath path, String value) {
    ((TextPathImpl) path.getViewImp()).setTextPath(value);
  }

  /**
   * Any side other than exactly left, including null, draws the text fontSize away from the path.
   */
  @HippyControllerProps(name = "side", defaultType = HippyControllerProps.STRING)
  public void side(TextPath shape, String side) {
    ((TextPathImpl) shape.getViewImp()).setSide(side);
  }

  /**
   * Declared as a number property and received as a float, then converted from dp to pixels.
   */
  @HippyControllerProps(name = "startOffset", defaultType = HippyControllerProps.NUMBER)
  public void startOffset(TextPath shape, float startOffset) {
    ((TextPathImpl) shape.getViewImp()).setStartOffset(PixelUtil.dp2px(startOffset));
  }
}
