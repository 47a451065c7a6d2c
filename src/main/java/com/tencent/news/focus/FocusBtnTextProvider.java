/*
 * Supplies the focus button's own TextView to outside code.
 */
package com.tencent.news.focus;

import android.widget.TextView;

/**
 * 负责提供关注按钮里的TextView视图，供外部使用
 */
public interface FocusBtnTextProvider {

    TextView getFocusBtnText();
}
