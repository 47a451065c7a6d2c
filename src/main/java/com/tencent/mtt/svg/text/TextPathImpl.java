/*
 * Draws text along a parsed SVG path instead of a straight baseline. setTextPath parses the path
 * string once. prepareFill copies that parsed path into the drawing path, and drawExtras renders
 * the text along it in a fill pass and a stroke pass.
 */
package com.tencent.mtt.svg.text;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mtt.svg.path.PathParser;

public class TextPathImpl extends TextBase {

  public PathParser textPath;
  public String side = "left";
  public float startOffset = 0;

  public TextPathImpl(View view) {
    super(view);
  }

  public void setTextPath(String value) {
    this.textPath = new PathParser(value);
  }

  public void setSide(String value) {
    this.side = value;
  }

  public void setStartOffset(float startOffset) {
    this.startOffset = startOffset;
  }

  @Override
  public void prepareFill() {
    super.prepareFill();
    // Without a parsed path, the path is left as the base prepare step produced it.
    if (textPath != null) {
      path.set(textPath.getPath());
    }
  }

  @Override
  public void prepareStroke() {
    super.prepareStroke();
  }

  /**
   * Unlike TextImpl, this skips super.drawExtras and shifts by offsetY rather than dy.
   * anchorOffset is computed but not used, since the offset along the path is startOffset.
   */
  @Override
  public void drawExtras(Canvas canvas) {
    if (text != null) {
      // Example: fontSize 48px with side right gives a vertical offset of 48px from the path,
      // while side left keeps the text on it.
      float effectivePathOffset = fontSize;
      if (TextUtils.equals(side, "left")) {
        effectivePathOffset = 0;
      }

      canvas.translate(dx, offsetY);

      prepareFill();
      canvas.drawTextOnPath(text, path, startOffset, effectivePathOffset, paint);

      prepareStroke();
      canvas.drawTextOnPath(text, path, startOffset, effectivePathOffset, paint);
    }
  }
}
