/*
 * Draws a single line of SVG text with a Paint configured from stored font and spacing properties.
 * Setters only record values. applyTextPaint runs from both prepareFill and prepareStroke, pushes
 * those values onto paint and recomputes anchorOffset from the measured text width. drawExtras
 * shifts the canvas by dx and dy, then draws the text twice, once after each prepare step, so each
 * pass gets the base preparation followed by the text settings.
 */
package com.tencent.mtt.svg.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.svg.DefaultSvgViewImp;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;

public class TextImpl extends DefaultSvgViewImp {

  public float fontSize = PixelUtil.dp2px(16);
  public String text;
  public String textDecoration;

  // support specific property
  public String fontFeatureSettings;
  public String fontWeight;
  public String fontStyle;
  public TextAnchor textAnchor = TextAnchor.start;
  /**
   * -1 marks letter and word spacing as unset; applyTextPaint skips a value equal to -1, so a set
   * value of exactly -1 is also skipped.
   */
  public float letterSpacing = -1;
  public float wordSpacing = -1;

  // prop offset
  public float dx = 0;
  public float dy = 0;
  /**
   * Horizontal shift subtracted from x in drawExtras; applyTextPaint recomputes it from textAnchor
   * and keeps the last value while text is null.
   */
  public float anchorOffset = 0;

  public TextImpl() {}

  /**
   * Both overrides return false; the visible text comes from drawExtras instead.
   */
  @Override
  public boolean shouldFill() {
    return false;
  }

  @Override
  public boolean shouldStroke() {
    return false;
  }

  @Override
  public void prepareFill() {
    super.prepareFill();
    applyTextPaint();
  }

  public void setDy(float dy) {
    this.dy = dy;
  }

  public void setDx(float dx) {
    this.dx = dx;
  }

  public void setFontSize(float fontSize) {
    this.fontSize = fontSize;
  }

  public void setFontFeatureSettings(String fontFeatureSettings) {
    this.fontFeatureSettings = fontFeatureSettings;
  }

  public void setFontWeight(String fontWeight) {
    this.fontWeight = fontWeight;
  }

  public void setFontStyle(String fontStyle) {
    this.fontStyle = fontStyle;
  }

  public void setLetterSpacing(float letterSpacing) {
    this.letterSpacing = letterSpacing;
  }

  public void setTextAnchor(TextAnchor textAnchor) {
    this.textAnchor = textAnchor;
  }

  @Override
  public void prepareStroke() {
    super.prepareStroke();
    applyTextPaint();
  }

  @Override
  public void drawExtras(Canvas canvas) {
    super.drawExtras(canvas);

    // Nothing is drawn while text is null; an empty string still goes through both passes.
    if (text != null) {
      canvas.translate(dx, dy);
      // prepareFill must run before each drawText because it refreshes the paint and anchorOffset.
      // The baseline sits fontSize below the shifted origin, so 16dp text has its baseline 16dp
      // down.
      prepareFill();
      // With textAnchor middle and a measured width of 120px, anchorOffset is 60 and the text
      // spans x -60 to 60 around the origin.
      canvas.drawText(text, -anchorOffset, fontSize, paint);
      prepareStroke();
      canvas.drawText(text, -anchorOffset, fontSize, paint);
    }
  }

  public void applyTextPaint() {

    // Letter spacing, font features and the reflective word spacing apply only on API 21 and
    // later; older devices keep the paint's current values.
    if (letterSpacing != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      paint.setLetterSpacing(letterSpacing);
    }

    if (fontFeatureSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      paint.setFontFeatureSettings(fontFeatureSettings);
    }

    if (wordSpacing != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // hide method
      Class<? extends Paint> paintCls = paint.getClass();   // 获取类
      // setWordSpacing is looked up by name at run time; any Throwable in this block is printed
      // and the rest of the paint setup still runs.
      try {
        Method mSetWordSpacing = paintCls.getMethod("setWordSpacing", float.class);
        mSetWordSpacing.setAccessible(true);
        o.ʻ(mSetWordSpacing, paint, wordSpacing);
      } catch (Throwable e) {
        e.printStackTrace();
      }

    }

    // Only underline and line-through change the paint; none, overline, blink and unknown values
    // leave it as is, and nothing here clears a flag set earlier.
    if (textDecoration != null) {
      switch (textDecoration) {
        case "none":
          break;
        case "underline":
          paint.setUnderlineText(true);
          break;
        case "overline":
          break;
        case "line-through":
          paint.setStrikeThruText(true);
          break;
        case "blink":
          break;
        default:
          break;
      }
    }

    paint.setTextSize(fontSize);

    // Only the exact strings bold and italic select those styles; a weight such as 700 or a null
    // value gives Typeface.NORMAL.
    boolean isBold = TextUtils.equals(fontWeight, "bold");
    boolean isItalic = TextUtils.equals(fontStyle, "italic");

    int style = Typeface.NORMAL;
    if (isBold && isItalic) {
      style = Typeface.BOLD_ITALIC;
    } else if (isBold) {
      style = Typeface.BOLD;
    } else if (isItalic) {
      style = Typeface.ITALIC;
    }

    // A null family makes Typeface.create use the default family with the chosen style.
    Typeface font = Typeface.create((Typeface) null, style);
    paint.setTypeface(font);

    // The measured width depends on the text size and typeface just set, so this step must stay
    // after them.
    if (text != null) {
      switch (textAnchor) {
        case start:
          anchorOffset = 0;
          break;
        case middle:
          anchorOffset = paint.measureText(text) / 2;
          break;
        case end:
          anchorOffset = paint.measureText(text);
          break;
      }
    }
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextDecoration(String textDecoration) {
    this.textDecoration = textDecoration;
  }

  public void setWordSpacing(float wordSpacing) {
    this.wordSpacing = wordSpacing;
  }
}
