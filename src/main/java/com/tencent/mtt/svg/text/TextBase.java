/*
 * Adds a view reference and a vertical shift that TextPathImpl applies when drawing.
 */
package com.tencent.mtt.svg.text;

import android.view.View;

public class TextBase extends TextImpl {

  public float offsetY = 0;
  public View view;

  public TextBase(View view) {
    super();
    this.view = view;
  }
}
