/*
 * TextView tagged with FONT_TYPE_9, the same font type as NumFontTextView, whose font is applied
 * through FontSpanApplyKt.applyFont. Every constructor runs init once, after the superclass
 * constructor.
 */
package com.tencent.news.font.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.font.api.FontApiHelper;
import com.tencent.news.font.api.FontApiTextService;
import com.tencent.news.font.api.service.FontSpanApplyKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.api.ViewSkinApplier;

@SuppressLint("AppCompatCustomView")
public class TencentFontTextView extends TextView {

    public TencentFontTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TencentFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TencentFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Unlike the other two font views, the skin applier runs before the font call here, so
        // whatever FontSpanApplyKt.applyFont does to the view comes after the skin step.
        setTag(FontApiTextService.KEY_FONT_TYPE, FontApiHelper.FONT_TYPE_9);
        Services.callMayNull(ViewSkinApplier.class, applier -> applier.apply(this, attrs));
        FontSpanApplyKt.applyFont(this);
    }
}
