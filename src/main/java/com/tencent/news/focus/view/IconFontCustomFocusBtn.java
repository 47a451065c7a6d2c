/*
 * Pass-through subclass of CustomFocusBtn: each of its three constructors forwards its arguments
 * to the matching superclass constructor, and the class adds no state or behaviour of its own.
 */
package com.tencent.news.focus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 使用字体图标的关注按钮
 */
public class IconFontCustomFocusBtn extends CustomFocusBtn {

    public IconFontCustomFocusBtn(@NonNull Context context) {
        super(context);
    }

    public IconFontCustomFocusBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontCustomFocusBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
