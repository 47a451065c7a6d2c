/*
 * TextView tagged with font type FONT_TYPE_9 that applies its font through
 * FontRenderApplyKt.applyTextFont and then the skin applier. Each constructor runs init once,
 * after the superclass constructor.
 */
package com.tencent.news.font.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.font.api.FontApiHelper;
import com.tencent.news.font.api.FontApiTextService;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.api.ViewSkinApplier;

/**
 * 数字字体
 */
@SuppressLint("AppCompatCustomView")
public class NumFontTextView extends TextView {

    public NumFontTextView(Context context) {
        super(context);
        init(context, null,0);
    }

    public NumFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,  attrs,0);
    }

    public NumFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,  attrs,defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Same tag, then font, then skin order as LanTingHeiFontTextView, but with
        // FontRenderApplyKt in place of TextFontSizeApplyKt. The skin step goes through
        // Services.callMayNull with attrs that may be null.
        setTag(FontApiTextService.KEY_FONT_TYPE, FontApiHelper.FONT_TYPE_9);
        FontRenderApplyKt.applyTextFont(this);
        Services.callMayNull(ViewSkinApplier.class, applier -> applier.apply(this, attrs));
    }

}
