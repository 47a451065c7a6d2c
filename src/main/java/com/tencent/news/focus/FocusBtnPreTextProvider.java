/*
 * Supplies the TextView shown before the focus button's text.
 */
package com.tencent.news.focus;

import android.widget.TextView;

/**
 * 负责提供关注按钮前置的TextView视图
 */
public interface FocusBtnPreTextProvider {

    TextView getFocusBtnPreText();
}
