/*
 * Registers the "SVGText" view type and maps its props onto the view's TextImpl; the type
 * parameter lets TextPathController reuse each setter for its own view. Lengths (fontSize, dx, dy,
 * letterSpacing, wordSpacing) are converted from dp to pixels before being stored, while strings
 * are passed through unchanged. Every setter casts getViewImp to TextImpl, so the view's
 * implementation must be a TextImpl or a subclass of it.
 */
package com.tencent.mtt.svg.text;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.svg.BaseViewController;
import com.tencent.mtt.svg.SvgViewImpHolder;

@HippyController(name = "SVGText")
public class TextViewController<T extends SvgViewImpHolder> extends BaseViewController {

  @Override
  public View createViewImpl(Context context) {
    return new TextView(context);
  }

  /**
   * A missing fontSize falls back to 16dp, matching TextImpl's field default.
   */
  @HippyControllerProps(name = "fontSize", defaultType = HippyControllerProps.NUMBER, defaultNumber = 16)
  public void setCX(T shape, float fontSize) {
    ((TextImpl) shape.getViewImp()).setFontSize(PixelUtil.dp2px(fontSize));
  }

  /**
   * The declared default is an empty string, not null; TextImpl skips drawing only when text is
   * null.
   */
  @HippyControllerProps(name = "text", defaultType = HippyControllerProps.STRING, defaultString = "")
  public void text(T shape, String text) {
    ((TextImpl) shape.getViewImp()).setText(text);
  }

  /**
   * Values are stored as given; only underline and line-through affect the paint.
   */
  @HippyControllerProps(name = "textDecoration", defaultType = HippyControllerProps.STRING, defaultString = "")
  public void textDecoration(T shape, String textDecoration) {
    ((TextImpl) shape.getViewImp()).setTextDecoration(textDecoration);
  }

  @HippyControllerProps(name = "dx", defaultType = HippyControllerProps.NUMBER)
  public void dx(T shape, float dx) {
    ((TextImpl) shape.getViewImp()).setDx(PixelUtil.dp2px(dx));
  }

  @HippyControllerProps(name = "dy", defaultType = HippyControllerProps.NUMBER)
  public void dy(T shape, float dy) {
    ((TextImpl) shape.getViewImp()).setDy(PixelUtil.dp2px(dy));
  }

  /**
   * Only italic takes effect; the default normal and any other value give an upright style.
   */
  @HippyControllerProps(name = "fontStyle", defaultType = HippyControllerProps.STRING, defaultString = "normal")
  public void fontStyle(T shape, String fontStyle) {
    ((TextImpl) shape.getViewImp()).setFontStyle(fontStyle);
  }

  @HippyControllerProps(name = "fontFeatureSettings", defaultType = HippyControllerProps.STRING)
  public void fontFeatureSettings(T shape, String fontFeatureSettings) {
    ((TextImpl) shape.getViewImp()).setFontFeatureSettings(fontFeatureSettings);
  }

  /**
   * Only bold takes effect; normal, numeric weights and other values give the regular weight.
   */
  @HippyControllerProps(name = "fontWeight", defaultType = HippyControllerProps.STRING, defaultString = "normal")
  public void fontWeight(T shape, String fontWeight) {
    ((TextImpl) shape.getViewImp()).setFontWeight(fontWeight);
  }

  @HippyControllerProps(name = "letterSpacing", defaultType = HippyControllerProps.NUMBER)
  public void letterSpacing(T shape, float letterSpacing) {
    ((TextImpl) shape.getViewImp()).setLetterSpacing(PixelUtil.dp2px(letterSpacing));
  }

  /**
   * Unrecognised strings leave the anchor unchanged. TextImpl itself starts at start, although the
   * declared default here is middle.
   */
  @HippyControllerProps(name = "textAnchor", defaultType = HippyControllerProps.STRING, defaultString = "middle")
  public void textAnchor(T shape, String textAnchor) {
    switch (textAnchor) {
      case "start":
        ((TextImpl) shape.getViewImp()).setTextAnchor(TextAnchor.start);
        break;
      case "middle":
        ((TextImpl) shape.getViewImp()).setTextAnchor(TextAnchor.middle);
        break;
      case "end":
        ((TextImpl) shape.getViewImp()).setTextAnchor(TextAnchor.end);
        break;
    }
  }

  /**
   * The converted spacing reaches the paint reflectively, and only on API 21 and later.
   */
  @HippyControllerProps(name = "wordSpacing", defaultType = HippyControllerProps.NUMBER)
  public void wordSpacing(T shape, float wordSpacing) {
    ((TextImpl) shape.getViewImp()).setWordSpacing(PixelUtil.dp2px(wordSpacing));
  }
}
